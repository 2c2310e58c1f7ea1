// Stand-in for the M3G (JSR 184) class of the same name: no registry serves M3G.
package javax.microedition.m3g;

/**
 * A 4x4 matrix, row-major, starting as the identity. The post methods multiply it from the right,
 * M' = M T, as M3G's do.
 */
public class Transform {

    private final float[] m = {1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1};

    public void setIdentity() {
        for (int i = 0; i < 16; i++) {
            m[i] = i % 5 == 0 ? 1 : 0;
        }
    }

    public void postTranslate(float tx, float ty, float tz) {
        postMultiply(new float[] {1, 0, 0, tx, 0, 1, 0, ty, 0, 0, 1, tz, 0, 0, 0, 1});
    }

    /**
     * Rotates by angle degrees about the axis (ax, ay, az), which need not be of unit length.
     */
    public void postRotate(float angle, float ax, float ay, float az) {
        double length = Math.sqrt(ax * ax + ay * ay + az * az);
        double x = ax / length, y = ay / length, z = az / length;
        double radians = Math.toRadians(angle);
        double c = Math.cos(radians), s = Math.sin(radians), t = 1 - c;
        postMultiply(new float[] {
            (float) (t * x * x + c), (float) (t * x * y - s * z), (float) (t * x * z + s * y), 0,
            (float) (t * x * y + s * z), (float) (t * y * y + c), (float) (t * y * z - s * x), 0,
            (float) (t * x * z - s * y), (float) (t * y * z + s * x), (float) (t * z * z + c), 0,
            0, 0, 0, 1});
    }

    private void postMultiply(float[] r) {
        float[] product = new float[16];
        for (int row = 0; row < 4; row++) {
            for (int col = 0; col < 4; col++) {
                float sum = 0;
                for (int k = 0; k < 4; k++) {
                    sum += m[row * 4 + k] * r[k * 4 + col];
                }
                product[row * 4 + col] = sum;
            }
        }
        System.arraycopy(product, 0, m, 0, 16);
    }
}

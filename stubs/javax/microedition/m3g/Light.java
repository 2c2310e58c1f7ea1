// Stand-in for the M3G (JSR 184) class of the same name: no registry serves M3G. It keeps its
// settings; the stand-in renderer lights nothing with them.
package javax.microedition.m3g;

public class Light extends Node {

    public static final int SPOT = 131;

    private int mode;
    private float intensity = 1.0f;

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setIntensity(float intensity) {
        this.intensity = intensity;
    }
}

// Stand-in for the M3G (JSR 184) class of the same name: no registry serves M3G. It keeps its
// projection settings; the stand-in renderer projects nothing with them.
package javax.microedition.m3g;

public class Camera extends Node {

    private float fovy;
    private float aspectRatio;
    private float near;
    private float far;

    public void setPerspective(float fovy, float aspectRatio, float near, float far) {
        this.fovy = fovy;
        this.aspectRatio = aspectRatio;
        this.near = near;
        this.far = far;
    }
}

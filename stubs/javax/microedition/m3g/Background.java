// Stand-in for the M3G (JSR 184) class of the same name: no registry serves M3G.
package javax.microedition.m3g;

/**
 * The colour that Graphics3D.clear paints the bound target with.
 */
public class Background extends Object3D {

    /** 0xAARRGGBB; the alpha is not used by the stand-in. */
    int color = 0x00000000;

    public void setColor(int ARGB) {
        color = ARGB;
    }
}

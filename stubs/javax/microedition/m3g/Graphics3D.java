// Stand-in for the M3G (JSR 184) class of the same name: no registry serves M3G, and a 3D
// renderer is not rebuilt here. It binds and clears the lcdui Graphics it is given; render draws
// nothing.
package javax.microedition.m3g;

import javax.microedition.lcdui.Graphics;

/**
 * The one shared 3D context. A screen binds its Graphics, clears it, renders and releases it.
 */
public class Graphics3D {

    public static final int ANTIALIAS = 2;
    public static final int DITHER = 4;
    public static final int TRUE_COLOR = 8;

    private static final Graphics3D instance = new Graphics3D();

    private Graphics target;
    private Light light;
    private Transform lightTransform;
    private Camera camera;
    private Transform cameraTransform;

    private Graphics3D() {
    }

    public static Graphics3D getInstance() {
        return instance;
    }

    public void bindTarget(Object target, boolean depthBuffer, int hints) {
        this.target = (Graphics) target;
    }

    /**
     * Paints the bound target's clip area with the background colour.
     */
    public void clear(Background background) {
        target.setColor(background.color);
        target.fillRect(target.getClipX(), target.getClipY(), target.getClipWidth(), target.getClipHeight());
    }

    /**
     * Draws nothing: the stand-in has no renderer.
     */
    public void render(Node node, Transform transform) {
    }

    public void releaseTarget() {
        target = null;
    }

    /**
     * Keeps the one light that pcDIY registers and returns its index in the light list.
     */
    public int addLight(Light light, Transform transform) {
        this.light = light;
        this.lightTransform = transform;
        return 0;
    }

    public void setCamera(Camera camera, Transform transform) {
        this.camera = camera;
        this.cameraTransform = transform;
    }
}

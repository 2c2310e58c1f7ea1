import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.GameCanvas;
import javax.microedition.m3g.Background;
import javax.microedition.m3g.Graphics3D;
import javax.microedition.m3g.Transform;

/**
 * The short transition shown at every screen change. It renders textMesh2 while raising and then
 * lowering the MIDlet's shared light, and after its fixed run of frames it hands over to the screen
 * for pcDIY's current state. It takes no keys.
 */
final class LightAnimationCanvas extends GameCanvas implements Runnable {

    private Graphics   graphics;
    private Graphics3D renderer;
    private volatile Thread runner  = null;
    private long       startTime;
    private long       pausedTime;
    private int        frameDelay    = 50;

    private final pcDIY game;

    private Background background      = null;
    private Transform  transform       = new Transform();

    private float      lightIntensity = 0.0f;

    /**
     * Steps 0 to 9 raise the intensity 10 times, to 1.0, and steps 10 to 19 lower it again. At step
     * 20, after about 1 s at 50 ms per frame, the transition hands over.
     */
    private int        fadeStep = 0;

    LightAnimationCanvas(pcDIY game) {
        super(true);
        this.game = game;
        setFullScreenMode(true);
        graphics = getGraphics();
    }

    public final synchronized void start() {
        runner = new Thread(this);
        runner.start();
        startTime = System.currentTimeMillis() - pausedTime;
    }

    final void clearScreen() {
        graphics.setColor(0x000000);
        graphics.fillRect(0, 0, 240, 320);
    }

    public final void run() {
        background = new Background();
        background.setColor(0x000000);
        Thread thread = Thread.currentThread();
        transform.setIdentity();
        // The text mesh sits 3 units along -Z, as in the 3D intro scene.
        transform.postTranslate(0F, 0F, -3.0F);
        try {
            while(thread == runner) {
                long frameStart = System.currentTimeMillis();
                fadeLight();
                render();
                flushGraphics();
                System.gc();
                long elapsed = System.currentTimeMillis() - frameStart;
                if(elapsed < frameDelay) {
                    synchronized(this) {
                        wait(frameDelay - elapsed);
                    }
                } else {
                    Thread.yield();
                }
            }
        }
        catch(InterruptedException e) {
        }
        catch(Exception e) {
        }
    }

    public final synchronized void stop() {
        pausedTime = System.currentTimeMillis() - startTime;
        runner = null;
    }

    private void fadeLight() {
        if(fadeStep <= 9) {
            lightIntensity += 0.1f;
            fadeStep++;
            game.light.setIntensity(lightIntensity);
        } else if(fadeStep <= 19) {
            lightIntensity -= 0.1f;
            fadeStep++;
            game.light.setIntensity(lightIntensity);
        } else {
            // Back to full light before the next screen. This runs on this thread: pcDIY stops the
            // loop and releases this canvas, so the rest of this frame throws and ends the loop.
            game.light.setIntensity(1.0f);
            game.showScreenForState();
        }
    }

    private void render() {
        try {
            renderer = Graphics3D.getInstance();
            renderer.bindTarget(graphics, true, Graphics3D.ANTIALIAS | Graphics3D.TRUE_COLOR | Graphics3D.DITHER);
            renderer.clear(background);
            renderer.render(game.textMesh2, transform);
        }
        catch(Exception e) {
        }
        finally {
            renderer.releaseTarget();
        }
    }

    public final void release() {
        // The frame loop uses all four fields, so release only once it has stopped.
        graphics = null;
        renderer = null;
        background = null;
        transform = null;
    }
}

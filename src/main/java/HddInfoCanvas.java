import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.GameCanvas;
import javax.microedition.m3g.Background;
import javax.microedition.m3g.Graphics3D;
import javax.microedition.m3g.Transform;

/**
 * Shows the HDD model spinning above a caption band. The fire key steps through two captions and a
 * blank phase, and a negative key code leaves at any time.
 */
final class HddInfoCanvas extends GameCanvas implements Runnable {

    /** Up to four lines a caption, drawn at y = 255, 270, 285 and 300. */
    private static final String[][] CAPTIONS = {
        {"The HDD is where your OS,", "Applications and files are", "stored. The data stays on it", "when the PC is turned off."},
        {"When choosing one, check its", "capacity, speed in RPM, cache", "size, and the interface your", "Motherboard has: IDE or SATA."}};

    private Graphics   graphics;
    private Graphics3D renderer;
    private volatile Thread runner  = null;
    private long       startTime;
    private long       pausedTime;
    private int        frameDelay    = 50;

    private final pcDIY owner;

    private Background background      = null;
    private Transform  transform       = new Transform();

    private int        frameCount = 0;
    private int        phase      = 0;
    private int        textPending = 1;

    HddInfoCanvas(pcDIY owner) {
        super(true);
        this.owner   = owner;
        setFullScreenMode(true);
        graphics = getGraphics();
    }

    public final synchronized void start() {
        runner = new Thread(this);
        runner.start();
        startTime = System.currentTimeMillis() - pausedTime;
    }

    public final void keyPressed(int keycode) {
        // MIDP gives negative codes only to device-specific keys, never to the standard number
        // keys.
        if(keycode < 0) owner.showContentFromPart4();
    }

    final void clearScreen() {
        graphics.setColor(0x000000);
        graphics.fillRect(0, 0, 240, 320);
        // Raised light level for this view; stop() sets it back to 1.0.
        owner.light.setIntensity(2.0f);
    }

    public final void run() {
        background = new Background();
        background.setColor(0x000000);
        graphics.setFont(Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_SMALL));
        Thread thread = Thread.currentThread();
        setupScene();
        try {
            while(thread == runner) {
                long frameStart = System.currentTimeMillis();
                handleInput();
                spinModel();
                // render() clears the whole screen, so the caption has to be drawn after it.
                render();
                drawCaption();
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
        owner.light.setIntensity(1.0f);
    }

    // The fire key moves to the next caption only once the current one has been shown long enough.
    private void handleInput() {
        // While a caption is still counting down, key states are read and dropped, so an early
        // press cannot skip it.
        if(textPending == 0) {
            if((getKeyStates() & FIRE_PRESSED) != 0) {
                phase++;
                textPending = 1;
            }
        } else if(textPending == 1)
            getKeyStates();
    }

    private void render() {
        try {
            renderer = Graphics3D.getInstance();
            renderer.bindTarget(graphics, true, Graphics3D.ANTIALIAS | Graphics3D.TRUE_COLOR | Graphics3D.DITHER);
            renderer.clear(background);
            renderer.render(owner.pcMesh3, transform);
        }
        catch(Exception e) {
        }
        finally {
            // Runs even when rendering fails, so the Graphics is handed back before the caption is
            // drawn on it.
            renderer.releaseTarget();
        }
    }

    private void setupScene() {
        transform.setIdentity();
        transform.postTranslate(0F, 0.2F, -3.0F);
        // The -90° tilt about X turns the model's Z axis upright, so the spin about Z then turns
        // it around the vertical.
        transform.postRotate(-90F, 1F, 0F, 0F);
    }

    private void spinModel() {
        // At 4.5° per frame the model makes a full turn every 80 frames, at least 4 s at 50 ms.
        transform.postRotate(-4.5f, 0, 0, 1);
    }

    private void drawCaption() {
        graphics.setColor(0x000000);
        // The height runs past the screen bottom, so everything from y = 250 down is cleared.
        graphics.fillRect(0, 250, 240, 320);
        graphics.setColor(0xffffff);
        if(phase <= CAPTIONS.length) {
            // The phase after the last caption has no text. Pressing fire after it leaves.
            if(phase < CAPTIONS.length) {
                for(int i = 0; i < CAPTIONS[phase].length; i++)
                    graphics.drawString(CAPTIONS[phase][i], getWidth() / 2, 255 + 15 * i, Graphics.HCENTER | Graphics.TOP);
            }
            // frameCount carries over between phases, so phase n is freed once it passes
            // 20 * (n + 1): 21 frames for the first, 20 more for each later one, about 1 s.
            if(frameCount <= 20 * (phase + 1)) frameCount++;
            else textPending = 0;
        } else
            owner.showContentFromPart4();
    }

    public final void release() {
        // The frame loop uses all four fields, so release only once it has stopped.
        graphics = null;
        renderer = null;
        background = null;
        transform = null;
    }
}

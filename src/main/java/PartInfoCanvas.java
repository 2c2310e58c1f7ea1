import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.GameCanvas;
import javax.microedition.m3g.Background;
import javax.microedition.m3g.Graphics3D;
import javax.microedition.m3g.Mesh;
import javax.microedition.m3g.Transform;

/**
 * The frame loop of the RAM, HDD and PSU screens: a part's model spinning above a caption band.
 * The fire key steps through the captions and a blank phase, and a negative key code leaves at any
 * time. Each screen gives its mesh, captions, placement, spin and way back.
 */
abstract class PartInfoCanvas extends GameCanvas implements Runnable {

    /** Up to four lines a caption, drawn at y = 255, 270, 285 and 300. */
    private final String[][] captions;
    private final Mesh model;

    private Graphics   graphics;
    private Graphics3D renderer;
    private volatile Thread runner  = null;
    private long       startTime;
    private long       pausedTime;
    private int        frameDelay    = 50;

    final pcDIY owner;

    private Background background      = null;
    Transform          transform       = new Transform();

    private int        frameCount = 0;
    private int        phase      = 0;
    private int        textPending = 1;

    PartInfoCanvas(pcDIY owner, Mesh model, String[][] captions) {
        super(true);
        this.owner   = owner;
        this.model = model;
        this.captions = captions;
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
        if(keycode < 0) leave();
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
            renderer.render(model, transform);
        }
        catch(Exception e) {
        }
        finally {
            // Runs even when rendering fails, so the Graphics is handed back before the caption is
            // drawn on it.
            renderer.releaseTarget();
        }
    }

    /** Places the model afresh, from the identity. */
    abstract void setupScene();

    /** Turns the model 4.5° a frame: a full turn every 80 frames, at least 4 s at 50 ms. */
    abstract void spinModel();

    /** Hands back to pcDIY, which stops and releases this screen. */
    abstract void leave();

    private void drawCaption() {
        graphics.setColor(0x000000);
        // The height runs past the screen bottom, so everything from y = 250 down is cleared.
        graphics.fillRect(0, 250, 240, 320);
        graphics.setColor(0xffffff);
        if(phase <= captions.length) {
            // The phase after the last caption has no text. Pressing fire after it leaves.
            if(phase < captions.length) {
                for(int i = 0; i < captions[phase].length; i++)
                    graphics.drawString(captions[phase][i], getWidth() / 2, 255 + 15 * i, Graphics.HCENTER | Graphics.TOP);
            }
            // frameCount carries over between phases, so phase n is freed once it passes
            // 20 * (n + 1): 21 frames for the first, 20 more for each later one, about 1 s.
            if(frameCount <= 20 * (phase + 1)) frameCount++;
            else textPending = 0;
        } else
            leave();
    }

    public final void release() {
        // The frame loop uses all four fields, so release only once it has stopped.
        graphics = null;
        renderer = null;
        background = null;
        transform = null;
    }
}

/*
 * Shows the owner's pcMesh4 model standing upright and spinning on a black full-screen canvas,
 * with three caption screens that the fire key steps through. start runs run on a new thread,
 * which poses the model once. On each frame it then reads input, turns the model, renders, draws
 * the caption strip, flushes and pads the frame to frameDelay. handleInput and drawCaption advance
 * phase and unlock the key through frameCount and textPending. Phase 4 or a negative key code
 * returns to owner.showContentFromPart5.
 */
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.GameCanvas;
import javax.microedition.m3g.Background;
import javax.microedition.m3g.Graphics3D;
import javax.microedition.m3g.Transform;

final class FloppyCanvas extends GameCanvas implements Runnable {

    private Graphics   graphics;
    private Graphics3D renderer;
    private volatile Thread runner  = null;
    private long       startTime;
    private long       pausedTime;
    private int        frameDelay    = 50;

    private final pcDIY owner;

    private Background background      = null;
    private Transform  transform       = new Transform();

    /**
     * Counted across phases, so the caption for phase n unlocks once this passes 20 × (n + 1).
     */
    private int        frameCount = 0;
    private int        phase      = 0;
    private int        textPending = 1;

    FloppyCanvas(pcDIY owner) {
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
        // Negative codes are MIDP's device-specific keys, such as soft keys; any of them leaves
        // this screen.
        if(keycode < 0) owner.showContentFromPart5();
    }

    final void clearScreen() {
        graphics.setColor(0x000000);
        graphics.fillRect(0, 0, 240, 320);
        owner.light.setIntensity(2.0f);
    }

    public final void run() {
        background = new Background();
        background.setColor(0x000000);
        graphics.setFont(Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_SMALL));
        Thread thread = Thread.currentThread();
        setupScene();
        try {
            // Stops once stop sets runner to null or start makes a newer thread.
            while(thread == runner) {
                long frameStart = System.currentTimeMillis();
                handleInput();
                spinModel();
                render();
                drawCaption();
                flushGraphics();
                System.gc();
                long elapsed = System.currentTimeMillis() - frameStart;
                // Example: a 35 ms frame waits 15 ms more, while a frame of 50 ms or longer only
                // yields.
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
        // Presses stay latched until getKeyStates is called, so the poll made while textPending is
        // 1 throws them away. A press held over from an earlier caption therefore does not skip
        // this one.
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
            // Drawn with the transform that setupScene and every spinModel call have built up.
            renderer.render(owner.pcMesh4, transform);
        }
        catch(Exception e) {
        }
        finally {
            // Graphics3D allows one bound target at a time, so releasing here even after an
            // exception keeps the next bindTarget from failing.
            renderer.releaseTarget();
        }
    }

    private void setupScene() {
        transform.setIdentity();
        transform.postTranslate(0F, 0.2F, -3.0F);
        // Tilting -90 degrees about X maps the model's Z axis (0, 0, 1) onto (0, 1, 0), so
        // spinModel's turn about Z shows as a spin about the vertical.
        transform.postRotate(-90F, 1F, 0F, 0F);
    }

    private void spinModel() {
        // Each call adds 4.5 degrees, so 80 frames make a full turn, about 4 s at the 50 ms
        // minimum.
        transform.postRotate(-4.5f, 0, 0, 1);
    }

    private void drawCaption() {
        graphics.setColor(0x000000);
        // Blacks out the strip from y = 250 over the rendered model, before the four lines spaced
        // 15 px apart from y = 255.
        graphics.fillRect(0, 250, 240, 320);
        graphics.setColor(0xffffff);
        if(phase == 0) {
            graphics.drawString("The FDD has almost been", getWidth() / 2, 255, Graphics.HCENTER | Graphics.TOP);
            graphics.drawString("eliminated nowadays, because of", getWidth() / 2, 270, Graphics.HCENTER | Graphics.TOP);
            graphics.drawString("its low transfer speed, and", getWidth() / 2, 285, Graphics.HCENTER | Graphics.TOP);
            graphics.drawString("small storing capacity.", getWidth() / 2, 300, Graphics.HCENTER | Graphics.TOP);
            if(frameCount <= 20) frameCount++;
            else {
                textPending = 0;
            }
        } else if(phase == 1) {
            graphics.drawString("But installing one to your Desktop", getWidth() / 2, 255, Graphics.HCENTER | Graphics.TOP);
            graphics.drawString("is not a bad idea. It will be a", getWidth() / 2, 270, Graphics.HCENTER | Graphics.TOP);
            graphics.drawString("good rescue tool while your OS", getWidth() / 2, 285, Graphics.HCENTER | Graphics.TOP);
            graphics.drawString("or Applications are corrupted.", getWidth() / 2, 300, Graphics.HCENTER | Graphics.TOP);
            if(frameCount <= 40) frameCount++;
            else {
                textPending = 0;
            }
        } else if(phase == 2) {
            graphics.drawString("The most common type of FDD", getWidth() / 2, 255, Graphics.HCENTER | Graphics.TOP);
            graphics.drawString("we use is 1.44MB. Most people", getWidth() / 2, 270, Graphics.HCENTER | Graphics.TOP);
            graphics.drawString("will use a USB Removable Storage", getWidth() / 2, 285, Graphics.HCENTER | Graphics.TOP);
            graphics.drawString("Device to replace the FDD.", getWidth() / 2, 300, Graphics.HCENTER | Graphics.TOP);
            if(frameCount <= 60) frameCount++;
            else {
                textPending = 0;
            }
        } else if(phase == 3) {
            // Phase 3 shows an empty strip under the model until the fire key is accepted; phase 4
            // then calls owner.showContentFromPart5 on each frame it is reached.
            if(frameCount <= 80) frameCount++;
            else {
                textPending = 0;
            }
        } else if(phase == 4)
            owner.showContentFromPart5();
    }

    public final void release() {
        // Drops the drawing references so their objects can be collected.
        graphics = null;
        renderer = null;
        background = null;
        transform = null;
    }
}

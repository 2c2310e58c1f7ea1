/*
 * Shows the owner's pcMesh2 model spinning on a black full-screen canvas, above a caption strip
 * that the fire key steps through. start launches a thread running run, which sets up the
 * background and model position once. Then, on each frame, it reads keys, turns the model, renders
 * it, paints the caption over the lower strip and flushes. handleInput and drawCaption share
 * phase, frameCount and textPending on that thread. stop ends the loop by clearing runner, and a
 * negative key code or the last phase calls owner.showContentFromPart1.
 */
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.GameCanvas;
import javax.microedition.m3g.Background;
import javax.microedition.m3g.Graphics3D;
import javax.microedition.m3g.Transform;

final class CpuCanvas extends GameCanvas implements Runnable {

    private Graphics   graphics;
    private Graphics3D renderer;
    /**
     * run loops only while this still names its own thread; volatile lets it see stop clear it or
     * a later start replace it.
     */
    private volatile Thread runner  = null;
    /**
     * Together with pausedTime, carries running time across stop and start: stop stores now minus
     * startTime, and start sets startTime to now minus that.
     */
    private long       startTime;
    private long       pausedTime;
    private int        frameDelay    = 50;

    private final pcDIY owner;

    private Background background      = null;
    private Transform  transform       = new Transform();

    /**
     * Never reset between phases, so the thresholds 20, 40, 60, 80 and 100 in drawCaption are
     * cumulative and each caption gets about 21 more frames.
     */
    private int        frameCount = 0;
    private int        phase      = 0;
    private int        textPending = 1;

    CpuCanvas(pcDIY owner) {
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
        // MIDP gives negative codes to device-specific keys such as soft keys, so any of them
        // leaves this screen at once.
        if(keycode < 0) owner.showContentFromPart1();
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
            while(thread == runner) {
                long frameStart = System.currentTimeMillis();
                handleInput();
                spinModel();
                // render clears the whole target with the background, so the caption must be drawn
                // after it to stay visible.
                render();
                drawCaption();
                flushGraphics();
                System.gc();
                long elapsed = System.currentTimeMillis() - frameStart;
                if(elapsed < frameDelay) {
                    synchronized(this) {
                        // wait needs this object's monitor and releases it while sleeping, so the
                        // synchronized start and stop are not blocked.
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
        // getKeyStates returns presses latched since its last call and clears them. Polling while
        // textPending is 1 therefore discards early presses that would otherwise skip the caption
        // the moment it unlocks.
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
            renderer.render(owner.pcMesh2, transform);
        }
        catch(Exception e) {
        }
        finally {
            // Runs even if rendering throws, so the next frame's bindTarget does not meet a target
            // that is still bound.
            renderer.releaseTarget();
        }
    }

    private void setupScene() {
        transform.setIdentity();
        transform.postTranslate(0F, 0.2F, -2.0F);
    }

    private void spinModel() {
        // postRotate multiplies on the right, so the turn is about the model's own Y axis after
        // the translation and the model spins in place; 360 / 4.5 = 80 frames make one turn.
        transform.postRotate(-4.5f, 0, 1, 0);
    }

    private void drawCaption() {
        graphics.setColor(0x000000);
        graphics.fillRect(0, 250, 240, 320);
        graphics.setColor(0xffffff);
        if(phase == 0) {
            graphics.drawString("A CPU is a heart of your", getWidth() / 2, 255, Graphics.HCENTER | Graphics.TOP);
            graphics.drawString("Desktop. It does almost", getWidth() / 2, 270, Graphics.HCENTER | Graphics.TOP);
            graphics.drawString("all the calculation works to", getWidth() / 2, 285, Graphics.HCENTER | Graphics.TOP);
            graphics.drawString("the PC.", getWidth() / 2, 300, Graphics.HCENTER | Graphics.TOP);
            // Trace: frameCount goes from 0 to 21 over 21 frames, and on the 22nd frame 21 > 20
            // unlocks the fire key.
            if(frameCount <= 20) frameCount++;
            else {
                textPending = 0;
            }
        } else if(phase == 1) {
            graphics.drawString("The CPU has different socket", getWidth() / 2, 255, Graphics.HCENTER | Graphics.TOP);
            graphics.drawString("type in different brand, ranging", getWidth() / 2, 270, Graphics.HCENTER | Graphics.TOP);
            graphics.drawString("from the speed of few hundred", getWidth() / 2, 285, Graphics.HCENTER | Graphics.TOP);
            graphics.drawString("MHz, up to 3.8 Ghz.", getWidth() / 2, 300, Graphics.HCENTER | Graphics.TOP);
            if(frameCount <= 40) frameCount++;
            else {
                textPending = 0;
            }
        } else if(phase == 2) {
            graphics.drawString("Before buying a CPU, make sure", getWidth() / 2, 255, Graphics.HCENTER | Graphics.TOP);
            graphics.drawString("what type of Socket your", getWidth() / 2, 270, Graphics.HCENTER | Graphics.TOP);
            graphics.drawString("Motherboard supports, and the", getWidth() / 2, 285, Graphics.HCENTER | Graphics.TOP);
            graphics.drawString("maximum speed it can handle.", getWidth() / 2, 300, Graphics.HCENTER | Graphics.TOP);
            if(frameCount <= 60) frameCount++;
            else {
                textPending = 0;
            }
        } else if(phase == 3) {
            graphics.drawString("Other choosing considerations", getWidth() / 2, 255, Graphics.HCENTER | Graphics.TOP);
            graphics.drawString("include it's Bit, L2 Chace", getWidth() / 2, 270, Graphics.HCENTER | Graphics.TOP);
            graphics.drawString(", Front Side Bus, and even", getWidth() / 2, 285, Graphics.HCENTER | Graphics.TOP);
            graphics.drawString("prices.", getWidth() / 2, 300, Graphics.HCENTER | Graphics.TOP);
            if(frameCount <= 80) frameCount++;
            else {
                textPending = 0;
            }
        } else if(phase == 4) {
            // Phase 4 shows an empty strip; once fire is accepted, phase 5 calls
            // owner.showContentFromPart1 on every frame it reaches.
            if(frameCount <= 100) frameCount++;
            else {
                textPending = 0;
            }
        } else if(phase == 5)
            owner.showContentFromPart1();
    }

    public final void release() {
        graphics = null;
        renderer = null;
        background = null;
        transform = null;
    }
}

/*
 * Shows the owner's pcMesh13 model tilted and spinning on a black full-screen canvas, with three
 * caption screens and a closing blank one, advanced by the fire key. The thread launched by start
 * builds the background and pose once. Then, on each frame, it handles input, turns the model,
 * renders it, redraws the bottom caption strip and flushes, padding the frame to frameDelay.
 * drawCaption unlocks the fire key through frameCount and textPending. Phase 4 or a negative key
 * code returns to owner.showContentFromPart10.
 */
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.GameCanvas;
import javax.microedition.m3g.Background;
import javax.microedition.m3g.Graphics3D;
import javax.microedition.m3g.Transform;

final class SoundCardCanvas extends GameCanvas implements Runnable {

    private Graphics   graphics;
    private Graphics3D renderer;
    /**
     * Volatile so the loop in run sees stop set it to null, or a later start replace it, and ends.
     */
    private volatile Thread runner  = null;
    private long       startTime;
    private long       pausedTime;
    private int        frameDelay    = 50;

    private final pcDIY owner;

    private Background background      = null;
    private Transform  transform       = new Transform();

    private int        frameCount = 0;
    private int        phase      = 0;
    /**
     * 1 keeps the fire key locked for the current caption; drawCaption sets 0 when enough frames
     * have passed, and an accepted press sets 1 again.
     */
    private int        textPending = 1;

    SoundCardCanvas(pcDIY owner) {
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
        // Any negative code, which MIDP uses for device-specific keys such as soft keys, leaves
        // without waiting for the captions.
        if(keycode < 0) owner.showContentFromPart10();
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
                render();
                drawCaption();
                flushGraphics();
                System.gc();
                long elapsed = System.currentTimeMillis() - frameStart;
                // Example: a frame done in 20 ms waits the remaining 30 ms; one taking 50 ms or
                // more just yields.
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
        // getKeyStates clears latched presses on each call, so the call made while locked drops
        // presses that would otherwise skip the next caption on unlock.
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
            // The true argument asks for a depth buffer, which renderer.clear(background) resets
            // each frame.
            renderer.bindTarget(graphics, true, Graphics3D.ANTIALIAS | Graphics3D.TRUE_COLOR | Graphics3D.DITHER);
            renderer.clear(background);
            renderer.render(owner.pcMesh13, transform);
        }
        catch(Exception e) {
        }
        finally {
            // In finally so the target is released even after an exception; Graphics3D refuses a
            // second bindTarget while one is bound.
            renderer.releaseTarget();
        }
    }

    private void setupScene() {
        transform.setIdentity();
        transform.postTranslate(0F, 0.2F, -3.0F);
        // Post-multiplied after the translation, so the model is tilted 45 degrees about its own X
        // axis, and later turns in spinModel happen about that tilted Y axis.
        transform.postRotate(-45F, 1F, 0F, 0F);
    }

    private void spinModel() {
        // 80 calls make one full turn, since 80 × 4.5 = 360.
        transform.postRotate(-4.5f, 0, 1, 0);
    }

    private void drawCaption() {
        graphics.setColor(0x000000);
        graphics.fillRect(0, 250, 240, 320);
        graphics.setColor(0xffffff);
        if(phase == 0) {
            graphics.drawString("Most Motherboard already", getWidth() / 2, 255, Graphics.HCENTER | Graphics.TOP);
            graphics.drawString("provide you the Audio output,", getWidth() / 2, 270, Graphics.HCENTER | Graphics.TOP);
            graphics.drawString("so that you may not need to", getWidth() / 2, 285, Graphics.HCENTER | Graphics.TOP);
            graphics.drawString("install the Sound Card.", getWidth() / 2, 300, Graphics.HCENTER | Graphics.TOP);
            // Trace: frameCount climbs from 0 to 21 over 21 frames, and the 22nd frame unlocks
            // fire; later phases reuse the count, stopping at 41, 61 and 81.
            if(frameCount <= 20) frameCount++;
            else {
                textPending = 0;
            }
        } else if(phase == 1) {
            graphics.drawString("For gamer, or music lover, a", getWidth() / 2, 255, Graphics.HCENTER | Graphics.TOP);
            graphics.drawString("Sound Card will greatly improve", getWidth() / 2, 270, Graphics.HCENTER | Graphics.TOP);
            graphics.drawString("the sound quality like rear", getWidth() / 2, 285, Graphics.HCENTER | Graphics.TOP);
            graphics.drawString("speakers and Sub-Woofer outputs.", getWidth() / 2, 300, Graphics.HCENTER | Graphics.TOP);
            if(frameCount <= 40) frameCount++;
            else {
                textPending = 0;
            }
        } else if(phase == 2) {
            graphics.drawString("A Sound Card will also include a", getWidth() / 2, 255, Graphics.HCENTER | Graphics.TOP);
            graphics.drawString("Game Port. This port is for old-", getWidth() / 2, 270, Graphics.HCENTER | Graphics.TOP);
            graphics.drawString("day Game Controller, since most", getWidth() / 2, 285, Graphics.HCENTER | Graphics.TOP);
            graphics.drawString("Controllers now are with USB port.", getWidth() / 2, 300, Graphics.HCENTER | Graphics.TOP);
            if(frameCount <= 60) frameCount++;
            else {
                textPending = 0;
            }
        } else if(phase == 3) {
            // Phase 3 leaves the strip empty; after fire, phase 4 calls
            // owner.showContentFromPart10 on each frame it reaches.
            if(frameCount <= 80) frameCount++;
            else {
                textPending = 0;
            }
        } else if(phase == 4)
            owner.showContentFromPart10();
    }

    public final void release() {
        graphics = null;
        renderer = null;
        background = null;
        transform = null;
    }
}

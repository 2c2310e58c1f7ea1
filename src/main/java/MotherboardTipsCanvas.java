import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.GameCanvas;
import javax.microedition.m3g.Background;
import javax.microedition.m3g.Graphics3D;
import javax.microedition.m3g.Transform;

/**
 * Shows five motherboard tips under a spinning 3D model, one at a time. state 1 means the current
 * tip is still within its minimum display time; state 0 means Fire may advance step.
 */
final class MotherboardTipsCanvas extends GameCanvas implements Runnable {

    private Graphics graphics;
    private Graphics3D graphics3D;
    private volatile Thread thread = null;

    /* Timing values kept across start and stop, in milliseconds */
    private long startTime;
    private long elapsedTime;

    /* The time to wait between frames */
    private int frameDelay = 1000 / 20;
    private final pcDIY game;

    private Background background = null;

    /* The transformation to be applied to the mesh. */
    private Transform transform = new Transform();

    private int stepTimer = 0;
    private int step = 0;
    private int state = 1;

    MotherboardTipsCanvas(pcDIY mainApp) {
        super(true);
        this.game = mainApp;
        setFullScreenMode(true);
        graphics = getGraphics();
    }

    /* Start the animation thread */
    public synchronized void start() {
        thread = new Thread(this);
        thread.start();
	    // Backdating startTime by the elapsedTime saved in stop() keeps the running total across
	    // pauses. For example, stopping after 3000 ms and restarting at time T gives startTime = T
	    // - 3000.
	    startTime = System.currentTimeMillis() - elapsedTime;
    }

    public void keyPressed(int keyCode) {
        // MIDP standard keys have positive codes and negative codes are device-specific, so any
        // such key leaves the tips at once.
        if (keyCode < 0) {
            game.showContentFromPart2();
        }
    }

    final void clear() {
        graphics.setColor(0x000000);
        graphics.fillRect(0, 0, 240, 320);
        // Brightens game.light for this screen; stop() sets it back to 1.
        game.light.setIntensity(2f);
    }

    public void run() {		
        // Create a black background
        background = new Background();
        background.setColor(0x000000);

        // set the graphics font
        Font font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_SMALL);
        graphics.setFont(font);

        // Get the current thread
        Thread currentThread = Thread.currentThread();
	    
        // Set the initial position and tilt of the model
        setupScene();

        // Run the animation thread
	    try {
            // The loop ends when stop() clears thread or a later start() replaces it. thread is
            // volatile, so the change is seen here.
            while (currentThread == thread) {	// program flow
                // This local shadows the startTime field, so per-frame timing leaves the
                // start/stop accounting alone.
                long startTime = System.currentTimeMillis();
                updateInput();
                rotate();
                // renderScene clears the whole target through the Background, so drawTips has to
                // come after it or the text would be wiped.
                renderScene();
                drawTips();
                flushGraphics();
                System.gc();

                // We can check how long it takes to render frame and put the thread to sleep
                // for the time frame left.
                long elapsedTime = System.currentTimeMillis() - startTime;
                // At 50 ms per frame (20 frames per second), a frame that took 30 ms waits 20 ms.
                // The timeout here is always at least 1 ms, because wait(0) would block until
                // notified.
                if (elapsedTime < frameDelay) {
                    synchronized (this) {
                        // wait needs this object's monitor, hence the synchronized block.
                        this.wait(frameDelay - elapsedTime);
                    }
                } else {
                    Thread.yield();
                }
            }
        } catch (InterruptedException ie) {
            // Interrupted
        } catch (Exception ex) {
            // Exception is thrown
        }
    }

    public synchronized void stop() {
        elapsedTime = System.currentTimeMillis() - startTime;
        thread = null;
        // Restores the light intensity raised in clear().
        game.light.setIntensity(1f);
    }

    private void updateInput() {
        // Fire moves to the next tip once the current one has been shown long enough
        if (state == 0) {
            if ((getKeyStates() & GameCanvas.FIRE_PRESSED) != 0) {
                step++;
                state = 1;
            }
        } else if (state == 1) {
            // Discard key presses made while the tip is still showing
            getKeyStates();
        }
    }

    private void renderScene() {
        try {
            // See if we can get an instance of Graphics3D
            graphics3D = Graphics3D.getInstance();

            // Bind the Graphics3D instance to the 2D Graphics Object
            graphics3D.bindTarget(graphics, true,
                    Graphics3D.ANTIALIAS |
                    Graphics3D.TRUE_COLOR |
                    Graphics3D.DITHER);

            // clear the background using the Background Object
            graphics3D.clear(background);

            // Render the Mesh
            graphics3D.render(game.pcMesh1, transform);
        } catch (Exception e) {
            // Rendering failed; skip this frame
        } finally {
            // bindTarget must be paired with releaseTarget, so the release runs even if clear or
            // render throws.
            graphics3D.releaseTarget();
        }
    }

    private void setupScene() {
        transform.setIdentity();
        // Set the initial values of the model transform
        transform.postTranslate(0.f, 0.2f, -5.f);
        // Called once at the start of run(). With post-multiplication the model is tilted -45
        // degrees about X, then placed 5 units away along -Z.
        transform.postRotate(-45.0f, 1.0f, 0.f, 0.f);
    }

    /**
     * Posted after the setup transform, so the spin is about the model's own Z axis. At -4.5
     * degrees per frame a full turn takes 80 frames, 4 s at 20 frames per second.
     */
    private void rotate() {
        // Rotate the object
        transform.postRotate(-4.5f, 0.f, 0.f, 1.f);
    }

    private void drawTips () {
        // Clear the bottom portion of the screen
        graphics.setColor(0x000000);
        // Clears y = 250 and below, where the tip lines sit at 255, 270, 285 and 300.
        graphics.fillRect(0, 250, 240, 320);

        // set the color to White
        graphics.setColor(0xFFFFFF);

        // Draw the text
        if (step == 0) {
            graphics.drawString("When choosing a Motherboard,", getWidth() / 2, 255, Graphics.HCENTER | Graphics.TOP);
            graphics.drawString("make sure the Form Factor that", getWidth() / 2, 270, Graphics.HCENTER | Graphics.TOP);
            graphics.drawString("your CASE can support. Normally", getWidth() / 2, 285, Graphics.HCENTER | Graphics.TOP);
            graphics.drawString("it may be ATX, microATX, BTX, etc.", getWidth() / 2, 300, Graphics.HCENTER | Graphics.TOP);
            // stepTimer is never reset, so each threshold is 20 higher than the last. Each tip
            // therefore stays about 21 frames, roughly 1 s, before Fire is accepted.
            if (stepTimer <= 20) {
                stepTimer ++;
            } else {
                state = 0;
            }
        } else if (step == 1) {
            graphics.drawString("The next thing you need to care", getWidth() / 2, 255, Graphics.HCENTER | Graphics.TOP);
            graphics.drawString("about is its Socket type, like", getWidth() / 2, 270, Graphics.HCENTER | Graphics.TOP);
            graphics.drawString("775, 478, 940, 939, etc. Normally", getWidth() / 2, 285, Graphics.HCENTER | Graphics.TOP);
            graphics.drawString("Socket 775 is a common type.", getWidth() / 2, 300, Graphics.HCENTER | Graphics.TOP);
            if (stepTimer <= 40) {
                stepTimer ++;
            } else {
                state = 0;
            }
        } else if (step == 2) {
            graphics.drawString("Thrid, check the memory slot, its", getWidth() / 2, 255, Graphics.HCENTER | Graphics.TOP);
            graphics.drawString("capacity and the frequency of the", getWidth() / 2, 270, Graphics.HCENTER | Graphics.TOP);
            graphics.drawString("Memory Card that it can support.", getWidth() / 2, 285, Graphics.HCENTER | Graphics.TOP);
            if (stepTimer <= 60) {
                stepTimer ++;
            } else {
                state = 0;
            }
        } else if (step == 3) {
            graphics.drawString("Also check if the Motherboard", getWidth() / 2, 255, Graphics.HCENTER | Graphics.TOP);
            graphics.drawString("includes AGP, PCI-E, PCI slots,", getWidth() / 2, 270, Graphics.HCENTER | Graphics.TOP);
            graphics.drawString("Front Panel supports, especially", getWidth() / 2, 285, Graphics.HCENTER | Graphics.TOP);
            graphics.drawString("FRONT USB ports.", getWidth() / 2, 300, Graphics.HCENTER | Graphics.TOP);
            if (stepTimer <= 80) {
                stepTimer ++;
            } else {
                state = 0;
            }
        } else if (step == 4) {
            graphics.drawString("The last thing is the Rear Panel.", getWidth() / 2, 255, Graphics.HCENTER | Graphics.TOP);
            graphics.drawString("Check if it has Integrated Video", getWidth() / 2, 270, Graphics.HCENTER | Graphics.TOP);
            graphics.drawString("Port. Others like rear USB port,", getWidth() / 2, 285, Graphics.HCENTER | Graphics.TOP);
            graphics.drawString("mouse port, etc are very common.", getWidth() / 2, 300, Graphics.HCENTER | Graphics.TOP);
            if (stepTimer <= 100) {
                stepTimer ++;
            } else {
                state = 0;
            }
        } else if (step == 5) {
             // Step 5 draws no text but still waits before Fire can move on.
             if (stepTimer <= 120) {
                stepTimer ++;
            } else {
                state = 0;
            }
        } else if (step == 6) {
            // Reached by Fire after step 5; this hands control back to the game.
            game.showContentFromPart2();
        }
    }

    public void releaseResources() {
	    // Call only after stop(); run(), clear() and drawTips dereference these fields.
	    graphics = null;
	    graphics3D = null;
        background = null;
	    transform = null;
    }
}

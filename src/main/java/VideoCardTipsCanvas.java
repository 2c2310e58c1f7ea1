import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.GameCanvas;
import javax.microedition.m3g.Background;
import javax.microedition.m3g.Graphics3D;
import javax.microedition.m3g.Transform;

/**
 * Same flow as the motherboard tips, with three text tips around game.pcMesh12. state 1 holds the
 * current tip, and state 0 lets Fire advance step.
 */
final class VideoCardTipsCanvas extends GameCanvas implements Runnable {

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

    VideoCardTipsCanvas(pcDIY mainApp) {
        super(true);
        this.game = mainApp;
        setFullScreenMode(true);
        graphics = getGraphics();
    }

    /* Start the animation thread */
    public synchronized void start() {
        thread = new Thread(this);
        thread.start();
	    // Backdating by the saved elapsedTime keeps the running total across pauses. For example,
	    // 2000 ms run before stop() means startTime = now - 2000.
	    startTime = System.currentTimeMillis() - elapsedTime;
    }

    public void keyPressed(int keyCode) {
        // Any negative, device-specific key code leaves at once, to the same place step 4 leads.
        if (keyCode < 0) {
            game.showContentFromPart8();
        }
    }

    final void clear() {
        graphics.setColor(0x000000);
        graphics.fillRect(0, 0, 240, 320);
        // Raises the light for this screen; stop() puts it back to 1.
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
            // Ends when stop() clears thread or start() replaces it; the volatile field makes that
            // visible here.
            while (currentThread == thread) {	// program flow
                // This local shadows the field, so the start/stop totals are not touched per
                // frame.
                long startTime = System.currentTimeMillis();
                updateInput();
                rotate();
                // The 3D clear covers the whole target, so the text must be drawn after
                // renderScene.
                renderScene();
                drawTips();
                flushGraphics();
                System.gc();

                // We can check how long it takes to render frame and put the thread to sleep
                // for the time frame left.
                long elapsedTime = System.currentTimeMillis() - startTime;
                // At 50 ms per frame, a 35 ms frame waits 15 ms. The timeout is always at least 1
                // ms here, because wait(0) would block until notified.
                if (elapsedTime < frameDelay) {
                    synchronized (this) {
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
            graphics3D.render(game.pcMesh12, transform);
        } catch (Exception e) {
            // Rendering failed; skip this frame
        } finally {
            // Paired with bindTarget, and runs even if clear or render throws.
            graphics3D.releaseTarget();
        }
    }

    private void setupScene() {
        transform.setIdentity();
        // Set the initial values of the model transform
        transform.postTranslate(0.f, 0.2f, -3.f);
        // Tilts the model -45 degrees about X, then places it 3 units along -Z, closer than the
        // motherboard model's 5.
        transform.postRotate(-45.0f, 1.0f, 0.f, 0.f);
    }

    /**
     * Spins about the model's own Y axis. At -4.5 degrees per frame a full turn takes 80 frames, 4
     * s at 20 frames per second.
     */
    private void rotate() {
        // Rotate the object
        transform.postRotate(-4.5f, 0.f, 1.f, 0.f);
    }

    private void drawTips () {
        // Clear the bottom portion of the screen
        graphics.setColor(0x000000);
        // Clears y = 250 downward, where the lines at 255 to 300 go.
        graphics.fillRect(0, 250, 240, 320);

        // set the color to White
        graphics.setColor(0xFFFFFF);

        // Draw the text
        if (step == 0) {
            graphics.drawString("If your Motherboard does not", getWidth() / 2, 255, Graphics.HCENTER | Graphics.TOP);
            graphics.drawString("have an Integrated Video port,", getWidth() / 2, 270, Graphics.HCENTER | Graphics.TOP);
            graphics.drawString("or if you are a serious gamer,", getWidth() / 2, 285, Graphics.HCENTER | Graphics.TOP);
            graphics.drawString("then install a Video Card.", getWidth() / 2, 300, Graphics.HCENTER | Graphics.TOP);
            // stepTimer carries over between steps, so each threshold rises by 20. Each tip stays
            // about 21 frames, roughly 1 s, before Fire counts.
            if (stepTimer <= 20) {
                stepTimer ++;
            } else {
                state = 0;
            }
        } else if (step == 1) {
            graphics.drawString("The Video Card will greatly", getWidth() / 2, 255, Graphics.HCENTER | Graphics.TOP);
            graphics.drawString("improve your video performance,", getWidth() / 2, 270, Graphics.HCENTER | Graphics.TOP);
            graphics.drawString("quality and speed.", getWidth() / 2, 285, Graphics.HCENTER | Graphics.TOP);
            if (stepTimer <= 40) {
                stepTimer ++;
            } else {
                state = 0;
            }
        } else if (step == 2) {
            graphics.drawString("A Video Card will normally", getWidth() / 2, 255, Graphics.HCENTER | Graphics.TOP);
            graphics.drawString("have an output for your", getWidth() / 2, 270, Graphics.HCENTER | Graphics.TOP);
            graphics.drawString("Monitor, and some better VGA", getWidth() / 2, 285, Graphics.HCENTER | Graphics.TOP);
            graphics.drawString("card even have S-Video output.", getWidth() / 2, 300, Graphics.HCENTER | Graphics.TOP);
            if (stepTimer <= 60) {
                stepTimer ++;
            } else {
                state = 0;
            }
        } else if (step == 3) {
            // Step 3 has no text but still waits its frames before Fire is accepted.
            if (stepTimer <= 80) {
                stepTimer ++;
            } else {
                state = 0;
            }
        } else if (step == 4) {
            // Reached by Fire after step 3.
            game.showContentFromPart8();
        }
    }

    public void releaseResources() {
	    // Call only after stop(); the frame loop, clear() and drawTips use these fields.
	    graphics = null;
	    graphics3D = null;
        background = null;
	    transform = null;
    }
}

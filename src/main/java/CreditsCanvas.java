/*
 * Shows a static credits screen on a full-screen canvas and redraws it at about 40 frames per
 * second on its own thread until the fire key is pressed. start creates that thread and stop
 * clears the shared thread field, and the loop in run checks that field before each frame. Each
 * frame clears the screen, draws the centred text, flushes it, then polls the keys before sleeping
 * out the rest of the frame.
 */
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.GameCanvas;

final class CreditsCanvas extends GameCanvas implements Runnable {

    private Graphics graphics;
    /**
     * Each run loop keeps going only while this field still points at its own thread, so either
     * stop setting it to null or start replacing it ends the older loop.
     */
    private volatile Thread thread = null;

    /* Timing values in milliseconds */
    private long startTime;
    /**
     * Set by stop and subtracted again in start.
     */
    private long elapsedTime;

    /* The time to wait between frames */
    private int frameDelay = 1000 / 40;
    private final pcDIY game;

    CreditsCanvas(pcDIY mainApp) {
        // Passing true suppresses key events for the game keys, so fire is read by polling
        // getKeyStates in checkExit.
        super(true);
        this.game = mainApp;
        setFullScreenMode(true);
        graphics = getGraphics();
    }

    /* Start the animation thread */
    public synchronized void start() {
        thread = new Thread(this);
        thread.start();
	    // Assigned after the thread is started, but run overwrites startTime at the top of every
	    // frame anyway.
	    startTime = System.currentTimeMillis() - elapsedTime;
    }

    final void clear() {
        graphics.setColor(0x000000);
        // Fills a fixed 240 by 320 area, whatever the real screen size is.
        graphics.fillRect(0, 0, 240, 320);
    }

    public synchronized void stop() {
        // Because run rewrites startTime each frame, this holds the time since the latest frame
        // began.
        elapsedTime = System.currentTimeMillis() - startTime;
        thread = null;
    }

    public void run() {		
        // Get the current thread
        Thread currentThread = Thread.currentThread();

        // set the graphics font
        Font font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD | Font.STYLE_ITALIC, Font.SIZE_SMALL);
        graphics.setFont(font);

        // Run the animation thread
	    try {
            while (currentThread == thread) {	// program flow
                // Writes the field, not a local, so stop can see it.
                startTime = System.currentTimeMillis();
                drawCredits();
                flushGraphics();
                // Polled after the flush, so the finished frame is on screen before control passes
                // elsewhere.
                checkExit();
                System.gc();

                // We can check how long it takes to render frame and put the thread to sleep
                // for the time frame left.
                long elapsedTime = System.currentTimeMillis() - startTime;
                // For example, a 10 ms frame waits 25 - 10 = 15 ms; wait needs this object's
                // monitor, hence the synchronized block.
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

    private void drawCredits () {
        graphics.setColor(0x000000);
        graphics.fillRect(0, 0, 240, 320);
        graphics.setColor(0xFFFFFF);
        // Lines are centred horizontally at fixed y positions 15 pixels apart, from 85 down to
        // 220.
        graphics.drawString("pcDIY v1.0", getWidth() / 2, 85, Graphics.HCENTER | Graphics.TOP);
        graphics.drawString("Developed by SampleSoft", getWidth() / 2, 100, Graphics.HCENTER | Graphics.TOP);
        graphics.drawString("This software is sold with", getWidth() / 2, 115, Graphics.HCENTER | Graphics.TOP);
        graphics.drawString("no warranty given of any", getWidth() / 2, 130, Graphics.HCENTER | Graphics.TOP);
        graphics.drawString("kind. SampleSoft will not be", getWidth() / 2, 145, Graphics.HCENTER | Graphics.TOP);
        graphics.drawString("liable for any damages", getWidth() / 2, 160, Graphics.HCENTER | Graphics.TOP);
        graphics.drawString("relating to your use of", getWidth() / 2, 175, Graphics.HCENTER | Graphics.TOP);
        graphics.drawString("this software. For more", getWidth() / 2, 190, Graphics.HCENTER | Graphics.TOP);
        graphics.drawString(" info, please contact", getWidth() / 2, 205, Graphics.HCENTER | Graphics.TOP);
        graphics.drawString("support@mail.example", getWidth() / 2, 220, Graphics.HCENTER | Graphics.TOP);
    }

    private void checkExit() {
        // getKeyStates also reports a press made and released since the last call.
        if ((getKeyStates() & GameCanvas.FIRE_PRESSED) != 0) {
            game.showContentFromCredits();
        }
    }

    public void releaseResources() {
	    // Call only after stop; a running loop would then hit a null graphics and leave through
	    // the catch-all.
	    graphics = null;
    }
}

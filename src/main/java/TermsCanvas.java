/*
 * Shows terms text that scrolls up from near the bottom of the screen at about 20 frames per
 * second on a separate thread. The fire key leaves for the title screen and negative key codes
 * exit the program. As in the other canvases, start creates the thread and stop clears the shared
 * thread field that the run loop checks. Each frame moves the text, redraws it, flushes it, then
 * checks the keys.
 */
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.GameCanvas;

final class TermsCanvas extends GameCanvas implements Runnable {

    private Graphics graphics;
    /**
     * The run loop exits once this no longer equals its own thread, after stop or a new start.
     */
    private volatile Thread thread = null;

    /* Timing values in milliseconds */
    private long startTime;
    /**
     * Holds the time stop measured, which start subtracts to rebuild startTime.
     */
    private long elapsedTime;

    /* The time to wait between frames */
    private int frameDelay = 1000 / 20;
    private final pcDIY game;

    /**
     * Vertical offset added to every text line; it falls from 200 to 0, one pixel per frame.
     */
    private int scrollY = 200;

    TermsCanvas(pcDIY mainApp) {
        // Game-key events are suppressed, so fire is polled, while keyPressed still receives other
        // keys such as negative codes.
        super(true);
        this.game = mainApp;
        setFullScreenMode(true);
        graphics = getGraphics();
    }

    /* Start the animation thread */
    public synchronized void start() {
        thread = new Thread(this);
        thread.start();
	    startTime = System.currentTimeMillis() - elapsedTime;
    }

    public void keyPressed(int keyCode) {
        // Only negative key codes trigger exit, which the platform uses for device-specific keys
        // that have no character.
        if (keyCode < 0) {
            game.exitGame();
        }
    }

    final void clear() {
        graphics.setColor(0x000000);
        // Paints a fixed 240 by 320 black area.
        graphics.fillRect(0, 0, 240, 320);
    }

    public synchronized void stop() {
        // run overwrites startTime each frame, so this measures from the start of the latest
        // frame.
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
                // Assigns the field, so stop measures from here.
                startTime = System.currentTimeMillis();
                // Scroll happens before drawing, so the first frame already shows offset 199.
                scroll();
                drawTerms();
                flushGraphics();
                // Keys are checked after the flush, so the current frame is visible first.
                handleKeys();
                System.gc();

                // We can check how long it takes to render frame and put the thread to sleep
                // for the time frame left.
                long elapsedTime = System.currentTimeMillis() - startTime;
                // For example, a 20 ms frame waits 50 - 20 = 30 ms; a frame of 50 ms or more only
                // yields.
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

    private void drawTerms () {
        try {
            graphics.setColor(0x000000);
            graphics.fillRect(0, 0, 240, 320);
            graphics.setColor(0xFF0000);
            // With the offset at 200 the heading starts at y 270, and after 200 frames it settles
            // at y 70, with the last line at 255.
            graphics.drawString("Terms and Condition", getWidth() / 2, scrollY + 70, Graphics.HCENTER | Graphics.TOP);
            graphics.drawString("The content of this", getWidth() / 2, scrollY + 85, Graphics.HCENTER | Graphics.TOP);
            graphics.drawString("software is used for", getWidth() / 2, scrollY + 100, Graphics.HCENTER | Graphics.TOP);
            graphics.drawString("reference only. The", getWidth() / 2, scrollY + 115, Graphics.HCENTER | Graphics.TOP);
            graphics.drawString("distributor and/or", getWidth() / 2, scrollY + 130, Graphics.HCENTER | Graphics.TOP);
            graphics.drawString("developer does not hold", getWidth() / 2, scrollY + 145, Graphics.HCENTER | Graphics.TOP);
            graphics.drawString("any reponsibility to", getWidth() / 2, scrollY + 160, Graphics.HCENTER | Graphics.TOP);
            graphics.drawString("its contents or typing", getWidth() / 2, scrollY + 175, Graphics.HCENTER | Graphics.TOP);
            graphics.drawString("errors.", getWidth() / 2, scrollY + 190, Graphics.HCENTER | Graphics.TOP);
            graphics.drawString("This software is sold", getWidth() / 2, scrollY + 210, Graphics.HCENTER | Graphics.TOP);
            graphics.drawString("to end user only.", getWidth() / 2, scrollY + 225, Graphics.HCENTER | Graphics.TOP);
            graphics.drawString("Thank you for", getWidth() / 2, scrollY + 240, Graphics.HCENTER | Graphics.TOP);
            graphics.drawString("purchasing this software.", getWidth() / 2, scrollY + 255, Graphics.HCENTER | Graphics.TOP);
        } catch (Exception e) {
            
        }
    }

    private void handleKeys() {
        // Latched key state means a short tap between polls still counts.
        if ((getKeyStates() & GameCanvas.FIRE_PRESSED) != 0) {
            // Wait until fire is released
            while ((getKeyStates() & GameCanvas.FIRE_PRESSED) != 0) {

            }
            // Reached only once fire is up, so the held key is not read again as a fresh press;
            // while the loop spins no frame is drawn.
            game.showTitle();
        }
    }

    private void scroll() {
        // The check stops the offset at 0, so the text rests there.
        if (scrollY >= 1) {
            scrollY --;
        }
    }

    public void releaseResources() {
	    // Use only after stop, since drawing with a null graphics throws and ends the loop.
	    graphics = null;
    }
}

/*
 * Fades a block of intro text in from black on a full-screen canvas, fades it out after the fire
 * key, and then switches to owner.showAnimation. start runs run on a new thread. On each frame it
 * updates the grey level in updateFade, redraws the text in that grey, flushes, and polls keys.
 * pollKeys thereby sets exitRequested for the next updateFade. stop ends the loop by clearing
 * runner.
 */
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.GameCanvas;

/**
 * Full-screen intro whose text fades in from black, then fades back out after the fire key before
 * handing over to the animation screen.
 */
final class IntroCanvas extends GameCanvas implements Runnable {

    private Graphics     graphics;
    private volatile Thread runner  = null;
    /**
     * Rewritten at the top of every frame, so elapsedTime in stop measures from the latest frame's
     * start.
     */
    private long         frameStart;
    private long         elapsedTime;
    /**
     * Minimum frame time in ms; a full fade-in of 255 steps takes at least 255 × 25 = 6375 ms.
     */
    private int          frameDelay = 25;

    private final pcDIY owner;

    /**
     * Grey level for the text, kept within 0 to 255 by updateFade.
     */
    private int intensity  = 0;
    /**
     * Set to 1 by pollKeys and never cleared, so once the fade-out starts it cannot turn back.
     */
    private int exitRequested = 0;

    IntroCanvas(pcDIY owner) {
        super(true);
        this.owner   = owner;
        setFullScreenMode(true);
        graphics = getGraphics();
    }

    public final synchronized void start() {
        runner = new Thread(this);
        runner.start();
        frameStart = System.currentTimeMillis() - elapsedTime;
    }

    final void clearScreen() {
        graphics.setColor(0x000000);
        graphics.fillRect(0, 0, 240, 320);
    }

    public final synchronized void stop() {
        elapsedTime = System.currentTimeMillis() - frameStart;
        runner = null;
    }

    public final void run() {
        Thread thread = Thread.currentThread();
        graphics.setFont(Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD | Font.STYLE_ITALIC, Font.SIZE_SMALL));
        try {
            while(thread == runner) {
                frameStart = System.currentTimeMillis();
                updateFade();
                drawIntro();
                flushGraphics();
                pollKeys();
                System.gc();
                // Pads each frame to at least frameDelay ms. wait needs this object's monitor.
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

    private void drawIntro() {
        graphics.setColor(0x000000);
        graphics.fillRect(0, 0, 240, 320);
        // Equal red, green and blue give a grey, from black at 0 to white at 255.
        graphics.setColor(intensity, intensity, intensity);
        // Lines sit 15 px apart from y = 100, so the last one is at y = 220.
        graphics.drawString("This is a tutorial to", getWidth() / 2, 100, Graphics.HCENTER | Graphics.TOP);
        graphics.drawString("give us basic understanding", getWidth() / 2, 100 + 15, Graphics.HCENTER | Graphics.TOP);
        graphics.drawString("on what components are", getWidth() / 2, 100 + 15 * 2, Graphics.HCENTER | Graphics.TOP);
        graphics.drawString("inside our Desktop PC.", getWidth() / 2, 100 + 15 * 3, Graphics.HCENTER | Graphics.TOP);
        graphics.drawString("For beginners who are", getWidth() / 2, 100 + 15 * 4, Graphics.HCENTER | Graphics.TOP);
        graphics.drawString("keen to start to built-up", getWidth() / 2, 100 + 15 * 5, Graphics.HCENTER | Graphics.TOP);
        graphics.drawString("upgrade their own PC DIY,", getWidth() / 2, 100 + 15 * 6, Graphics.HCENTER | Graphics.TOP);
        graphics.drawString("this software gives you", getWidth() / 2, 100 + 15 * 7, Graphics.HCENTER | Graphics.TOP);
        graphics.drawString("a quick start.", getWidth() / 2, 100 + 15 * 8, Graphics.HCENTER | Graphics.TOP);
    }

    private void pollKeys() {
        // getKeyStates reports presses latched since its previous call, so a quick tap between
        // frames is still caught.
        if((getKeyStates() & FIRE_PRESSED) != 0)
            exitRequested = 1;
    }

    // Fades the text in, and after the fire key fades it out before leaving the intro.
    private void updateFade() {
        if(exitRequested == 0) {
            // The check against 254 stops the increment at 255, the top of the colour range.
            if(intensity <= 254) intensity++;
        } else {
            if(intensity >= 1) intensity--;
        }
        // If fire comes at full brightness, this is reached after 255 fade-out frames;
        // showAnimation is then called on each later frame while the thread still runs.
        if(intensity == 0 && exitRequested == 1) {
            owner.showAnimation();
        }
    }

    public final void release() {
        graphics = null;
    }
}

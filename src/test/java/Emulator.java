import static org.junit.Assert.fail;

import java.util.Arrays;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Runs pcDIY in MicroEmulator with no display, as org.microemu.app.Headless does, and works it as
 * a user would: keys held across a frame, and what the emulator shows read back as pixels.
 */
final class Emulator {

    /** The right soft key: a negative, device-specific key code. */
    static final int SOFT_KEY = -7;

    /** The MIDlet the emulator runs now; starting another one destroys it. */
    static pcDIY midlet;

    private Emulator() {
    }

    /** Starts a new pcDIY, which replaces any earlier one, and waits for its first screen. */
    static void start() {
        Headless.main(new String[] {"--resizableDevice", "240", "320", "--appclassloader", "system", "pcDIY"});
        midlet = (pcDIY) MIDletBridge.getCurrentMIDlet();
        waitFor(Displayable.class, 5000);
    }

    /** Starts a new pcDIY and leaves the terms and the intro text by FIRE. */
    static void startToAnimation() {
        start();
        waitFor(TermsCanvas.class, 1000);
        fire();
        waitFor(IntroCanvas.class, 2000);
        fire();
        waitFor(AnimationCanvas.class, 10000);
    }

    /** Starts a new pcDIY and leaves the terms, the intro text and the animation by FIRE. */
    static void startToIntroScene() {
        startToAnimation();
        fire();
        waitFor(IntroScene3D.class, 2000);
    }

    /** Brings the running pcDIY to the main menu, starting a new one when it is elsewhere. */
    static void mainMenu() {
        if (midlet != null && MIDletBridge.getMIDletContext(midlet) != null
                && current() instanceof ComponentMenuCanvas) {
            return;
        }
        startToIntroScene();
        waitFor(LightAnimationCanvas.class, 10000);
        waitFor(ComponentMenuCanvas.class, 5000);
    }

    static Displayable current() {
        return Display.getDisplay(midlet).getCurrent();
    }

    /** Waits for a screen of the given class, failing past the timeout. */
    static Displayable waitFor(Class<?> screen, long timeoutMillis) {
        long deadline = System.currentTimeMillis() + timeoutMillis;
        while (true) {
            Displayable shown = current();
            if (screen.isInstance(shown)) {
                return shown;
            }
            if (System.currentTimeMillis() > deadline) {
                fail("expected " + screen.getName() + ", the emulator shows " + shown);
            }
            sleep(5);
        }
    }

    /** Waits for the transition and then for the screen it hands over to. */
    static Displayable through(Class<?> screen) {
        waitFor(LightAnimationCanvas.class, 3000);
        return waitFor(screen, 5000);
    }

    /**
     * Holds a key for a few frames, since the screens poll getKeyStates once a frame, and lets a
     * few frames pass after it, so that the next press is seen apart from this one.
     */
    static void press(int keyCode) {
        DisplayAccess display = MIDletBridge.getMIDletAccess(midlet).getDisplayAccess();
        display.keyPressed(keyCode);
        sleep(120);
        display.keyReleased(keyCode);
        sleep(150);
    }

    static void fire() {
        press(((Canvas) current()).getKeyCode(Canvas.FIRE));
    }

    static void up() {
        up(1);
    }

    static void down() {
        down(1);
    }

    static void up(int times) {
        for (int i = 0; i < times; i++) {
            press(((Canvas) current()).getKeyCode(Canvas.UP));
        }
    }

    static void down(int times) {
        for (int i = 0; i < times; i++) {
            press(((Canvas) current()).getKeyCode(Canvas.DOWN));
        }
    }

    /**
     * The pixels that the emulator shows. A screen redraws its buffer in place each frame, so a
     * read can fall between its clear and its text: two reads a frame apart must agree.
     */
    static int[] screen() {
        int[] last = read();
        while (true) {
            sleep(60);
            int[] now = read();
            if (Arrays.equals(now, last)) {
                return now;
            }
            last = now;
        }
    }

    /** The caption band, y 250 down. */
    static int[] caption() {
        return Arrays.copyOfRange(screen(), 250 * 240, 320 * 240);
    }

    private static int[] read() {
        Image image = Image.createImage(240, 320);
        MIDletBridge.getMIDletAccess(midlet).getDisplayAccess().paint(image.getGraphics());
        int[] pixels = new int[240 * 320];
        image.getRGB(pixels, 0, 240, 0, 0, 240, 320);
        return pixels;
    }

    static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }
}

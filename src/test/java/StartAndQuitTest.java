import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.microemu.MIDletBridge;

/**
 * The way in, from the terms to the main menu, and the ways out. Each test starts a new pcDIY.
 */
public class StartAndQuitTest {

    @Test
    public void termsComeFirstAndFireLeadsToTheIntroText() {
        Emulator.start();
        assertTrue(Emulator.current() instanceof TermsCanvas);
        Emulator.fire();
        Emulator.waitFor(IntroCanvas.class, 2000);
    }

    @Test
    public void introTextFadesOutAfterFireAndTheAnimationFollows() {
        Emulator.start();
        Emulator.fire();
        Emulator.waitFor(IntroCanvas.class, 2000);
        // Let the text fade in for a while, so that fading it out takes a while too.
        Emulator.sleep(2000);
        Emulator.fire();
        assertTrue(Emulator.current() instanceof IntroCanvas);
        Emulator.waitFor(AnimationCanvas.class, 5000);
    }

    @Test
    public void animationLeadsToTheIntroSceneOnFireOrAtItsEnd() {
        Emulator.startToIntroScene();

        Emulator.startToAnimation();
        long started = System.currentTimeMillis();
        Emulator.waitFor(IntroScene3D.class, 30000);
        // 274 frames of at least 50 ms each, less the press that opened the animation.
        assertTrue(System.currentTimeMillis() - started >= 12500);
    }

    @Test
    public void introSceneHandsOverByItselfThroughTheTransitionToTheMainMenu() {
        Emulator.startToIntroScene();
        long started = System.currentTimeMillis();
        Emulator.waitFor(LightAnimationCanvas.class, 10000);
        // 41 frames of at least 100 ms each, less the press that opened the scene.
        assertTrue(System.currentTimeMillis() - started >= 3500);
        Emulator.waitFor(ComponentMenuCanvas.class, 5000);
    }

    @Test
    public void softKeyQuitsFromTheTermsAndFromTheMainMenu() {
        Emulator.start();
        assertQuitsOnSoftKey();
        Emulator.mainMenu();
        assertQuitsOnSoftKey();
    }

    private static void assertQuitsOnSoftKey() {
        pcDIY midlet = Emulator.midlet;
        Emulator.press(Emulator.SOFT_KEY);
        long deadline = System.currentTimeMillis() + 2000;
        while (MIDletBridge.getMIDletContext(midlet) != null && System.currentTimeMillis() < deadline) {
            Emulator.sleep(10);
        }
        // notifyDestroyed ends the MIDlet's context, and destroyApp has let go of the light.
        assertNull(MIDletBridge.getMIDletContext(midlet));
        assertNull(midlet.light);
    }
}

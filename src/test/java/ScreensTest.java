import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import javax.microedition.lcdui.Displayable;

import org.junit.Before;
import org.junit.Test;
import org.microemu.MIDletAccess;
import org.microemu.MIDletBridge;

/**
 * Everything from the main menu on. The tests share one running pcDIY: each starts and ends at
 * the main menu.
 */
public class ScreensTest {

    /** The part screens in the order of the COMPONENTS list. */
    private static final Class<?>[] PARTS = {CpuCanvas.class, MotherboardTipsCanvas.class,
        RamInfoCanvas.class, HddInfoCanvas.class, FloppyCanvas.class, InfoCanvas.class,
        PsuInfoCanvas.class, VideoCardTipsCanvas.class, NicCanvas.class, SoundCardCanvas.class};

    /** How many captions each part screen shows before its blank phase. */
    private static final int[] CAPTIONS = {4, 5, 3, 2, 3, 3, 3, 3, 2, 3};

    @Before
    public void atMainMenu() {
        Emulator.mainMenu();
    }

    @Test
    public void mainMenuOpensEachEntryAndEachLeadsBack() {
        Emulator.fire();
        Emulator.through(TutorialCanvas.class);
        Emulator.press(Emulator.SOFT_KEY);
        Emulator.through(ComponentMenuCanvas.class);

        Emulator.down();
        Emulator.fire();
        Emulator.through(ExpansionMenuCanvas.class);
        Emulator.press(Emulator.SOFT_KEY);
        Emulator.through(ComponentMenuCanvas.class);

        Emulator.down(2);
        Emulator.fire();
        Emulator.through(InstructionScreen.class);
        Emulator.fire();
        Emulator.through(ComponentMenuCanvas.class);

        // The credits come up without the transition, and FIRE leaves them through it.
        Emulator.down(3);
        Emulator.fire();
        Emulator.waitFor(CreditsCanvas.class, 1000);
        Emulator.fire();
        Emulator.through(ComponentMenuCanvas.class);
    }

    @Test
    public void tutorialStepsThroughItsAnimationsOnFireToTheMainMenu() {
        Emulator.fire();
        Emulator.through(TutorialCanvas.class);
        long started = System.currentTimeMillis();
        while (Emulator.current() instanceof TutorialCanvas) {
            assertTrue("the tutorial did not end", System.currentTimeMillis() - started < 180000);
            Emulator.fire();
        }
        // FIRE is taken only between animations, which run 920 frames of at least 50 ms in all.
        assertTrue(System.currentTimeMillis() - started >= 45000);
        Emulator.through(ComponentMenuCanvas.class);
    }

    @Test
    public void listOpensEachPartWhoseSoftKeyLeadsBackToTheList() {
        Emulator.down();
        Emulator.fire();
        Emulator.through(ExpansionMenuCanvas.class);
        for (int part = 0; part < PARTS.length; part++) {
            Emulator.down(part);
            Emulator.fire();
            Emulator.through(PARTS[part]);
            Emulator.press(Emulator.SOFT_KEY);
            Emulator.through(ExpansionMenuCanvas.class);
        }
        Emulator.press(Emulator.SOFT_KEY);
        Emulator.through(ComponentMenuCanvas.class);
    }

    @Test
    public void partScreensPageThroughTheirCaptionsOnFireBackToTheList() {
        Emulator.down();
        Emulator.fire();
        Emulator.through(ExpansionMenuCanvas.class);
        for (int part = 0; part < PARTS.length; part++) {
            Emulator.down(part);
            Emulator.fire();
            Emulator.through(PARTS[part]);
            assertEquals(PARTS[part].getName(), CAPTIONS[part], captionsUntilLeft(PARTS[part]));
            Emulator.through(ExpansionMenuCanvas.class);
        }
        Emulator.press(Emulator.SOFT_KEY);
        Emulator.through(ComponentMenuCanvas.class);
    }

    /** Presses FIRE until the screen is left, and counts the captions it moved on from. */
    private static int captionsUntilLeft(Class<?> screen) {
        int changes = 0;
        int[] shown = Emulator.caption();
        long started = System.currentTimeMillis();
        while (screen.isInstance(Emulator.current())) {
            assertTrue("the part screen did not end", System.currentTimeMillis() - started < 30000);
            Emulator.fire();
            int[] now = Emulator.caption();
            if (screen.isInstance(Emulator.current()) && !Arrays.equals(now, shown)) {
                changes++;
                shown = now;
            }
        }
        return changes;
    }

    @Test
    public void instructionsPageWithDownAndUpWithinTheirTwoPagesAndFireLeads() {
        Emulator.down(2);
        Emulator.fire();
        Emulator.through(InstructionScreen.class);
        int[] first = Emulator.screen();
        Emulator.up();
        assertArrayEquals(first, Emulator.screen());
        Emulator.down();
        int[] abbreviations = Emulator.screen();
        assertFalse(Arrays.equals(first, abbreviations));
        Emulator.down();
        assertArrayEquals(abbreviations, Emulator.screen());
        Emulator.up();
        assertArrayEquals(first, Emulator.screen());
        Emulator.fire();
        Emulator.through(ComponentMenuCanvas.class);
    }

    @Test
    public void menusStopAtTheirFirstAndLastEntries() {
        assertStopsAtBothEnds(3);
        Emulator.down();
        Emulator.fire();
        Emulator.through(ExpansionMenuCanvas.class);
        assertStopsAtBothEnds(9);
        Emulator.press(Emulator.SOFT_KEY);
        Emulator.through(ComponentMenuCanvas.class);
    }

    /**
     * From the first entry: UP there, and DOWN on the last entry, leave the highlight alone. Ends
     * back on the first entry.
     */
    private static void assertStopsAtBothEnds(int lastEntry) {
        int[] first = Emulator.screen();
        Emulator.up();
        assertArrayEquals(first, Emulator.screen());
        Emulator.down(lastEntry);
        int[] last = Emulator.screen();
        assertFalse(Arrays.equals(first, last));
        Emulator.down();
        assertArrayEquals(last, Emulator.screen());
        Emulator.up(lastEntry);
    }

    @Test
    public void fireIsDroppedWhileACaptionOrATutorialAnimationCountsDown() {
        // The CPU screen holds its first caption for 21 frames (1.05 s); the tutorial's first
        // animation runs 31 (1.55 s). The waits leave room for slower frames.
        Emulator.down();
        Emulator.fire();
        Emulator.through(ExpansionMenuCanvas.class);
        Emulator.fire();
        Emulator.through(CpuCanvas.class);
        assertFireDroppedThenTaken(2500);
        Emulator.press(Emulator.SOFT_KEY);
        Emulator.through(ExpansionMenuCanvas.class);
        Emulator.press(Emulator.SOFT_KEY);
        Emulator.through(ComponentMenuCanvas.class);

        Emulator.fire();
        Emulator.through(TutorialCanvas.class);
        assertFireDroppedThenTaken(3500);
        Emulator.press(Emulator.SOFT_KEY);
        Emulator.through(ComponentMenuCanvas.class);
    }

    /** A FIRE at once leaves the caption; once the countdown is over, FIRE moves it on. */
    private static void assertFireDroppedThenTaken(long countdownMillis) {
        long started = System.currentTimeMillis();
        int[] caption = Emulator.caption();
        Emulator.fire();
        Emulator.sleep(countdownMillis - (System.currentTimeMillis() - started));
        assertArrayEquals(caption, Emulator.caption());
        Emulator.fire();
        assertFalse(Arrays.equals(caption, Emulator.caption()));
    }

    @Test
    public void startAppAfterAPauseKeepsTheCurrentScreen() throws Exception {
        Displayable shown = Emulator.current();
        MIDletAccess access = MIDletBridge.getMIDletAccess(Emulator.midlet);
        access.pauseApp();
        access.startApp();
        assertSame(shown, Emulator.current());
    }
}

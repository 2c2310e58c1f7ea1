/*
 * Shows a two-page help screen: a render thread reads the keys, redraws the current page into the
 * GameCanvas buffer and flushes it, aiming for one frame every 50 ms. pcDIY builds it in
 * showScreenForState, calls clearScreen and then startThread. FIRE returns through
 * pcDIY.showContentFromInstruction, which calls stopThread and then releaseGraphics. UP and DOWN
 * move between page 0 and page 1.
 */
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.GameCanvas;

final class InstructionScreen extends GameCanvas implements Runnable {

	private Graphics graphics;

	/**
	 * Each frame the loop checks that this field still holds its own thread, so setting it to null
	 * or starting a new thread ends the old loop at that check; volatile makes that write visible
	 * to the render thread.
	 */
	private volatile Thread renderThread = null;

	private long startTime;

	/**
	 * Holds the time that had passed when the thread last stopped; startThread subtracts it so
	 * that startTime carries on from that point.
	 */
	private long pauseTime;

	/**
	 * Target frame length in milliseconds: a frame that took 20 ms waits another 30 ms, and one
	 * that took 60 ms only yields.
	 */
	private int frameDelay = 50;

	private final pcDIY app;

	private int page = 0;

	/**
	 * Constructor
	 * 
	 */
	InstructionScreen(pcDIY app) {
		// Passing true suppresses key events for the game keys, so the getKeyStates poll in
		// handleKeys is the only way this screen reads input.
		super(true);

		this.app = app;

		setFullScreenMode(true);

		// This one Graphics draws into the off-screen buffer, and nothing drawn with it shows
		// until flushGraphics is called.
		graphics = getGraphics();
	}

	/**
	 * Setup render thread
	 * 
	 */
	public final synchronized void startThread() {
		// Start the render thread
		renderThread = new Thread(this);
		renderThread.start();
		startTime = System.currentTimeMillis() - pauseTime;
	}

	final void clearScreen() {
		graphics.setColor(0x000000);
		graphics.fillRect(0, 0, 240, 320);
	}

	/**
	 * Main render loop
	 * 
	 */
	public final void run() {
		Thread thisThread = Thread.currentThread();
		graphics.setFont(Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD,
				Font.SIZE_SMALL));

		try {
			while (thisThread == renderThread) {
				// This local hides the field of the same name and times only the current frame.
				final long startTime = System.currentTimeMillis();
				// Handle input
				handleKeys();

				// Draw text
				drawPage();

				// Push the rendered graphics to device screen
				flushGraphics();

				System.gc();
				// Calculate time passed
				long elapsed = System.currentTimeMillis() - startTime;

				// Pause?
				if (elapsed < frameDelay) {
					// wait must hold this object's monitor, so the timed pause runs inside this
					// block.
					synchronized (this) {
						this.wait(frameDelay - elapsed);
					}
				} else {
					Thread.yield();
				}
			}
		} catch (InterruptedException e) {
			// Ignore
		} catch (Exception e) {
			// Ignore
		}
	}

	/**
	 * Stop render thread
	 * 
	 */
	public final synchronized void stopThread() {
		pauseTime = System.currentTimeMillis() - startTime;
		renderThread = null;
	}

	/**
	 * Handle key events
	 * 
	 */
	private void handleKeys() {
		// One read a frame: each read clears the latched presses.
		int keyStates = getKeyStates();
		// Done, back to content screen
		if ((keyStates & GameCanvas.FIRE_PRESSED) != 0) {
			// FIRE is tested first, so a frame where FIRE and UP or DOWN are both latched leaves
			// the screen without changing page.
			app.showContentFromInstruction();
		}
		// Previous page
		else if ((keyStates & GameCanvas.UP_PRESSED) != 0) {
			// Page stays in the range 0 to 1: UP only moves from 1 to 0 and DOWN only from 0 to 1,
			// so extra presses at either end do nothing.
			if (page == 1) {
				page = 0;
			}
		}
		// Next page
		else if ((keyStates & GameCanvas.DOWN_PRESSED) != 0) {
			if (page == 0) {
				page = 1;
			}
		}
	}

	/**
	 * Draw instruction
	 * 
	 */
	private void drawPage() {
		if (page == 0) {
			// Clear screen
			graphics.setColor(0x000000);
			graphics.fillRect(0, 0, 240, 320);

			// Draw instructions
			graphics.setColor(0xFFFFFF);
			graphics.drawString("Instruction:", 10, 15,
					Graphics.LEFT | Graphics.TOP);
			graphics.drawString("Press Center key for", 10, 30,
					Graphics.LEFT | Graphics.TOP);
			graphics.drawString("step-by-step tutorial", 10, 45,
					Graphics.LEFT | Graphics.TOP);
			graphics.drawString("in the BASIC PC,", 10, 60,
					Graphics.LEFT | Graphics.TOP);
			graphics.drawString("or press the Right Softkey", 10, 75,
					Graphics.LEFT | Graphics.TOP);
			graphics.drawString("to return to Main Menu.", 10, 90,
					Graphics.LEFT | Graphics.TOP);
			graphics.drawString("Press the Right Softkey", 10, 105,
					Graphics.LEFT | Graphics.TOP);
			graphics.drawString("to go back to previous", 10, 120,
					Graphics.LEFT | Graphics.TOP);
			graphics.drawString("menu screen in Component", 10, 135,
					Graphics.LEFT | Graphics.TOP);
			graphics.drawString("Menu, or quit the application", 10, 150,
					Graphics.LEFT | Graphics.TOP);
			graphics.drawString("int the Main Menu.", 10, 165,
					Graphics.LEFT | Graphics.TOP);

			// The "v" marker at the bottom centre is drawn only on page 0, where DOWN still has a
			// page to go to.
			graphics.drawString("v", this.getWidth() / 2, 300,
					Graphics.HCENTER | Graphics.TOP);
		} else if (page == 1) {
			// Clear screen
			graphics.setColor(0x000000);
			graphics.fillRect(0, 0, 240, 320);

			// Draw abbreviations
			graphics.setColor(0xFFFFFF);
			graphics.drawString("Abbreviation:", 10, 15,
					Graphics.LEFT | Graphics.TOP);
			graphics.drawString("PSU : Power Supply Unit", 10, 30,
					Graphics.LEFT | Graphics.TOP);
			graphics.drawString("CPU : Central Processing", 10, 45,
					Graphics.LEFT | Graphics.TOP);
			graphics.drawString("          Unit", 10, 60,
					Graphics.LEFT | Graphics.TOP);
			graphics.drawString("ODD : Optical Disk Drive", 10, 75,
					Graphics.LEFT | Graphics.TOP);
			graphics.drawString("FDD : Floppy Disk Drive", 10, 90,
					Graphics.LEFT | Graphics.TOP);
			graphics.drawString("HDD : Hard Disk Drive", 10, 105,
					Graphics.LEFT | Graphics.TOP);
			graphics.drawString("VGA : Video Graphics", 10, 120,
					Graphics.LEFT | Graphics.TOP);
			graphics.drawString("          Accelarator", 10, 135,
					Graphics.LEFT | Graphics.TOP);
			graphics.drawString("NIC : Network Interface", 10, 150,
					Graphics.LEFT | Graphics.TOP);
			graphics.drawString("          Card", 10, 165,
					Graphics.LEFT | Graphics.TOP);
			graphics.drawString("ATX : Advanced Technology", 10, 180,
					Graphics.LEFT | Graphics.TOP);
			graphics.drawString("          eXtended", 10, 195,
					Graphics.LEFT | Graphics.TOP);
			graphics.drawString("LAN : Local Area Network", 10, 210,
					Graphics.LEFT | Graphics.TOP);
			graphics.drawString("AGP : Accelarated Graphic", 10, 225,
					Graphics.LEFT | Graphics.TOP);
			graphics.drawString("          Port", 10, 240,
					Graphics.LEFT | Graphics.TOP);
			graphics.drawString("PCI : Peripheral Component", 10, 255,
					Graphics.LEFT | Graphics.TOP);
			graphics.drawString("          Interconnect", 10, 270,
					Graphics.LEFT | Graphics.TOP);
		}
	}

	/**
	 * pcDIY calls this after stopThread, so the render loop ends at its next check and does not
	 * start another frame with a null Graphics.
	 */
	public final void releaseGraphics() {
		graphics = null;
	}
}

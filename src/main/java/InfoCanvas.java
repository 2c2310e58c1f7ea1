/*
 * Shows a single mesh, game.pcMesh6, spinning in place while pages of text about it appear in a
 * strip at the bottom of the screen. A started thread repeats the same steps each frame:
 * handleInput(), rotate(), render(), drawText(), then flushGraphics(). state and textFrame gate
 * paging: fire only advances once the current page has been shown for its minimum number of
 * frames. The screen is left through game.showContentFromPart6(), either from any negative key
 * code or when the fifth page is reached. clear() raises the shared light's intensity and stop()
 * puts it back to 1.0.
 */
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.GameCanvas;
import javax.microedition.m3g.Background;
import javax.microedition.m3g.Graphics3D;
import javax.microedition.m3g.Transform;

final class InfoCanvas extends GameCanvas implements Runnable {
	private Graphics graphics;
	private Graphics3D graphics3D;
	private Background background = null;
	/**
	 * 1 means the current page is still within its minimum display time and key presses are
	 * discarded. 0 means a fire press moves to the next page and sets this back to 1.
	 */
	private int state;
	private volatile Thread thread = null;
	private final pcDIY game;
	private long startTime;
	private Transform transform = new Transform();
	private long elapsedTime;
	/**
	 * Never reset between pages, so the limits in drawText() are cumulative. Page 0 needs 21
	 * increments (0 to 21) and each later page about 20 more frames, roughly 1 s at 50 ms per
	 * frame.
	 */
	private int textFrame = 0;
	private int textPage = 0;
	private int frameDelay = 50;


	InfoCanvas(pcDIY game) {
		super(true);
		state = 1;
		this.game = game;
		setFullScreenMode(true);
		graphics = getGraphics();
	}

	public final synchronized void start() {
		thread = new Thread(this);
		thread.start();
		startTime = System.currentTimeMillis() - elapsedTime;
	}

	/**
	 * Still called for non-game keys despite super(true). Any negative code leaves the screen at
	 * once, whatever page is showing.
	 */
	public final void keyPressed(int keyCode) {
		if (keyCode < 0) {
			game.showContentFromPart6();
		}
	}

	final void clear() {
		graphics.setColor(0);
		graphics.fillRect(0, 0, 240, 320);
		// Raises the shared light for this screen; stop() lowers it to 1.0 again.
		game.light.setIntensity(2.0f);
	}

	public final void run() {
		background = new Background();
		background.setColor(0);
		graphics.setFont(Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_SMALL));
		Thread thread = Thread.currentThread();

		// Runs on every start(), so unlike the frame-driven scene, a restart resets the mesh's
		// rotation.
		setupScene();

		try {
			while (true) {
				if (thread != this.thread) {
					break;
				}

				long startTime = System.currentTimeMillis();

				handleInput();
				rotate();
				render();
				drawText();
				flushGraphics();
				System.gc();

				long elapsedTime = System.currentTimeMillis() - startTime;

				if (elapsedTime < frameDelay) {
					synchronized (this) {
						wait(frameDelay - elapsedTime);
					}
				} else {
					Thread.yield();
				}
			}
		} catch (InterruptedException e) {
		} catch (Exception e) {
		}
	}

	public final synchronized void stop() {
		elapsedTime = System.currentTimeMillis() - startTime;
		thread = null;
		game.light.setIntensity(1.0f);
	}

	private void handleInput() {
		if (state == 0) {
			int keyStates = getKeyStates();

			if ((keyStates & FIRE_PRESSED) != 0) {
				textPage++;
				state = 1;
			}
		} else if (state == 1) {
			// discard key presses latched while the page is still showing
			getKeyStates();
		}
	}

	private void render() {
		try {
			graphics3D = Graphics3D.getInstance();
			graphics3D.bindTarget(graphics, true, Graphics3D.TRUE_COLOR | Graphics3D.ANTIALIAS | Graphics3D.DITHER);
			graphics3D.clear(background);
			graphics3D.render(game.pcMesh6, transform);
		} catch (Exception e) {
		} finally {
			graphics3D.releaseTarget();
		}
	}

	private void setupScene() {
		// The translation comes before the rotation, so the mesh turns about its own origin at (0,
		// 0.2, -4) rather than about the world origin.
		transform.setIdentity();
		transform.postTranslate(0.0f, 0.2f, -4.0f);
		transform.postRotate(-90.0f, 1.0f, 0.0f, 0.0f);
	}

	private void rotate() {
		// Turns about the mesh's local z, which after the -90° x rotation in setupScene() points
		// along world y. A full turn takes 360 / 4.5 = 80 frames, about 4 s.
		transform.postRotate(-4.5f, 0.0f, 0.0f, 1.0f);
	}

	private void drawText() {
		graphics.setColor(0);
		// Clears only the text strip from y 250 down, leaving the 3D image above it intact; the
		// 320 height runs past the bottom edge and is clipped.
		graphics.fillRect(0, 250, 240, 320);
		graphics.setColor(0xffffff);

		if (textPage == 0) {
			graphics.drawString("ODD is another way to store your", getWidth() / 2, 255, Graphics.TOP | Graphics.HCENTER);
			graphics.drawString("data. Advantages are fast", getWidth() / 2, 270, Graphics.TOP | Graphics.HCENTER);
			graphics.drawString("transfer speed, large capacity", getWidth() / 2, 285, Graphics.TOP | Graphics.HCENTER);
			graphics.drawString("and cheap storage media.", getWidth() / 2, 300, Graphics.TOP | Graphics.HCENTER);
			if (textFrame <= 20) {
				textFrame++;
			} else {
				state = 0;
			}
		} else if (textPage == 1) {
			graphics.drawString("The disadvantage is low storing", getWidth() / 2, 255, Graphics.TOP | Graphics.HCENTER);
			graphics.drawString("speed, that you need to -burn-", getWidth() / 2, 270, Graphics.TOP | Graphics.HCENTER);
			graphics.drawString("it to your media, which is actually", getWidth() / 2, 285, Graphics.TOP | Graphics.HCENTER);
			graphics.drawString("writing those binary code(I/O).", getWidth() / 2, 300, Graphics.TOP | Graphics.HCENTER);
			if (textFrame <= 40) {
				textFrame++;
			} else {
				state = 0;
			}
		} else if (textPage == 2) {
			graphics.drawString("Normal CDR/DVDR can only be", getWidth() / 2, 255, Graphics.TOP | Graphics.HCENTER);
			graphics.drawString("written once. For multiple", getWidth() / 2, 270, Graphics.TOP | Graphics.HCENTER);
			graphics.drawString("writings, you need to use", getWidth() / 2, 285, Graphics.TOP | Graphics.HCENTER);
			graphics.drawString("CDR-W/DVDR-W.", getWidth() / 2, 300, Graphics.TOP | Graphics.HCENTER);
			if (textFrame <= 60) {
				textFrame++;
			} else {
				state = 0;
			}
		} else if (textPage == 3) {
			// Page 3 draws no text; it only waits out its frames before fire can move on to page
			// 4.
			if (textFrame <= 80) {
				textFrame++;
			} else {
				state = 0;
			}
		} else if (textPage == 4) {
			// textPage stays at 4, so this call repeats on each frame until the thread is stopped.
			game.showContentFromPart6();
		}
	}

	public final void release() {
		// Only meaningful once the loop has stopped, because every frame reads these fields.
		graphics = null;
		graphics3D = null;
		background = null;
		transform = null;
	}
}

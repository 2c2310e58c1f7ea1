import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.GameCanvas;
import javax.microedition.m3g.Background;
import javax.microedition.m3g.Graphics3D;
import javax.microedition.m3g.Transform;

/**
 * Renders textMesh1 while fading the MIDlet's shared light, then moves on to the content screen by
 * itself.
 */
final class IntroScene3D extends GameCanvas implements Runnable {
	private Graphics graphics;

	private Graphics3D graphics3D;

	private volatile Thread renderThread = null;

	private long startTime;

	private long pauseTime;

	/**
	 * About 10 frames per second. The fade takes 41 frames, so the intro lasts at least 4.1 s.
	 */
	private int frameDelay = 100;

	private final pcDIY app;

	private Background background = null;

	// Transform for the text mesh
	private Transform textTransform = new Transform();

	float lightIntensity = 0.0f;

	/**
	 * Steps 0 to 20 raise the intensity 21 times, to about 1.05. Steps 21 to 40 lower it 20 times,
	 * to about 0.05. At step 41 the scene hands off.
	 */
	int fadeStep = 0;

	/**
	 * Constructor
	 * 
	 */
	IntroScene3D(pcDIY app) {
		super(true);

		this.app = app;

		setFullScreenMode(true);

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

		// Background
		background = new Background();
		background.setColor(0x000000);

		Thread thisThread = Thread.currentThread();

		// Runs once per thread start, and sets the transform afresh each time.
		setupScene();
		try {
			while (thisThread == renderThread) {
				// Keep track of the time
				final long startTime = System.currentTimeMillis();

				// Fading parameter
				fadeLight();

				// Do the rendering work
				render();

				// Push the rendered graphics to device screen
				flushGraphics();

				System.gc();
				// Calculate time passed
				long elapsed = System.currentTimeMillis() - startTime;

				// Pause? Sleep the rest of the frame time...
				if (elapsed < frameDelay) {
					synchronized (this) {
						this.wait(frameDelay - elapsed);
					}
				} else {
					// ...or, rendering took too long, yield and hope the
					// other threads may do something useful
					Thread.yield();
				}
			}
		} catch (InterruptedException e) {
			// ignore
		} catch (Exception e) {
			// ignore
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
	 * Render 3D image
	 * 
	 */
	private void render() {
		try {
			graphics3D = Graphics3D.getInstance();

			// The target is bound and released within each frame. The finally block releases it
			// even when rendering throws.
			graphics3D.bindTarget(graphics, true, Graphics3D.DITHER
					| Graphics3D.ANTIALIAS | Graphics3D.TRUE_COLOR);

			graphics3D.clear(background);

			// Render the mesh
			graphics3D.render(app.textMesh1, textTransform);
		} catch (Exception e) {

		} finally {
			graphics3D.releaseTarget();
		}
	}

	/**
	 * Setup mesh position
	 * 
	 */
	private void setupScene() {
		textTransform.setIdentity();
		// Position the mesh
		textTransform.postTranslate(0, 0, -3);
		// Rotate the mesh
		textTransform.postRotate(-60, 1, 0, 0);
		// The axis (0, 0, 10) points along z, so this turns the mesh about the z axis.
		textTransform.postRotate(45, 0, 0, 10);
		textTransform.postTranslate(0.7f, 0, 0);
	}

	/**
	 * Fade effect
	 * 
	 */
	private void fadeLight() {
		if (fadeStep <= 20) {
			lightIntensity += 0.05f;
			fadeStep++;

			// This changes the light object shared by all screens, not a copy.
			app.light.setIntensity(lightIntensity);
		} else if (fadeStep <= 40) {
			lightIntensity -= 0.05f;
			fadeStep++;

			app.light.setIntensity(lightIntensity);
		} else {
			// Back to full light before transition
			app.light.setIntensity(1.0f);

			// This runs on this render thread. The transition stops the loop and releases this
			// canvas's fields before the current frame finishes.
			app.showContent();
		}
	}

	public final void releaseGraphics() {
		graphics = null;
		graphics3D = null;
		background = null;
		// Clears the MIDlet's textMesh1, which only this screen renders.
		app.textMesh1 = null;
		textTransform = null;
	}
}

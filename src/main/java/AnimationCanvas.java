/*
 * Plays a scripted 3D assembly animation of eight meshes held by the game, each placed by its own
 * Transform. start() spawns a thread that runs run(). run() repeats handleInput(), animate(),
 * render() and flushGraphics() about every 50 ms until stop() clears the thread field. Control
 * returns through game.showIntroScene(), either on a fire press or once the script ends. The frame
 * counter and the transforms persist across stop() and start(), so a restarted thread resumes
 * where the animation left off. release() drops the references once the canvas is no longer
 * needed.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.GameCanvas;
import javax.microedition.m3g.Background;
import javax.microedition.m3g.Graphics3D;
import javax.microedition.m3g.Transform;

final class AnimationCanvas extends GameCanvas implements Runnable {
	private Graphics graphics;
	private Graphics3D graphics3D;
	/**
	 * Created in run() rather than the constructor; it only sets the black clear colour for each
	 * 3D frame.
	 */
	private Background background = null;
	/**
	 * The loop in run() compares itself with this field each frame, so setting it to null in
	 * stop(), or replacing it in start(), makes the old thread exit.
	 */
	private volatile Thread thread = null;
	private final pcDIY game;
	/**
	 * The run loop uses locals of the same name, so this field and elapsedTime are only read and
	 * written by start() and stop().
	 */
	private long startTime;
	/**
	 * Each transform belongs to one mesh and only accumulates small steps, so its value is the
	 * product of every step applied so far.
	 */
	private Transform motherboardTransform = new Transform();
	private Transform cpuTransform = new Transform();
	private Transform hddTransform = new Transform();
	private Transform fddTransform = new Transform();
	private Transform memoryCardTransform = new Transform();
	private Transform oddTransform = new Transform();
	private Transform heatsinkTransform = new Transform();
	private Transform caseTransform = new Transform();
	private long elapsedTime;
	/**
	 * Index into the script in animate(); it advances by one per frame from 0 up to 274 and is
	 * never reset.
	 */
	private int frame = 0;
	private int frameDelay = 50;


	AnimationCanvas(pcDIY game) {
		// true suppresses key events for game keys, so fire is read by polling getKeyStates() in
		// handleInput().
		super(true);
		this.game = game;
		setFullScreenMode(true);
		graphics = getGraphics();
	}

	public final synchronized void start() {
		thread = new Thread(this);
		thread.start();
		// startTime is set back by elapsedTime saved in stop(), so it counts only time spent
		// running.
		startTime = System.currentTimeMillis() - elapsedTime;
	}

	final void clear() {
		graphics.setColor(0);
		// Paints a fixed 240×320 area black, whatever the real screen size.
		graphics.fillRect(0, 0, 240, 320);
	}

	public final void run() {
		background = new Background();
		background.setColor(0);
		// Captured once so the loop can tell whether it is still the thread that start()
		// installed.
		Thread thread = Thread.currentThread();

		// After a restart the transforms already hold the scene and animate()'s progress.
		if (frame == 0) {
			setupScene();
		}

		try {
			while (true) {
				if (thread != this.thread) {
					break;
				}

				long startTime = System.currentTimeMillis();

				handleInput();
				animate();
				render();
				flushGraphics();
				System.gc();

				long elapsedTime = System.currentTimeMillis() - startTime;

				// If the frame took 20 ms, the thread waits the remaining 30 ms; a frame at or
				// over 50 ms only yields, so slow frames slow the animation rather than skipping
				// steps.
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
		// Saves how long the thread ran so the next start() can continue the count.
		elapsedTime = System.currentTimeMillis() - startTime;
		thread = null;
	}

	private void handleInput() {
		int keyStates = getKeyStates();

		// getKeyStates() also reports a press made since the last call, so a short tap between
		// frames is still seen.
		if ((keyStates & FIRE_PRESSED) != 0) {
			game.showIntroScene();
		}
	}

	private void render() {
		try {
			graphics3D = Graphics3D.getInstance();
			// Each bindTarget() here is matched by releaseTarget() in the finally block, even when
			// a render call throws.
			graphics3D.bindTarget(graphics, true, Graphics3D.TRUE_COLOR | Graphics3D.ANTIALIAS | Graphics3D.DITHER);
			graphics3D.clear(background);
			graphics3D.render(game.pcMesh1, motherboardTransform);
			graphics3D.render(game.pcMesh2, cpuTransform);
			graphics3D.render(game.pcMesh3, hddTransform);
			graphics3D.render(game.pcMesh4, fddTransform);
			graphics3D.render(game.pcMesh5, memoryCardTransform);
			graphics3D.render(game.pcMesh6, oddTransform);
			graphics3D.render(game.pcMesh10, heatsinkTransform);
			graphics3D.render(game.pcMesh11, caseTransform);
		} catch (Exception e) {
		} finally {
			graphics3D.releaseTarget();
		}
	}

	private void setupScene() {
		// These offsets add to the later moves. The heatsink starts at z +1 and moves 5 × -2.0 in
		// frames 114 to 118, ending at z -9. The ODD starts at +2 and moves 6 × -1.2, ending at
		// -5.2. The FDD starts at +2 and moves 5 × -1.2, ending at -4.0.
		heatsinkTransform.postTranslate(0.0f, 0.0f, 1.0f);

		oddTransform.postTranslate(0.0f, 0.0f, 2.0f);

		fddTransform.postTranslate(0.0f, 0.0f, 2.0f);
	}

	/**
	 * One branch runs per frame and each call post-multiplies a small step, so totals add up. The
	 * case moves 11 frames × -0.8 = -8.8 in z, then turns 9 × 5° = 45° about y. A translation
	 * after a rotation moves along the already rotated axes. Frames 0 to 273 give 274 frames, at
	 * least about 13.7 s at 50 ms per frame.
	 */
	private void animate() {
		if (frame <= 10) {
			caseTransform.postTranslate(0.0f, 0.0f, -0.8f);
			frame++;
		} else if (frame > 10 && frame <= 19) {
			caseTransform.postRotate(5.0f, 0.0f, 1.0f, 0.0f);
			frame++;
		} else if (frame > 19 && frame <= 37) {
			caseTransform.postRotate(-5.0f, 1.0f, 0.0f, 0.0f);
			frame++;
		} else if (frame > 37 && frame <= 42) {
			// Frames 38 to 42 move the motherboard 5 × -1.6 = -8.0 in z. Frames 43 to 60 then turn
			// it 18 × -5° = -90° about z, and frames 61 to 69 turn it 9 × 5° = 45° about x.
			motherboardTransform.postTranslate(0.0f, 0.0f, -1.6f);
			frame++;
		} else if (frame > 42 && frame <= 60) {
			motherboardTransform.postRotate(-5.0f, 0.0f, 0.0f, 1.0f);
			frame++;
		} else if (frame > 60 && frame <= 69) {
			motherboardTransform.postRotate(5.0f, 1.0f, 0.0f, 0.0f);
			frame++;
		} else if (frame > 69 && frame <= 75) {
			motherboardTransform.postTranslate(0.0f, 0.0f, -0.15f);
			frame++;
		} else if (frame > 75 && frame <= 80) {
			motherboardTransform.postTranslate(0.1f, 0.0f, 0.0f);
			frame++;
		} else if (frame > 80 && frame <= 86) {
			motherboardTransform.postTranslate(0.0f, -0.15f, 0.0f);
			frame++;
		} else if (frame > 86 && frame <= 91) {
			// Frames 87 to 91 move the CPU 5 × -1.6 = -8.0 in z, then frames 92 to 97 turn it 6 ×
			// -7.5° = -45° about y.
			cpuTransform.postTranslate(0.0f, 0.0f, -1.6f);
			frame++;
		} else if (frame > 91 && frame <= 97) {
			cpuTransform.postRotate(-7.5f, 0.0f, 1.0f, 0.0f);
			frame++;
		} else if (frame > 97 && frame <= 102) {
			cpuTransform.postTranslate(-0.2f, 0.0f, 0.0f);
			frame++;
		} else if (frame > 102 && frame <= 107) {
			cpuTransform.postTranslate(0.0f, 0.1f, 0.0f);
			frame++;
		} else if (frame > 107 && frame <= 113) {
			cpuTransform.postTranslate(0.0f, 0.0f, -0.15f);
			frame++;
		} else if (frame > 113 && frame <= 118) {
			heatsinkTransform.postTranslate(0.0f, 0.0f, -2.0f);
			frame++;
		} else if (frame > 118 && frame <= 124) {
			heatsinkTransform.postRotate(22.5f, 0.0f, 1.0f, 0.0f);
			frame++;
		} else if (frame > 124 && frame <= 129) {
			heatsinkTransform.postTranslate(0.10f, 0.0f, 0.0f);
			frame++;
		} else if (frame > 129 && frame <= 134) {
			heatsinkTransform.postTranslate(0.0f, 0.10f, 0.0f);
			frame++;
		} else if (frame > 134 && frame <= 135) {
			heatsinkTransform.postTranslate(0.0f, 0.0f, 0.10f);
			frame++;
		} else if (frame > 135 && frame <= 140) {
			// Frames 136 to 140 move the memory card 5 × -1.6 = -8.0, then frames 141 to 146 turn
			// it 6 × -22.5° = -135° about y.
			memoryCardTransform.postTranslate(0.0f, 0.0f, -1.6f);
			frame++;
		} else if (frame > 140 && frame <= 146) {
			memoryCardTransform.postRotate(-22.5f, 0.0f, 1.0f, 0.0f);
			frame++;
		} else if (frame > 146 && frame <= 148) {
			memoryCardTransform.postTranslate(0.0f, 0.1f, 0.0f);
			frame++;
		} else if (frame > 148 && frame <= 152) {
			memoryCardTransform.postTranslate(-0.2f, 0.0f, 0.0f);
			frame++;
		} else if (frame > 152 && frame <= 163) {
			// Frames 153 to 163 move the HDD 11 × -0.8 = -8.8 in z. Frames 164 to 168 then turn it
			// 5 × -18° = -90° about x, and frames 169 to 173 turn it 5 × 9° = 45° about z.
			hddTransform.postTranslate(0.0f, 0.0f, -0.8f);
			frame++;
		} else if (frame > 163 && frame <= 168) {
			hddTransform.postRotate(-18.0f, 1.0f, 0.0f, 0.0f);
			frame++;
		} else if (frame > 168 && frame <= 173) {
			hddTransform.postRotate(9.0f, 0.0f, 0.0f, 1.0f);
			frame++;
		} else if (frame > 173 && frame <= 175) {
			hddTransform.postTranslate(0.0f, 0.0f, -0.1f);
			frame++;
		} else if (frame > 175 && frame <= 181) {
			oddTransform.postTranslate(0.0f, 0.0f, -1.2f);
			frame++;
		} else if (frame > 181 && frame <= 186) {
			oddTransform.postRotate(-18.0f, 1.0f, 0.0f, 0.0f);
			frame++;
		} else if (frame > 186 && frame <= 191) {
			oddTransform.postRotate(9.0f, 0.0f, 0.0f, 1.0f);
			frame++;
		} else if (frame > 191 && frame <= 197) {
			oddTransform.postTranslate(0.0f, 0.0f, 0.31f);
			frame++;
		} else if (frame > 197 && frame <= 201) {
			oddTransform.postTranslate(0.65f, 0.0f, 0.0f);
			frame++;
		} else if (frame > 201 && frame <= 214) {
			oddTransform.postTranslate(0.0f, 0.1f, 0.0f);
			frame++;
		} else if (frame > 214 && frame <= 219) {
			fddTransform.postTranslate(0.0f, 0.0f, -1.2f);
			frame++;
		} else if (frame > 219 && frame <= 224) {
			fddTransform.postRotate(-18.0f, 1.0f, 0.0f, 0.0f);
			frame++;
		} else if (frame > 224 && frame <= 229) {
			fddTransform.postRotate(9.0f, 0.0f, 0.0f, 1.0f);
			frame++;
		} else if (frame > 229 && frame <= 234) {
			fddTransform.postTranslate(0.63f, 0.0f, 0.0f);
			frame++;
		} else if (frame > 234 && frame <= 243) {
			fddTransform.postTranslate(0.0f, 0.21f, 0.0f);
			frame++;
		} else if (frame > 243 && frame <= 273) {
			// all parts fly apart
			motherboardTransform.postTranslate(0.0f, 0.0f, 0.5f);
			// Frames 244 to 273 give 30 frames, so the CPU moves 30 along its own rotated z axis.
			// Each part drifts along its own local axes.
			cpuTransform.postTranslate(0.0f, 0.0f, 1.0f);
			hddTransform.postTranslate(-1.0f, 0.0f, 0.0f);
			fddTransform.postTranslate(0.0f, -0.5f, 0.0f);
			memoryCardTransform.postTranslate(1.0f, 0.0f, 0.0f);
			oddTransform.postTranslate(0.0f, -0.5f, 0.0f);
			heatsinkTransform.postTranslate(0.0f, 0.0f, -1.5f);
			caseTransform.postTranslate(0.5f, 0.0f, 0.0f);
			frame++;
		} else {
			// frame is not advanced here, so this call repeats on every later frame until the loop
			// stops.
			game.showIntroScene();
		}
	}

	public final void release() {
		// Only meaningful once the loop has stopped, since render() and animate() read these
		// fields every frame.
		graphics = null;
		graphics3D = null;
		background = null;
		motherboardTransform = null;
		cpuTransform = null;
		hddTransform = null;
		fddTransform = null;
		memoryCardTransform = null;
		oddTransform = null;
		heatsinkTransform = null;
		caseTransform = null;
	}
}

/*
 * Plays a step-by-step 3D animation of a desktop PC being assembled on a full-screen MIDP game
 * canvas, using M3G, with a text caption under each step. start() launches a worker thread that
 * runs a fixed sequence each pass: poll keys, advance the animation, render the meshes, draw the
 * caption and flush. It repeats this at most about every 50 ms until stop() clears the thread
 * field. The meshes and the light belong to the shared pcDIY object, while this canvas owns one
 * Transform per mesh; setupScene() places each one once, and advanceAnimation() then changes it
 * frame by frame. tutorialStep selects both the motion and the caption: a step's motion runs while
 * phase is 1, then phase drops to 0 until FIRE is pressed. releaseResources() drops the references
 * once the loop has stopped.
 */
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.GameCanvas;
import javax.microedition.m3g.Background;
import javax.microedition.m3g.Graphics3D;
import javax.microedition.m3g.Transform;

/**
 * The canvas is itself the Runnable its render thread executes, so the animation state lives in
 * plain fields that run() reads and writes on that thread.
 */
final class TutorialCanvas
  extends GameCanvas
  implements Runnable
{
  /**
   * Shared game object that supplies the meshes, the light and the showContentFromTutorial() exit;
   * this canvas reads and writes its fields directly.
   */
  private final pcDIY game;

  /**
   * Graphics for the GameCanvas off-screen buffer, fetched once in the constructor. It is both the
   * 2D surface for captions and the target that Graphics3D binds to, and nothing drawn on it is
   * visible until flushGraphics() runs.
   */
  private Graphics canvasGraphics;
  /**
   * Set to the Graphics3D singleton on every render() call and kept only so releaseResources() can
   * drop it.
   */
  private Graphics3D graphics3D;

  /**
   * Identity of the current render thread. run() keeps looping only while this still equals its
   * own thread, so nulling it in stop() or replacing it with a second start() ends the old loop
   * after its current frame. volatile makes the write visible to the looping thread without a
   * lock.
   */
  private volatile Thread thread = null;
  /**
   * Works with pauseOffset to carry running time across stop and start: start sets elapsedMillis =
   * now - pauseOffset, and stop sets pauseOffset = now - elapsedMillis. Starting at 1000 ms with
   * offset 0 gives 1000; stopping at 4000 gives an offset of 3000; restarting at 10000 gives 7000,
   * so now - elapsedMillis is again 3000.
   */
  private long elapsedMillis;
  /**
   * Running time accumulated up to the last stop(); it is zero before the first one.
   */
  private long pauseOffset;
  /**
   * Target frame length in milliseconds; 1000 / 50 gives at most 20 frames per second. run() only
   * waits out the rest of a fast frame and never shortens a slow one.
   */
  private int frameDelay = 50; // ~20 fps

  /**
   * Created on the render thread at the top of run(); render() clears the bound target with it on
   * every frame.
   */
  private Background background = null;

  /**
   * One Transform per component mesh, paired with its mesh by position in render(). Each starts as
   * identity, and setupScene() and advanceAnimation() only ever post-multiply. Each therefore
   * holds the combined effect of every move made so far, and a step cannot be replayed without
   * recreating the transforms.
   */
  private Transform motherboard = new Transform();
  private Transform cpu = new Transform();
  private Transform hdd = new Transform();
  private Transform fdd = new Transform();
  private Transform memoryCard = new Transform();
  private Transform odd = new Transform();
  private Transform nic = new Transform();
  private Transform heatsink = new Transform();
  private Transform pcCase = new Transform();
  private Transform vgaCard = new Transform();
  private Transform soundCard = new Transform();
  private Transform psu = new Transform();

  /**
   * Same scheme for the six cable meshes, which also spin about their local Z axis on every frame
   * whatever the phase.
   */
  private Transform frontPanelCable = new Transform();
  private Transform fddCable = new Transform();
  private Transform hddCable = new Transform();
  private Transform atxCable = new Transform();
  private Transform atxPowerCable = new Transform();
  private Transform fddPowerCable = new Transform();

  // --- Animation state ---
  private int animationStep = 0;
  /**
   * Index of the current tutorial step, from 0 to 46. It only increases, by one per FIRE press
   * while waiting, and drives both advanceAnimation() and drawCaption(). animationStep, declared
   * just above, is one frame counter that is never reset, so each step's ranges continue from
   * where the previous step left it.
   */
  private int tutorialStep = 0;
  /**
   * Starts at 1, so step 0's motion plays at once without a key press.
   */
  private int phase = 1; // 1 = animating, 0 = waiting


  /**
   * super(true) stops game keys such as FIRE from reaching keyPressed(), so the tutorial advances
   * only through getKeyStates() polling in pollKeys(); other keys still arrive in keyPressed().
   */
  TutorialCanvas(pcDIY game)
  {
    super(true);
    this.game = game;
    setFullScreenMode(true);
    this.canvasGraphics = getGraphics();
  }

  /**
   * Starts a fresh render thread and rebases elapsedMillis on the saved pauseOffset. It shares the
   * instance lock with stop(), so the thread reference and the two time fields change together. If
   * a thread is already running, the new reference makes the old loop exit at its next check.
   */
  public final synchronized void start()
  {
    thread = new Thread(this);
    thread.start();
    elapsedMillis = System.currentTimeMillis() - pauseOffset;
  }

  /**
   * Acts only on negative key codes, which MIDP uses for keys outside the standard set, and any
   * such key leaves the tutorial at once through the game object. Game keys never reach this
   * method because of super(true), and positive codes are ignored.
   */
  public final void keyPressed(int keyCode)
  {
    if (keyCode < 0) {
      game.showContentFromTutorial();
    }
  }

  /**
   * Clears the drawing surface to white, brightens the shared light and gives each transform its
   * starting placement. The offsets are post-multiplied onto the existing matrices, so this
   * assumes identity transforms; nothing here resets them, and a second call would add the offsets
   * again.
   */
  final void setupScene()
  {
    // Fills a fixed 240 by 320 pixel area rather than the reported canvas size.
    canvasGraphics.setColor(0xFFFFFF);
    canvasGraphics.fillRect(0, 0, 240, 320);

    // Raised to 2.0 for this scene; stop() sets it back to 1.0.
    game.light.setIntensity(2.0F);

    // Every component starts at the same offset (0, 1, 2) and is moved away from it only by its
    // own tutorial steps.
    motherboard.postTranslate(0, 1, 2);
    cpu.postTranslate(0, 1, 2);
    hdd.postTranslate(0, 1, 2);
    fdd.postTranslate(0, 1, 2);
    memoryCard.postTranslate(0, 1, 2);
    odd.postTranslate(0, 1, 2);
    nic.postTranslate(0, 1, 2);
    heatsink.postTranslate(0, 1, 2);
    pcCase.postTranslate(0, 1, 2);
    vgaCard.postTranslate(0, 1, 2);
    soundCard.postTranslate(0, 1, 2);
    psu.postTranslate(0, 1, 2);

    // Cables start at (0, 4, -1). The translation is applied before the rotation below, so the
    // rotation turns each cable about its own origin at that point instead of swinging it around
    // the scene origin.
    frontPanelCable.postTranslate(0, 4, -1);
    fddCable.postTranslate(0, 4, -1);
    hddCable.postTranslate(0, 4, -1);
    atxCable.postTranslate(0, 4, -1);
    atxPowerCable.postTranslate(0, 4, -1);
    fddPowerCable.postTranslate(0, 4, -1);

    // A -90 degree turn about X maps local +Z onto scene +Y. The per-frame spin about local Z in
    // advanceAnimation() therefore turns each cable about the scene's Y axis, and the Z slides in
    // steps 40 to 45 move cables along scene Y.
    frontPanelCable.postRotate(-90.0F, 1.0F, 0.0F, 0.0F);
    fddCable.postRotate(-90.0F, 1.0F, 0.0F, 0.0F);
    hddCable.postRotate(-90.0F, 1.0F, 0.0F, 0.0F);
    atxCable.postRotate(-90.0F, 1.0F, 0.0F, 0.0F);
    atxPowerCable.postRotate(-90.0F, 1.0F, 0.0F, 0.0F);
    fddPowerCable.postRotate(-90.0F, 1.0F, 0.0F, 0.0F);
  }

  /**
   * Body of the render loop. It builds the background and the caption font on this thread, then
   * runs one frame per pass. Keys are read before the animation advances, so a FIRE press takes
   * effect in the same frame. The 3D scene is drawn before the caption, so the caption band covers
   * its lower part. Nothing reaches the screen until flushGraphics(). Both catch blocks sit
   * outside the while, so any exception thrown out of a frame ends the loop without notice.
   */
  public final void run()
  {
    this.background = new Background();
    this.background.setColor(0x000000);

    // The font is set once; drawCaption() relies on it for every string, and render() never
    // changes it.
    canvasGraphics.setFont(Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_SMALL));
    // Captured once so that each pass compares itself with the thread field, which stop() or a new
    // start() can change at any time.
    Thread currentThread = Thread.currentThread();
    try
    {
      while (currentThread == thread)
      {
        long startTime = System.currentTimeMillis();

        this.pollKeys();
        this.advanceAnimation();
        this.render();
        drawCaption();
        flushGraphics();
        // Requests a garbage collection after every frame, before the frame time is measured, so
        // its cost counts toward the 50 ms budget.
        System.gc();

        // Timing example: a frame that takes 20 ms waits the remaining 30 ms, while one that takes
        // 50 ms or more does not wait and only yields.
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed < frameDelay)
        {
          // wait() needs this object's monitor and releases it while waiting, so the synchronized
          // start() and stop() can run during the pause. No code here calls notify, so each wait
          // ends when its timeout expires, and the loop condition then sees any change to the
          // thread field.
          synchronized (this)
          {
            wait(frameDelay - elapsed);
          }
        }
        else
        {
          // An overrunning frame only yields, giving other threads a turn before the next frame
          // starts immediately.
          Thread.yield();
        }
      }
    }
    catch (InterruptedException e) { }
    catch (Exception e) { }
  }

  /**
   * Ends the render loop, records the running time for the next start() and sets the shared light
   * back to 1.0, undoing setupScene(). The loop notices the null thread only at its next condition
   * check, so a frame already in progress still completes after this returns.
   */
  public final synchronized void stop()
  {
    pauseOffset = System.currentTimeMillis() - elapsedMillis;
    thread = null;
    game.light.setIntensity(1.0F);
  }

  /**
   * Advances the tutorial only from the waiting phase: a FIRE press moves to the next step and
   * restarts animation. getKeyStates() reports keys pressed since its previous call and then
   * clears that latch. Calling it during animation therefore discards presses made mid-motion;
   * without that, a FIRE tapped during one motion would skip the pause after it.
   */
  private void pollKeys()
  {
    if (phase == 0)
    {
      if ((getKeyStates() & FIRE_PRESSED) != 0)
      {
        tutorialStep++;
        phase = 1;
      }
    }
    else if (phase == 1)
    {
      // read and discard key states while animating
      getKeyStates();
    }
  }

  /**
   * Draws every mesh with its paired transform into the off-screen buffer. bindTarget attaches the
   * singleton Graphics3D to canvasGraphics with antialiasing, dithering and true-color hints,
   * which M3G lets an implementation ignore, and clear() fills the viewport with the background.
   * releaseTarget in finally hands the 2D Graphics back for drawCaption() even after a failed
   * render call. Exceptions are swallowed here, so a failed render does not stop the loop.
   */
  private void render()
  {
    try
    {
      graphics3D = Graphics3D.getInstance();
      graphics3D.bindTarget(canvasGraphics, true, Graphics3D.ANTIALIAS | Graphics3D.DITHER | Graphics3D.TRUE_COLOR);
      graphics3D.clear(background);

      // Nothing in this method sets a camera or lights; each render(Node, Transform) call uses
      // whatever camera and lights the Graphics3D instance already holds.
      graphics3D.render(game.pcMesh1, motherboard);
      graphics3D.render(game.pcMesh2, cpu);
      graphics3D.render(game.pcMesh3, hdd);
      graphics3D.render(game.pcMesh4, fdd);
      graphics3D.render(game.pcMesh5, memoryCard);
      graphics3D.render(game.pcMesh6, odd);
      graphics3D.render(game.pcMesh7, nic);
      graphics3D.render(game.pcMesh10, heatsink);
      graphics3D.render(game.pcMesh11, pcCase);
      graphics3D.render(game.pcMesh12, vgaCard);
      graphics3D.render(game.pcMesh13, soundCard);
      graphics3D.render(game.pcMesh14, psu);

      graphics3D.render(game.connectMesh1, frontPanelCable);
      graphics3D.render(game.connectMesh2, fddCable);
      graphics3D.render(game.connectMesh3, hddCable);
      graphics3D.render(game.connectMesh4, atxCable);
      graphics3D.render(game.connectMesh5, atxPowerCable);
      graphics3D.render(game.connectMesh6, fddPowerCable);
    }
    catch (Exception e) { }
    finally
    {
      graphics3D.releaseTarget();
    }
  }

  /**
   * Advances the animation by one frame. While phase is 1, the branch for tutorialStep applies one
   * move to its component and increments animationStep. Each branch is a chain of ranges tested
   * against the running counter. Once the counter passes a branch's last bound, the branch sets
   * phase to 0 without incrementing, leaving the counter one past that bound, which is where the
   * next step's first range begins.
   */
  private void advanceAnimation()
  {
    // At -4.5 degrees per frame, each cable makes a full turn every 80 frames, about 4 seconds at
    // 20 frames per second. A rotation about Z commutes with a translation along Z, so the Z
    // slides later applied to these cables keep the same direction however far the cables have
    // spun.
    frontPanelCable.postRotate(-4.5F, 0, 0, 1);
    fddCable.postRotate(-4.5F, 0, 0, 1);
    hddCable.postRotate(-4.5F, 0, 0, 1);
    atxCable.postRotate(-4.5F, 0, 0, 1);
    atxPowerCable.postRotate(-4.5F, 0, 0, 1);
    fddPowerCable.postRotate(-4.5F, 0, 0, 1);

    if (phase == 1)
    {
      // Step 0 traced: counter values 0 to 15 give 16 frames of -0.8, moving the case 12.8 along
      // -Z; 16 to 25 give 10 frames of -9 degrees, a -90 degree turn about X; 26 to 30 give 5
      // frames of +9, a 45 degree turn about Z; at 31 the phase drops to 0.
      if (tutorialStep == 0)
      {
        if (animationStep <= 15)
        {
          pcCase.postTranslate(0, 0, -0.8F);
          animationStep++;
        }
        else if (animationStep <= 25)
        {
          pcCase.postRotate(-9, 1, 0, 0);
          animationStep++;
        }
        else if (animationStep <= 30)
        {
          pcCase.postRotate(9, 0, 0, 1);
          animationStep++;
        }
        else
        {
          phase = 0;
        }
      }

      else if (tutorialStep == 1)
      {
        // Steps 1 to 7 move the case and then return it. The moves are (-6, -4, -1.8), +1.0 Z,
        // +0.25 Z, (0, -4.5, -2), +1.5 Z, +1.5 Z and (6, 8.5, -0.45), which add up to exactly
        // zero, so after step 7 the case sits where step 0 left it. This step covers counter
        // values 31 to 40, ten frames.
        if (animationStep <= 40)
        {
          pcCase.postTranslate(-0.6F, -0.4F, -0.18F);
          animationStep++;
        }
        else
        {
          phase = 0;
        }
      }

      else if (tutorialStep == 2)
      {
        if (animationStep <= 50)
        {
          pcCase.postTranslate(0, 0, 0.1F);
          animationStep++;
        }
        else
        {
          phase = 0;
        }
      }

      else if (tutorialStep == 3)
      {
        if (animationStep <= 55)
        {
          pcCase.postTranslate(0, 0, 0.05F);
          animationStep++;
        }
        else
        {
          phase = 0;
        }
      }

      else if (tutorialStep == 4)
      {
        if (animationStep <= 65)
        {
          pcCase.postTranslate(0, -0.45F, -0.2F);
          animationStep++;
        }
        else
        {
          phase = 0;
        }
      }

      else if (tutorialStep == 5)
      {
        if (animationStep <= 70)
        {
          pcCase.postTranslate(0, 0, 0.3F);
          animationStep++;
        }
        else
        {
          phase = 0;
        }
      }

      else if (tutorialStep == 6)
      {
        if (animationStep <= 75)
        {
          pcCase.postTranslate(0, 0, 0.3F);
          animationStep++;
        }
        else
        {
          phase = 0;
        }
      }

      else if (tutorialStep == 7)
      {
        // drawCaption() has no branch for step 7, so the caption band stays empty while this
        // return move, counter 76 to 85, plays.
        if (animationStep <= 85)
        {
          pcCase.postTranslate(0.6F, 0.85F, -0.045F);
          animationStep++;
        }
        else
        {
          phase = 0;
        }
      }

      else if (tutorialStep == 8)
      {
        // Step 8 brings in the PSU: ten frames of -0.6, 6 units along -Z, over counter 86 to 95,
        // then a -90 degree turn about X over 96 to 105.
        if (animationStep <= 95)
        {
          psu.postTranslate(0, 0, -0.6F);
          animationStep++;
        }
        else if (animationStep <= 105)
        {
          psu.postRotate(-9, 1, 0, 0);
          animationStep++;
        }
        else
        {
          phase = 0;
        }
      }

      else if (tutorialStep == 9)
      {
        // Step 9 and the first range of step 10 cancel out: five frames of (0.10, -0.30, -0.20)
        // over 106 to 110, then five of the negated move over 111 to 115. The PSU is therefore
        // back in its step 8 pose before step 10 installs it.
        if (animationStep <= 110)
        {
          psu.postTranslate(0.10F, -0.30F, -0.20F);
          animationStep++;
        }
        else
        {
          phase = 0;
        }
      }

      else if (tutorialStep == 10)
      {
        // Step 10 installs the PSU: counter 116 to 125 turns it -135 degrees about Z, followed by
        // -4.715 along Y, 1.575 along Z over five frames, -4.35 along X and -1.0 along Y, ending
        // at 161. Post-multiplication makes each later move run along the axes as already turned
        // by the earlier rotations.
        if (animationStep <= 115)
        {
          psu.postTranslate(-0.10F, 0.30F, 0.20F);
          animationStep++;
        }
        else if (animationStep <= 125)
        {
          psu.postRotate(-13.5F, 0, 0, 1);
          animationStep++;
        }
        else if (animationStep <= 135)
        {
          psu.postTranslate(0, -0.4715F, 0);
          animationStep++;
        }
        else if (animationStep <= 140)
        {
          psu.postTranslate(0, 0, 0.315F);
          animationStep++;
        }
        else if (animationStep <= 150)
        {
          psu.postTranslate(-0.435F, 0, 0);
          animationStep++;
        }
        else if (animationStep <= 160)
        {
          psu.postTranslate(0, -0.10F, 0);
          animationStep++;
        }
        else
        {
          phase = 0;
        }
      }

      else if (tutorialStep == 11)
      {
        // Step 11, counter 161 to 170, brings the motherboard 8 units along -Z.
        if (animationStep <= 170)
        {
          motherboard.postTranslate(0, 0, -0.8F);
          animationStep++;
        }
        else
        {
          phase = 0;
        }
      }

      else if (tutorialStep == 12)
      {
        // Step 12, counter 171 to 180, moves the board (0.77, -2.0, 4.0) in total; step 17's ten
        // frames of -0.077 on X later cancel the X part.
        if (animationStep <= 180)
        {
          motherboard.postTranslate(0.077F, -0.20F, 0.40F);
          animationStep++;
        }
        else
        {
          phase = 0;
        }
      }

      else if (tutorialStep == 13)
      {
        if (animationStep <= 190)
        {
          motherboard.postTranslate(0, 0.14F, 0);
          animationStep++;
        }
        else
        {
          phase = 0;
        }
      }

      else if (tutorialStep == 14)
      {
        if (animationStep <= 200)
        {
          motherboard.postTranslate(-0.10F, 0, 0);
          animationStep++;
        }
        else
        {
          phase = 0;
        }
      }

      else if (tutorialStep == 15)
      {
        if (animationStep <= 210)
        {
          motherboard.postTranslate(-0.10F, 0, 0);
          animationStep++;
        }
        else
        {
          phase = 0;
        }
      }

      else if (tutorialStep == 16)
      {
        // Steps 14 and 15 each move the board -1.0 along X, and step 16's first range, counter 211
        // to 220, moves it +2.0, a net of zero. Then come -1.0 along Z and a -60 degree tilt about
        // X, five frames each; step 17 first reverses the tilt with +60.
        if (animationStep <= 220)
        {
          motherboard.postTranslate(0.20F, 0, 0);
          animationStep++;
        }
        else if (animationStep <= 225)
        {
          motherboard.postTranslate(0, 0, -0.20F);
          animationStep++;
        }
        else if (animationStep <= 230)
        {
          motherboard.postRotate(-12, 1, 0, 0);
          animationStep++;
        }
        else
        {
          phase = 0;
        }
      }

      else if (tutorialStep == 17)
      {
        // Step 17 covers counter 231 to 300: it undoes the tilt, then moves (-0.77, 0.6, -1.0),
        // turns -90 degrees about Z and +45 about X, and moves -5.2 along Y, +0.5 along X, -5.0
        // along Z and finally -0.1 along Y over five frames, leaving the counter at 301.
        if (animationStep <= 235)
        {
          motherboard.postRotate(12, 1, 0, 0);
          animationStep++;
        }
        else if (animationStep <= 245)
        {
          motherboard.postTranslate(-0.077F, 0.06F, -0.10F);
          animationStep++;
        }
        else if (animationStep <= 255)
        {
          motherboard.postRotate(-9, 0, 0, 1);
          animationStep++;
        }
        else if (animationStep <= 265)
        {
          motherboard.postRotate(4.5F, 1, 0, 0);
          animationStep++;
        }
        else if (animationStep <= 275)
        {
          motherboard.postTranslate(0, -0.52F, 0);
          animationStep++;
        }
        else if (animationStep <= 285)
        {
          motherboard.postTranslate(0.05F, 0, 0);
          animationStep++;
        }
        else if (animationStep <= 295)
        {
          motherboard.postTranslate(0, 0, -0.50F);
          animationStep++;
        }
        else if (animationStep <= 300)
        {
          motherboard.postTranslate(0, -0.02F, 0);
          animationStep++;
        }
        else
        {
          phase = 0;
        }
      }

      else if (tutorialStep == 18)
      {
        // Step 18, counter 301 to 310, brings the CPU 6 units along -Z.
        if (animationStep <= 310)
        {
          cpu.postTranslate(0, 0, -0.6F);
          animationStep++;
        }
        else
        {
          phase = 0;
        }
      }

      else if (tutorialStep == 19)
      {
        // Ten frames of -18 degrees make a half turn about Y. Step 20 then turns +135, leaving a
        // net -45 degrees before the CPU moves into place.
        if (animationStep <= 320)
        {
          cpu.postRotate(-18.0F, 0, 1, 0);
          animationStep++;
        }
        else
        {
          phase = 0;
        }
      }

      else if (tutorialStep == 20)
      {
        // Step 20 covers counter 321 to 360: the +135 degree turn, then -5.3 along X, +0.5 along Y
        // and -4.9 along Z, ending at 361.
        if (animationStep <= 330)
        {
          cpu.postRotate(13.5F, 0, 1, 0);
          animationStep++;
        }
        else if (animationStep <= 340)
        {
          cpu.postTranslate(-0.53F, 0, 0);
          animationStep++;
        }
        else if (animationStep <= 350)
        {
          cpu.postTranslate(0, 0.05F, 0);
          animationStep++;
        }
        else if (animationStep <= 360)
        {
          cpu.postTranslate(0, 0, -0.49F);
          animationStep++;
        }
        else
        {
          phase = 0;
        }
      }

      else if (tutorialStep == 21)
      {
        // The heatsink, in steps 21 and 22 (counter 361 to 410), moves -6 along Z and turns +135
        // degrees about Y, then moves +5.3 along X, +0.5 along Y and +4.5 along Z.
        if (animationStep <= 370)
        {
          heatsink.postTranslate(0, 0, -0.6F);
          animationStep++;
        }
        else if (animationStep <= 380)
        {
          heatsink.postRotate(13.5F, 0, 1, 0);
          animationStep++;
        }
        else
        {
          phase = 0;
        }
      }

      else if (tutorialStep == 22)
      {
        if (animationStep <= 390)
        {
          heatsink.postTranslate(0.53F, 0, 0);
          animationStep++;
        }
        else if (animationStep <= 400)
        {
          heatsink.postTranslate(0, 0.05F, 0);
          animationStep++;
        }
        else if (animationStep <= 410)
        {
          heatsink.postTranslate(0, 0, 0.45F);
          animationStep++;
        }
        else
        {
          phase = 0;
        }
      }

      else if (tutorialStep == 23)
      {
        // The memory card, in steps 23 and 24 (counter 411 to 460), moves -6 along Z and turns
        // -135 degrees about Y, then moves 4.4 along Z, 0.2 along Y and -4.75 along X.
        if (animationStep <= 420)
        {
          memoryCard.postTranslate(0, 0, -0.6F);
          animationStep++;
        }
        else if (animationStep <= 430)
        {
          memoryCard.postRotate(-13.5F, 0, 1, 0);
          animationStep++;
        }
        else
        {
          phase = 0;
        }
      }

      else if (tutorialStep == 24)
      {
        if (animationStep <= 440)
        {
          memoryCard.postTranslate(0, 0, 0.44F);
          animationStep++;
        }
        else if (animationStep <= 450)
        {
          memoryCard.postTranslate(0, 0.02F, 0);
          animationStep++;
        }
        else if (animationStep <= 460)
        {
          memoryCard.postTranslate(-0.475F, 0, 0);
          animationStep++;
        }
        else
        {
          phase = 0;
        }
      }

      else if (tutorialStep == 25)
      {
        // The ODD, in steps 25 and 26 (counter 461 to 520), moves -6 along Z, turns -90 degrees
        // about X and +45 about Z, then moves 1.825 along Z, 5.0 along X and 3.7 along Y.
        if (animationStep <= 470)
        {
          odd.postTranslate(0, 0, -0.6F);
          animationStep++;
        }
        else if (animationStep <= 480)
        {
          odd.postRotate(-9, 1, 0, 0);
          animationStep++;
        }
        else if (animationStep <= 490)
        {
          odd.postRotate(4.5F, 0, 0, 1);
          animationStep++;
        }
        else
        {
          phase = 0;
        }
      }

      else if (tutorialStep == 26)
      {
        if (animationStep <= 500)
        {
          odd.postTranslate(0, 0, 0.1825F);
          animationStep++;
        }
        else if (animationStep <= 510)
        {
          odd.postTranslate(0.5F, 0, 0);
          animationStep++;
        }
        else if (animationStep <= 520)
        {
          odd.postTranslate(0, 0.37F, 0);
          animationStep++;
        }
        else
        {
          phase = 0;
        }
      }

      else if (tutorialStep == 27)
      {
        // The FDD, in steps 27 and 28 (counter 521 to 580), makes the same approach and turns as
        // the ODD, then moves 0.1 along Z, 4.6 along X and 3.35 along Y.
        if (animationStep <= 530)
        {
          fdd.postTranslate(0, 0, -0.6F);
          animationStep++;
        }
        else if (animationStep <= 540)
        {
          fdd.postRotate(-9, 1, 0, 0);
          animationStep++;
        }
        else if (animationStep <= 550)
        {
          fdd.postRotate(4.5F, 0, 0, 1);
          animationStep++;
        }
        else
        {
          phase = 0;
        }
      }

      else if (tutorialStep == 28)
      {
        if (animationStep <= 560)
        {
          fdd.postTranslate(0, 0, 0.01F);
          animationStep++;
        }
        else if (animationStep <= 570)
        {
          fdd.postTranslate(0.46F, 0, 0);
          animationStep++;
        }
        else if (animationStep <= 580)
        {
          fdd.postTranslate(0, 0.335F, 0);
          animationStep++;
        }
        else
        {
          phase = 0;
        }
      }

      else if (tutorialStep == 29)
      {
        // The HDD, in steps 29 and 30 (counter 581 to 650), moves -6 along Z, turns -90 degrees
        // about X and then +225 about Z in ten frames of 22.5, then moves -5.5 along Y, -0.45
        // along Z, -4.6 along X and +2.0 along Y.
        if (animationStep <= 590)
        {
          hdd.postTranslate(0, 0, -0.6F);
          animationStep++;
        }
        else if (animationStep <= 600)
        {
          hdd.postRotate(-9, 1, 0, 0);
          animationStep++;
        }
        else if (animationStep <= 610)
        {
          hdd.postRotate(22.5F, 0, 0, 1);
          animationStep++;
        }
        else
        {
          phase = 0;
        }
      }

      else if (tutorialStep == 30)
      {
        if (animationStep <= 620)
        {
          hdd.postTranslate(0, -0.55F, 0);
          animationStep++;
        }
        else if (animationStep <= 630)
        {
          hdd.postTranslate(0, 0, -0.045F);
          animationStep++;
        }
        else if (animationStep <= 640)
        {
          hdd.postTranslate(-0.46F, 0, 0);
          animationStep++;
        }
        else if (animationStep <= 650)
        {
          hdd.postTranslate(0, 0.20F, 0);
          animationStep++;
        }
        else
        {
          phase = 0;
        }
      }

      else if (tutorialStep == 31)
      {
        // The three expansion cards in steps 31 to 39 follow one pattern: -6 along Z; then -90
        // degrees about X and -45 about Z; then another -90 about Z, a drop along Y and shifts
        // along Z and X. The VGA card covers counter 651 to 720.
        if (animationStep <= 660)
        {
          vgaCard.postTranslate(0, 0, -0.6F);
          animationStep++;
        }
        else
        {
          phase = 0;
        }
      }

      else if (tutorialStep == 32)
      {
        if (animationStep <= 670)
        {
          vgaCard.postRotate(-9, 1, 0, 0);
          animationStep++;
        }
        else if (animationStep <= 680)
        {
          vgaCard.postRotate(-4.5F, 0, 0, 1);
          animationStep++;
        }
        else
        {
          phase = 0;
        }
      }

      else if (tutorialStep == 33)
      {
        // The VGA card's final moves total -5.57 along Y, -0.75 along Z and -4.7 along X, ending
        // at counter 721.
        if (animationStep <= 690)
        {
          vgaCard.postRotate(-9, 0, 0, 1);
          animationStep++;
        }
        else if (animationStep <= 700)
        {
          vgaCard.postTranslate(0, -0.557F, 0);
          animationStep++;
        }
        else if (animationStep <= 710)
        {
          vgaCard.postTranslate(0, 0, -0.075F);
          animationStep++;
        }
        else if (animationStep <= 720)
        {
          vgaCard.postTranslate(-0.47F, 0, 0);
          animationStep++;
        }
        else
        {
          phase = 0;
        }
      }
      else if (tutorialStep == 34)
      {
        if (animationStep <= 730)
        {
          soundCard.postTranslate(0, 0, -0.6F);
          animationStep++;
        }
        else
        {
          phase = 0;
        }
      }

      else if (tutorialStep == 35)
      {
        if (animationStep <= 740)
        {
          soundCard.postRotate(-9, 1, 0, 0);
          animationStep++;
        }
        else if (animationStep <= 750)
        {
          soundCard.postRotate(-4.5F, 0, 0, 1);
          animationStep++;
        }
        else
        {
          phase = 0;
        }
      }

      else if (tutorialStep == 36)
      {
        if (animationStep <= 760)
        {
          // The sound card's final moves total -5.55 along Y, -1.30 along Z and -4.495 along X,
          // ending at counter 791.
          soundCard.postRotate(-9, 0, 0, 1);
          animationStep++;
        }
        else if (animationStep <= 770)
        {
          soundCard.postTranslate(0, -0.555F, 0);
          animationStep++;
        }
        else if (animationStep <= 780)
        {
          soundCard.postTranslate(0, 0, -0.130F);
          animationStep++;
        }
        else if (animationStep <= 790)
        {
          soundCard.postTranslate(-0.4495F, 0, 0);
          animationStep++;
        }
        else
        {
          phase = 0;
        }
      }

      else if (tutorialStep == 37)
      {
        if (animationStep <= 800)
        {
          nic.postTranslate(0, 0, -0.6F);
          animationStep++;
        }
        else
        {
          phase = 0;
        }
      }

      else if (tutorialStep == 38)
      {
        if (animationStep <= 810)
        {
          nic.postRotate(-9, 1, 0, 0);
          animationStep++;
        }
        else if (animationStep <= 820)
        {
          nic.postRotate(-4.5F, 0, 0, 1);
          animationStep++;
        }
        else
        {
          phase = 0;
        }
      }

      else if (tutorialStep == 39)
      {
        if (animationStep <= 830)
        {
          // The NIC's final moves total -5.78 along Y, -1.8 along Z and -4.725 along X, ending at
          // counter 861.
          nic.postRotate(-9, 0, 0, 1);
          animationStep++;
        }
        else if (animationStep <= 840)
        {
          nic.postTranslate(0, -0.578F, 0);
          animationStep++;
        }
        else if (animationStep <= 850)
        {
          nic.postTranslate(0, 0, -0.180F);
          animationStep++;
        }
        else if (animationStep <= 860)
        {
          nic.postTranslate(-0.4725F, 0, 0);
          animationStep++;
        }
        else
        {
          phase = 0;
        }
      }

      else if (tutorialStep == 40)
      {
        // Cable steps 40 to 45 run ten frames each, counter 861 to 920. Each cable slides out
        // along its local Z in one step and back by the same amount in the next, so the cables
        // appear one after another and all end where they started.
        if (animationStep <= 870)
        {
          fddCable.postTranslate(0, 0, -0.4F);
          animationStep++;
        }
        else
        {
          phase = 0;
        }
      }

      else if (tutorialStep == 41)
      {
        if (animationStep <= 880)
        {
          fddCable.postTranslate(0, 0, 0.4F);
          fddPowerCable.postTranslate(0, 0, -0.4F);
          animationStep++;
        }
        else
        {
          phase = 0;
        }
      }

      else if (tutorialStep == 42)
      {
        // The HDD cable and ATX power cable slide 3.7 and 4.1 units out here, and step 43 slides
        // them back by the same amounts.
        if (animationStep <= 890)
        {
          fddPowerCable.postTranslate(0, 0, 0.4F);
          hddCable.postTranslate(0, 0, -0.37F);
          atxPowerCable.postTranslate(0, 0, -0.41F);
          animationStep++;
        }
        else
        {
          phase = 0;
        }
      }

      else if (tutorialStep == 43)
      {
        if (animationStep <= 900)
        {
          hddCable.postTranslate(0, 0, 0.37F);
          atxPowerCable.postTranslate(0, 0, 0.41F);
          atxCable.postTranslate(0, 0, -0.40F);
          animationStep++;
        }
        else
        {
          phase = 0;
        }
      }

      else if (tutorialStep == 44)
      {
        if (animationStep <= 910)
        {
          atxCable.postTranslate(0, 0, 0.4F);
          frontPanelCable.postTranslate(0, 0, -0.4F);
          animationStep++;
        }
        else
        {
          phase = 0;
        }
      }

      else if (tutorialStep == 45)
      {
        // Once this step ends at counter 921 and FIRE is pressed, tutorialStep becomes 46. That
        // branch hands control back to the game through the same call keyPressed() uses, and it
        // changes neither phase nor the counter.
        if (animationStep <= 920)
        {
          frontPanelCable.postTranslate(0, 0, 0.4F);
          animationStep++;
        }
        else
        {
          phase = 0;
        }
      }
      else if (tutorialStep == 46)
        game.showContentFromTutorial();
    }
  }

  /**
   * Draws the caption band over the 3D image: a black rectangle 240 pixels wide from y = 250 down,
   * with white text centred on getWidth() / 2 in rows 15 pixels apart at y = 255, 270, 285 and
   * 300. Captions shorter than four lines start on a lower row, so two-line captions use 270 and
   * 285 and one-line captions use 285. Steps with no branch here, 7 and 46, leave the band empty.
   */
  private void drawCaption()
  {
    canvasGraphics.setColor(0x000000);
    canvasGraphics.fillRect(0, 250, 240, 320);
    canvasGraphics.setColor(0xFFFFFF);
    // tutorialStep was already advanced by pollKeys() in this same pass, so a step's caption
    // appears on the first frame of its motion.
    if (tutorialStep == 0)
    {
      canvasGraphics.drawString("To build a desktop, you", getWidth() / 2, 255, Graphics.TOP | Graphics.HCENTER);
      canvasGraphics.drawString("need a CASE. A CASE is a", getWidth() / 2, 255 + 15, Graphics.TOP | Graphics.HCENTER);
      canvasGraphics.drawString("container to hold all the", getWidth() / 2, 255 + 2 * 15, Graphics.TOP | Graphics.HCENTER);
      canvasGraphics.drawString("devices into it.", getWidth() / 2, 255 + 3 * 15, Graphics.TOP | Graphics.HCENTER);
    }
    else if (tutorialStep == 1)
    {
      // Steps 1 to 6 continue one sentence across several steps, so each caption ends with a comma
      // or "and" until step 6 closes it.
      canvasGraphics.drawString("A typical ATX CASE contains", getWidth() / 2, 255 + 15, Graphics.TOP | Graphics.HCENTER);
      canvasGraphics.drawString("some 5.25 inch bays for ODD,", getWidth() / 2, 255 + 2 * 15, Graphics.TOP | Graphics.HCENTER);
    }

    else if (tutorialStep == 2)
    {
      canvasGraphics.drawString("3.5 inch bays for FDD and ", getWidth() / 2, 255 + 15, Graphics.TOP | Graphics.HCENTER);
      canvasGraphics.drawString("HDD,", getWidth() / 2, 255 + 2 * 15, Graphics.TOP | Graphics.HCENTER);
    }

    else if (tutorialStep == 3)
    {
      canvasGraphics.drawString("front panel with POWER and", getWidth() / 2, 255 + 15, Graphics.TOP | Graphics.HCENTER);
      canvasGraphics.drawString("RESET button, indication", getWidth() / 2, 255 + 2 * 15, Graphics.TOP | Graphics.HCENTER);
      canvasGraphics.drawString("LED lights, and USB ports,", getWidth() / 2, 255 + 3 * 15, Graphics.TOP | Graphics.HCENTER);
    }

    else if (tutorialStep == 4)
    {
      canvasGraphics.drawString("a room for PSU", getWidth() / 2, 255 + 2 * 15, Graphics.TOP | Graphics.HCENTER);
    }

    else if (tutorialStep == 5)
    {
      canvasGraphics.drawString("a slot for Motherboard's", getWidth() / 2, 255 + 15, Graphics.TOP | Graphics.HCENTER);
      canvasGraphics.drawString("I/O ports,", getWidth() / 2, 255 + 2 * 15, Graphics.TOP | Graphics.HCENTER);
    }
    else if (tutorialStep == 6)
    {
      canvasGraphics.drawString("and several EXPANSION SLOT", getWidth() / 2, 255 + 15, Graphics.TOP | Graphics.HCENTER);
      canvasGraphics.drawString("for expansion devices.", getWidth() / 2, 255 + 2 * 15, Graphics.TOP | Graphics.HCENTER);
    }
    else if (tutorialStep == 8)
    {
      canvasGraphics.drawString("Secondly, you need a PSU to", getWidth() / 2, 255 + 15, Graphics.TOP | Graphics.HCENTER);
      canvasGraphics.drawString("supply power to your desktop.", getWidth() / 2, 255 + 2 * 15, Graphics.TOP | Graphics.HCENTER);
    }

    else if (tutorialStep == 9)
    {
      canvasGraphics.drawString("A normal PSU has a power", getWidth() / 2, 255, Graphics.TOP | Graphics.HCENTER);
      canvasGraphics.drawString("input connection, and an", getWidth() / 2, 255 + 15, Graphics.TOP | Graphics.HCENTER);
      canvasGraphics.drawString("power output connection", getWidth() / 2, 255 + 2 * 15, Graphics.TOP | Graphics.HCENTER);
      canvasGraphics.drawString("normally for your Monitor.", getWidth() / 2, 255 + 3 * 15, Graphics.TOP | Graphics.HCENTER);
    }

    else if (tutorialStep == 10)
    {
      canvasGraphics.drawString("Install the PSU with 4", getWidth() / 2, 255, Graphics.TOP | Graphics.HCENTER);
      canvasGraphics.drawString("screws in the PSU slot,", getWidth() / 2, 255 + 15, Graphics.TOP | Graphics.HCENTER);
      canvasGraphics.drawString("and the connections facing", getWidth() / 2, 255 + 2 * 15, Graphics.TOP | Graphics.HCENTER);
      canvasGraphics.drawString("back of the CASE.", getWidth() / 2, 255 + 3 * 15, Graphics.TOP | Graphics.HCENTER);
    }

    else if (tutorialStep == 11)
    {
      canvasGraphics.drawString("Third, a Motherboard is very", getWidth() / 2, 255, Graphics.TOP | Graphics.HCENTER);
      canvasGraphics.drawString("important. It connects your", getWidth() / 2, 255 + 15, Graphics.TOP | Graphics.HCENTER);
      canvasGraphics.drawString("devices together so they can", getWidth() / 2, 255 + 2 * 15, Graphics.TOP | Graphics.HCENTER);
      canvasGraphics.drawString("communicate to each others.", getWidth() / 2, 255 + 3 * 15, Graphics.TOP | Graphics.HCENTER);
    }

    else if (tutorialStep == 12)
    {
      canvasGraphics.drawString("A ATX Motherboard includes", getWidth() / 2, 255 + 15, Graphics.TOP | Graphics.HCENTER);
      canvasGraphics.drawString("some slots for Memory Cards,", getWidth() / 2, 255 + 2 * 15, Graphics.TOP | Graphics.HCENTER);
    }

    else if (tutorialStep == 13)
    {
      canvasGraphics.drawString("A slot for CPU", getWidth() / 2, 255 + 2 * 15, Graphics.TOP | Graphics.HCENTER);
    }

    else if (tutorialStep == 14)
    {
      canvasGraphics.drawString("An AGP slot, or a PCI-E slot", getWidth() / 2, 255 + 15, Graphics.TOP | Graphics.HCENTER);
      canvasGraphics.drawString("in some newer Motherboard,", getWidth() / 2, 255 + 2 * 15, Graphics.TOP | Graphics.HCENTER);
      canvasGraphics.drawString("for VGA card,", getWidth() / 2, 255 + 3 * 15, Graphics.TOP | Graphics.HCENTER);
    }

    else if (tutorialStep == 15)
    {
      canvasGraphics.drawString("PCI slot for expansion", getWidth() / 2, 255 + 15, Graphics.TOP | Graphics.HCENTER);
      canvasGraphics.drawString("devices,", getWidth() / 2, 255 + 2 * 15, Graphics.TOP | Graphics.HCENTER);
    }

    else if (tutorialStep == 16)
    {
      canvasGraphics.drawString("and some I/O ports, including", getWidth() / 2, 255, Graphics.TOP | Graphics.HCENTER);
      canvasGraphics.drawString("PS/2 mouse and keyboard,", getWidth() / 2, 255 + 15, Graphics.TOP | Graphics.HCENTER);
      canvasGraphics.drawString("parallel and serial, USB, LAN", getWidth() / 2, 255 + 2 * 15, Graphics.TOP | Graphics.HCENTER);
      canvasGraphics.drawString("Audio and maybe Video.", getWidth() / 2, 255 + 3 * 15, Graphics.TOP | Graphics.HCENTER);
    }

    else if (tutorialStep == 17)
    {
      canvasGraphics.drawString("Install 5-6 brass standoffs", getWidth() / 2, 255, Graphics.TOP | Graphics.HCENTER);
      canvasGraphics.drawString("on the CASE, then just put", getWidth() / 2, 255 + 15, Graphics.TOP | Graphics.HCENTER);
      canvasGraphics.drawString("the Motherboard on them with", getWidth() / 2, 255 + 2 * 15, Graphics.TOP | Graphics.HCENTER);
      canvasGraphics.drawString("screws.", getWidth() / 2, 255 + 3 * 15, Graphics.TOP | Graphics.HCENTER);
    }

    else if (tutorialStep == 18)
    {
      canvasGraphics.drawString("Next, you need a CPU.", getWidth() / 2, 255, Graphics.TOP | Graphics.HCENTER);
      canvasGraphics.drawString("Without it, your Desktop", getWidth() / 2, 255 + 15, Graphics.TOP | Graphics.HCENTER);
      canvasGraphics.drawString("can not do anyhings.", getWidth() / 2, 255 + 2 * 15, Graphics.TOP | Graphics.HCENTER);
    }

    else if (tutorialStep == 19)
    {
      canvasGraphics.drawString("One side of your CPU", getWidth() / 2, 255 + 15, Graphics.TOP | Graphics.HCENTER);
      canvasGraphics.drawString("has a lot of pins on it.", getWidth() / 2, 255 + 2 * 15, Graphics.TOP | Graphics.HCENTER);
    }

    else if (tutorialStep == 20)
    {
      canvasGraphics.drawString("Install the CPU very", getWidth() / 2, 255, Graphics.TOP | Graphics.HCENTER);
      canvasGraphics.drawString("carefully. Read installation", getWidth() / 2, 255 + 15, Graphics.TOP | Graphics.HCENTER);
      canvasGraphics.drawString("Manual before you do this as", getWidth() / 2, 255 + 2 * 15, Graphics.TOP | Graphics.HCENTER);
      canvasGraphics.drawString("it is a very critical step.", getWidth() / 2, 255 + 3 * 15, Graphics.TOP | Graphics.HCENTER);
    }

    else if (tutorialStep == 21)
    {
      canvasGraphics.drawString("The CPU can not run without", getWidth() / 2, 255, Graphics.TOP | Graphics.HCENTER);
      canvasGraphics.drawString("a HeatSink. The HeatSink will", getWidth() / 2, 255 + 15, Graphics.TOP | Graphics.HCENTER);
      canvasGraphics.drawString("help release heat that the", getWidth() / 2, 255 + 2 * 15, Graphics.TOP | Graphics.HCENTER);
      canvasGraphics.drawString("CPU generates while running.", getWidth() / 2, 255 + 3 * 15, Graphics.TOP | Graphics.HCENTER);
    }

    else if (tutorialStep == 22)
    {
      canvasGraphics.drawString("Install the HeatSink on top", getWidth() / 2, 255, Graphics.TOP | Graphics.HCENTER);
      canvasGraphics.drawString("of the CPU, as the Sink-side", getWidth() / 2, 255 + 15, Graphics.TOP | Graphics.HCENTER);
      canvasGraphics.drawString("attaches the CPU. Connect the", getWidth() / 2, 255 + 2 * 15, Graphics.TOP | Graphics.HCENTER);
      canvasGraphics.drawString("fan power cable to Motherboard.", getWidth() / 2, 255 + 3 * 15, Graphics.TOP | Graphics.HCENTER);
    }

    else if (tutorialStep == 23)
    {
      canvasGraphics.drawString("Next, the Memory Card", getWidth() / 2, 255 + 2 * 15, Graphics.TOP | Graphics.HCENTER);
    }

    else if (tutorialStep == 24)
    {
      canvasGraphics.drawString("Install the Memory Card on the", getWidth() / 2, 255, Graphics.TOP | Graphics.HCENTER);
      canvasGraphics.drawString("memory slot of the Motherboard,", getWidth() / 2, 255 + 15, Graphics.TOP | Graphics.HCENTER);
      canvasGraphics.drawString("while the pins and the notch", getWidth() / 2, 255 + 2 * 15, Graphics.TOP | Graphics.HCENTER);
      canvasGraphics.drawString("are at the right orientation.", getWidth() / 2, 255 + 3 * 15, Graphics.TOP | Graphics.HCENTER);
    }

    else if (tutorialStep == 25)
    {
      canvasGraphics.drawString("Install one or more ODD for", getWidth() / 2, 255, Graphics.TOP | Graphics.HCENTER);
      canvasGraphics.drawString("CD/DVD data reading, or for", getWidth() / 2, 255 + 15, Graphics.TOP | Graphics.HCENTER);
      canvasGraphics.drawString("CDR/RW, and even DVDR/RW.", getWidth() / 2, 255 + 2 * 15, Graphics.TOP | Graphics.HCENTER);
    }

    else if (tutorialStep == 26)
    {
      canvasGraphics.drawString("Install the ODD from the", getWidth() / 2, 255, Graphics.TOP | Graphics.HCENTER);
      canvasGraphics.drawString("front panel into the 5.25 inch", getWidth() / 2, 255 + 15, Graphics.TOP | Graphics.HCENTER);
      canvasGraphics.drawString("bay with 2 screws each side.", getWidth() / 2, 255 + 2 * 15, Graphics.TOP | Graphics.HCENTER);
    }

    else if (tutorialStep == 27)
    {
      canvasGraphics.drawString("Even a FDD is not neccessary", getWidth() / 2, 255, Graphics.TOP | Graphics.HCENTER);
      canvasGraphics.drawString("but putting one in your Desktop", getWidth() / 2, 255 + 15, Graphics.TOP | Graphics.HCENTER);
      canvasGraphics.drawString("will not hurt.", getWidth() / 2, 255 + 2 * 15, Graphics.TOP | Graphics.HCENTER);
    }

    else if (tutorialStep == 28)
    {
      canvasGraphics.drawString("Install it from the front", getWidth() / 2, 255, Graphics.TOP | Graphics.HCENTER);
      canvasGraphics.drawString("panel into the 3.5 inch bay", getWidth() / 2, 255 + 15, Graphics.TOP | Graphics.HCENTER);
      canvasGraphics.drawString("with 2 screws each side.", getWidth() / 2, 255 + 2 * 15, Graphics.TOP | Graphics.HCENTER);
    }

    else if (tutorialStep == 29)
    {
      canvasGraphics.drawString("Now the HDD is a storage", getWidth() / 2, 255, Graphics.TOP | Graphics.HCENTER);
      canvasGraphics.drawString("device for you. You need this", getWidth() / 2, 255 + 15, Graphics.TOP | Graphics.HCENTER);
      canvasGraphics.drawString("to store your OS, application,", getWidth() / 2, 255 + 2 * 15, Graphics.TOP | Graphics.HCENTER);
      canvasGraphics.drawString("your files, data, etc.", getWidth() / 2, 255 + 3 * 15, Graphics.TOP | Graphics.HCENTER);
    }

    else if (tutorialStep == 30)
    {
      canvasGraphics.drawString("Install the HDD into the ", getWidth() / 2, 255 + 15, Graphics.TOP | Graphics.HCENTER);
      canvasGraphics.drawString("3.5 inch bay, below the FDD.", getWidth() / 2, 255 + 2 * 15, Graphics.TOP | Graphics.HCENTER);
    }

    else if (tutorialStep == 31)
    {
      canvasGraphics.drawString("You may add a VGA card for", getWidth() / 2, 255, Graphics.TOP | Graphics.HCENTER);
      canvasGraphics.drawString("better video quality and", getWidth() / 2, 255 + 15, Graphics.TOP | Graphics.HCENTER);
      canvasGraphics.drawString("performance, or if your", getWidth() / 2, 255 + 2 * 15, Graphics.TOP | Graphics.HCENTER);
      canvasGraphics.drawString("motherboard does not have one.", getWidth() / 2, 255 + 3 * 15, Graphics.TOP | Graphics.HCENTER);
    }

    else if (tutorialStep == 32)
    {
      canvasGraphics.drawString("A VGA card has a VGA port.", getWidth() / 2, 255, Graphics.TOP | Graphics.HCENTER);
      canvasGraphics.drawString("Some may contain a S-Video,", getWidth() / 2, 255 + 15, Graphics.TOP | Graphics.HCENTER);
      canvasGraphics.drawString("TV output to connect it to", getWidth() / 2, 255 + 2 * 15, Graphics.TOP | Graphics.HCENTER);
      canvasGraphics.drawString("your TV set.", getWidth() / 2, 255 + 3 * 15, Graphics.TOP | Graphics.HCENTER);
    }

    else if (tutorialStep == 33)
    {
      canvasGraphics.drawString("Install it to the PCI, AGP", getWidth() / 2, 255, Graphics.TOP | Graphics.HCENTER);
      canvasGraphics.drawString("or the PCI-E slot of the", getWidth() / 2, 255 + 15, Graphics.TOP | Graphics.HCENTER);
      canvasGraphics.drawString("Motherboard, depending on", getWidth() / 2, 255 + 2 * 15, Graphics.TOP | Graphics.HCENTER);
      canvasGraphics.drawString("the type of your VGA card", getWidth() / 2, 255 + 3 * 15, Graphics.TOP | Graphics.HCENTER);
    }

    else if (tutorialStep == 34)
    {
      canvasGraphics.drawString("Adding a SoundCard will also", getWidth() / 2, 255, Graphics.TOP | Graphics.HCENTER);
      canvasGraphics.drawString("be a good idea to boost your", getWidth() / 2, 255 + 15, Graphics.TOP | Graphics.HCENTER);
      canvasGraphics.drawString("sound quality", getWidth() / 2, 255 + 2 * 15, Graphics.TOP | Graphics.HCENTER);
    }

    else if (tutorialStep == 35)
    {
      canvasGraphics.drawString("A SoundCard normally comes", getWidth() / 2, 255, Graphics.TOP | Graphics.HCENTER);
      canvasGraphics.drawString("with several input/output,", getWidth() / 2, 255 + 15, Graphics.TOP | Graphics.HCENTER);
      canvasGraphics.drawString("and even a Game Port for", getWidth() / 2, 255 + 2 * 15, Graphics.TOP | Graphics.HCENTER);
      canvasGraphics.drawString("Game Controller.", getWidth() / 2, 255 + 3 * 15, Graphics.TOP | Graphics.HCENTER);
    }

    else if (tutorialStep == 36)
    {
      canvasGraphics.drawString("Install it to the PCI", getWidth() / 2, 255 + 15, Graphics.TOP | Graphics.HCENTER);
      canvasGraphics.drawString("expansion slot", getWidth() / 2, 255 + 2 * 15, Graphics.TOP | Graphics.HCENTER);
    }

    else if (tutorialStep == 37)
    {
      canvasGraphics.drawString("If the Motherboard does not", getWidth() / 2, 255, Graphics.TOP | Graphics.HCENTER);
      canvasGraphics.drawString("come with an integrated LAN", getWidth() / 2, 255 + 15, Graphics.TOP | Graphics.HCENTER);
      canvasGraphics.drawString("port, you will need a NIC", getWidth() / 2, 255 + 2 * 15, Graphics.TOP | Graphics.HCENTER);
      canvasGraphics.drawString("for networking purpose.", getWidth() / 2, 255 + 3 * 15, Graphics.TOP | Graphics.HCENTER);
    }

    else if (tutorialStep == 38)
    {
      canvasGraphics.drawString("A NIC contains only a LAN", getWidth() / 2, 255, Graphics.TOP | Graphics.HCENTER);
      canvasGraphics.drawString("port, and some indication", getWidth() / 2, 255 + 15, Graphics.TOP | Graphics.HCENTER);
      canvasGraphics.drawString("LED lights.", getWidth() / 2, 255 + 2 * 15, Graphics.TOP | Graphics.HCENTER);
    }

    else if (tutorialStep == 39)
    {
      canvasGraphics.drawString("Install the NIC to the PCI", getWidth() / 2, 255 + 15, Graphics.TOP | Graphics.HCENTER);
      canvasGraphics.drawString("expansion slot as well.", getWidth() / 2, 255 + 2 * 15, Graphics.TOP | Graphics.HCENTER);
    }

    else if (tutorialStep == 40)
    {
      canvasGraphics.drawString("Now, you are ready to install", getWidth() / 2, 255, Graphics.TOP | Graphics.HCENTER);
      canvasGraphics.drawString("some cables. First, install", getWidth() / 2, 255 + 15, Graphics.TOP | Graphics.HCENTER);
      canvasGraphics.drawString("front panel cables like USB,", getWidth() / 2, 255 + 2 * 15, Graphics.TOP | Graphics.HCENTER);
      canvasGraphics.drawString("Switches, LED, and Speaker.", getWidth() / 2, 255 + 3 * 15, Graphics.TOP | Graphics.HCENTER);
    }
    else if (tutorialStep == 41)
    {
      canvasGraphics.drawString("Install FDD interface cable", getWidth() / 2, 255, Graphics.TOP | Graphics.HCENTER);
      canvasGraphics.drawString("to the FDD, and HDD interface", getWidth() / 2, 255 + 15, Graphics.TOP | Graphics.HCENTER);
      canvasGraphics.drawString("cable. Note that the HDD and", getWidth() / 2, 255 + 2 * 15, Graphics.TOP | Graphics.HCENTER);
      canvasGraphics.drawString("ODD share the same cable.", getWidth() / 2, 255 + 3 * 15, Graphics.TOP | Graphics.HCENTER);
    }

    else if (tutorialStep == 42)
    {
      canvasGraphics.drawString("Install both the ATX 12V(top)", getWidth() / 2, 255, Graphics.TOP | Graphics.HCENTER);
      canvasGraphics.drawString("and ATX 20/24-pin(bottom)", getWidth() / 2, 255 + 15, Graphics.TOP | Graphics.HCENTER);
      canvasGraphics.drawString("power connectors to the", getWidth() / 2, 255 + 2 * 15, Graphics.TOP | Graphics.HCENTER);
      canvasGraphics.drawString("Motherboard", getWidth() / 2, 255 + 3 * 15, Graphics.TOP | Graphics.HCENTER);
    }

    else if (tutorialStep == 43)
    {
      canvasGraphics.drawString("Install power connector to", getWidth() / 2, 255 + 15, Graphics.TOP | Graphics.HCENTER);
      canvasGraphics.drawString("FDD.", getWidth() / 2, 255 + 2 * 15, Graphics.TOP | Graphics.HCENTER);
    }
    else if (tutorialStep == 44)
    {
      canvasGraphics.drawString("Finally, install the peripheral", getWidth() / 2, 255, Graphics.TOP | Graphics.HCENTER);
      canvasGraphics.drawString("power connector to your ODD,", getWidth() / 2, 255 + 15, Graphics.TOP | Graphics.HCENTER);
      canvasGraphics.drawString("FDD, and any other devices", getWidth() / 2, 255 + 2 * 15, Graphics.TOP | Graphics.HCENTER);
      canvasGraphics.drawString("like rear cooling fan.", getWidth() / 2, 255 + 3 * 15, Graphics.TOP | Graphics.HCENTER);
    }
    else if (tutorialStep == 45)
    {
      canvasGraphics.drawString("You are now done with this", getWidth() / 2, 255, Graphics.TOP | Graphics.HCENTER);
      canvasGraphics.drawString("simple tutorial. Go to", getWidth() / 2, 255 + 15, Graphics.TOP | Graphics.HCENTER);
      canvasGraphics.drawString("COMPONENTS in the MAIN MENU", getWidth() / 2, 255 + 2 * 15, Graphics.TOP | Graphics.HCENTER);
      canvasGraphics.drawString("for more details.", getWidth() / 2, 255 + 3 * 15, Graphics.TOP | Graphics.HCENTER);
    }
  }

  /**
   * Drops this canvas's references and clears the six cable mesh fields on the shared game object,
   * leaving its pcMesh fields as they are. Call it only after stop(): run(), render() and
   * advanceAnimation() use these fields on every frame. Neither setupScene() nor a new start() can
   * work afterwards, since nothing recreates the transforms.
   */
  public final void releaseResources()
  {
    canvasGraphics = null;
    graphics3D = null;
    background = null;
    // These are fields of the shared game object, so any other code that reads connectMesh1 to
    // connectMesh6 sees null after this.
    game.connectMesh1 = null;
    game.connectMesh2 = null;
    game.connectMesh3 = null;
    game.connectMesh4 = null;
    game.connectMesh5 = null;
    game.connectMesh6 = null;
    motherboard = null;
    cpu = null;
    hdd = null;
    fdd = null;
    memoryCard = null;
    odd = null;
    nic = null;
    heatsink = null;
    pcCase = null;
    vgaCard = null;
    soundCard = null;
    psu = null;
    frontPanelCable = null;
    fddCable = null;
    hddCable = null;
    atxCable = null;
    atxPowerCable = null;
    fddPowerCable = null;
  }
}

import com.nokia.mid.ui.DeviceControl;

import javax.microedition.lcdui.Display;
import javax.microedition.m3g.Camera;
import javax.microedition.m3g.Graphics3D;
import javax.microedition.m3g.Light;
import javax.microedition.m3g.Loader;
import javax.microedition.m3g.Mesh;
import javax.microedition.m3g.Object3D;
import javax.microedition.m3g.Transform;
import javax.microedition.m3g.World;
import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;

/**
 * The MIDlet that owns the shared 3D resources and every screen change. Each transition stops the
 * old screen, releases it, nulls its field and calls System.gc() before it builds the next screen,
 * so only one screen and its resources are held at a time.
 */
public class pcDIY extends MIDlet {
	// Screen instances
	private TermsCanvas splashScreen = null;
	private IntroCanvas titleScreen = null;
	private AnimationCanvas animationScreen = null;
	private IntroScene3D introScene = null;
	private LightAnimationCanvas contentScreen = null;
	private ComponentMenuCanvas componentScreen = null;
	private TutorialCanvas tutorialScreen = null;
	private ExpansionMenuCanvas listScreen = null;
	private InstructionScreen instructionScreen = null;
	private CreditsCanvas creditsScreen = null;
	private CpuCanvas part1Screen = null;
	private MotherboardTipsCanvas part2Screen = null;
	private RamInfoCanvas part3Screen = null;
	private HddInfoCanvas part4Screen = null;
	private FloppyCanvas part5Screen = null;
	private InfoCanvas part6Screen = null;
	private PsuInfoCanvas part7Screen = null;
	private VideoCardTipsCanvas part8Screen = null;
	private NicCanvas part9Screen = null;
	private SoundCardCanvas part10Screen = null;
	// Screen navigation state
	private int screenState = 0;

	// Resources
	public Mesh textMesh1 = null;
	public Mesh textMesh2 = null;
	public Mesh menuMesh1 = null;
	public Mesh pcMesh1 = null;
	public Mesh pcMesh2 = null;
	public Mesh pcMesh3 = null;
	public Mesh pcMesh4 = null;
	public Mesh pcMesh5 = null;
	public Mesh pcMesh6 = null;
	public Mesh pcMesh7 = null;
	public Mesh pcMesh10 = null;
	public Mesh pcMesh11 = null;
	public Mesh pcMesh12 = null;
	public Mesh pcMesh13 = null;
	public Mesh pcMesh14 = null;
	public Mesh connectMesh1 = null;
	public Mesh connectMesh2 = null;
	public Mesh connectMesh3 = null;
	public Mesh connectMesh4 = null;
	public Mesh connectMesh5 = null;
	public Mesh connectMesh6 = null;
	public Mesh menuMesh2 = null;
	// 3D world
	private World world = null;
	// Camera transform
	public Transform cameraTransform = new Transform();
	// Light
	public Light light = null;
	// Camera
	public Camera camera = null;
	// Graphic instance
	public Graphics3D graphics3D = null;

	// Constructor
	public pcDIY() {

		// This must run before initLight and initCamera, because both register objects on this
		// Graphics3D singleton.
		graphics3D = Graphics3D.getInstance();

		// Show splash screen
		splashScreen = new TermsCanvas(this);

		// These are loaded before any screen exists because the intro scene renders textMesh1
		// directly.
		loadTextMeshes();
		loadPcMeshes();
		// Setup scene
		initLight();
		initCamera();
		// Sets display light 0 to level 100 on the 0 to 100 scale of the Nokia UI API.
		DeviceControl.setLights(0, 100);
	}

	/**
	 * Main entry point to the MIDlet
	 * 
	 * @throws javax.microedition.midlet.MIDletStateChangeException
	 */
	public void startApp() throws MIDletStateChangeException {
		// getCurrent() is null only before any screen has been set. The splash therefore starts
		// only on the first startApp, and a resume leaves the current screen in place.
		if (Display.getDisplay(this).getCurrent() == null) {
			// Show Splash/Terms screen first
			Display.getDisplay(this).setCurrent(splashScreen);
			splashScreen.clear();
			splashScreen.start();

		} else {
			System.out.println("startApp called from paused");
		}
	}

	/**
	 * Called when the MIDlet is paused
	 */
	public void pauseApp() {
	}

	/**
	 * Called when the MIDlet is shutting down
	 * 
	 * @param unconditional
	 * @throws javax.microedition.midlet.MIDletStateChangeException
	 */
	public void destroyApp(boolean unconditional)
			throws MIDletStateChangeException {
		// Cleanup
		light = null;
		camera = null;
		graphics3D = null;

		// componentScreen is the only screen released here. closeComponentAndExit nulls it first,
		// so this block is skipped on that path and the screen is not stopped twice.
		if (componentScreen != null) {
			componentScreen.stop();
			componentScreen.release();
			componentScreen = null;
		}

		releaseMeshes();

		System.gc();
	}

	/**
	 * Load text meshes
	 * 
	 */
	private void loadTextMeshes() {
		try {
			// Only the first World among the loaded roots is used. If there is none, world stays
			// null and find throws, so the catch below leaves these meshes null.
			Object3D[] objects = Loader.load("/text1.m3g");
			for (int i = 0; i < objects.length; i++) {
				if (objects[i] instanceof World) {
					world = (World) objects[i];
					break;
				}
			}

			// Get the text meshes
			textMesh1 = (Mesh) world.find(1);
			textMesh2 = (Mesh) world.find(2);
			// world serves only as a loading temporary and is cleared after each load.
			world = null;
		} catch (Exception e) {
			System.out.println("Error 3D loading!");
			System.out.println("");
		}
	}

	/**
	 * Load menu screen meshes
	 * 
	 */
	private void loadMenuMeshes() {
		try {
			// This file is also loaded by loadMenuSecondMesh. Each call parses it again and builds
			// a separate object graph.
			Object3D[] objects = Loader.load("/mmenu.m3g");
			for (int i = 0; i < objects.length; i++) {
				if (objects[i] instanceof World) {
					world = (World) objects[i];
					break;
				}
			}

			// Get the mesh
			menuMesh1 = (Mesh) world.find(1);
			world = null;
		} catch (Exception e) {
			System.out.println("Error 3D loading!");
			System.out.println("");
		}
	}

	/**
	 * Load PC meshes
	 * 
	 */
	private void loadPcMeshes() {
		try {
			// IDs 8 and 9 are not read from this file.
			Object3D[] objects = Loader.load("/com.m3g");
			for (int i = 0; i < objects.length; i++) {
				if (objects[i] instanceof World) {
					world = (World) objects[i];
					break;
				}
			}

			// Get the PC meshes
			pcMesh1 = (Mesh) world.find(1);
			pcMesh2 = (Mesh) world.find(2);
			pcMesh3 = (Mesh) world.find(3);
			pcMesh4 = (Mesh) world.find(4);
			pcMesh5 = (Mesh) world.find(5);
			pcMesh6 = (Mesh) world.find(6);
			pcMesh7 = (Mesh) world.find(7);
			pcMesh10 = (Mesh) world.find(10);
			pcMesh11 = (Mesh) world.find(11);
			pcMesh12 = (Mesh) world.find(12);
			pcMesh13 = (Mesh) world.find(13);
			pcMesh14 = (Mesh) world.find(14);
			world = null;
		} catch (Exception e) {
			System.out.println("Error 3D loading!");
			System.out.println("");
		}
	}

	/**
	 * Load connection meshes
	 * 
	 */
	private void loadConnectMeshes() {
		try {
			Object3D[] objects = Loader.load("/connect.m3g");
			for (int i = 0; i < objects.length; i++) {
				if (objects[i] instanceof World) {
					world = (World) objects[i];
					break;
				}
			}

			// Get the connection meshes
			connectMesh1 = (Mesh) world.find(1);
			connectMesh2 = (Mesh) world.find(2);
			connectMesh3 = (Mesh) world.find(3);
			connectMesh4 = (Mesh) world.find(4);
			connectMesh5 = (Mesh) world.find(5);
			connectMesh6 = (Mesh) world.find(6);
			world = null;
		} catch (Exception e) {
			System.out.println("Error 3D loading!");
			System.out.println("");
		}
	}

	/**
	 * Load menu screen meshes
	 * 
	 */
	private void loadMenuSecondMesh() {
		try {
			Object3D[] objects = Loader.load("/mmenu.m3g");
			for (int i = 0; i < objects.length; i++) {
				if (objects[i] instanceof World) {
					world = (World) objects[i];
					break;
				}
			}

			// Get the mesh
			menuMesh2 = (Mesh) world.find(2);
			world = null;
		} catch (Exception e) {
			System.out.println("Error 3D loading!");
			System.out.println("");
		}
	}

	/**
	 * Stop splash and show intro screen
	 * 
	 */
	final void showTitle() {
		// Stop splash 
		splashScreen.stop();
		splashScreen.releaseResources();
		splashScreen = null;
		System.gc();
		
		// Start new screen
		titleScreen = new IntroCanvas(this);
		Display.getDisplay(this).setCurrent(titleScreen);
		titleScreen.clearScreen();
		titleScreen.start();
	}

	/**
	 * Stop intro and show the animation screen
	 * 
	 */
	final void showAnimation() {
		// Stop intro
		titleScreen.stop();
		titleScreen.release();
		titleScreen = null;
		System.gc();

		// Start new screen
		animationScreen = new AnimationCanvas(this);
		Display.getDisplay(this).setCurrent(animationScreen);
		animationScreen.clear();
		animationScreen.start();
	}

	/**
	 * Stop the animation and show intro 3D scene
	 * 
	 */
	final void showIntroScene() {
		// Stop animation
		animationScreen.stop();
		animationScreen.release();
		animationScreen = null;
		System.gc();

		// Start new screen
		introScene = new IntroScene3D(this);
		Display.getDisplay(this).setCurrent(introScene);
		// First clear screen
		introScene.clearScreen();
		// Start render thread
		introScene.startThread();
		
		// Load menu meshes
		loadMenuMeshes();
		// These loads run on the calling thread after the intro render thread has started, so
		// loading overlaps the intro animation.
		loadMenuSecondMesh();
	}

	// Go from 3D intro scene to content screen
	final void showContent() {
		// Stop intro scene
		introScene.stopThread();
		introScene.releaseGraphics();
		introScene = null;
		System.gc();

		// Start new screen
		contentScreen = new LightAnimationCanvas(this);
		// State 1 makes the content screen lead on to the component menu.
		screenState = 1;
		// Start content screen
		Display.getDisplay(this).setCurrent(contentScreen);
		contentScreen.clearScreen();
		contentScreen.start();
	}

	// From component menu to "content", then to the tutorial
	final void showConnectContent() {
		// Stop component canvas
		componentScreen.stop();
		componentScreen.release();
		componentScreen = null;
		System.gc();

		// Start new screen
		contentScreen = new LightAnimationCanvas(this);
		screenState = 2;
		// Content screen
		Display.getDisplay(this).setCurrent(contentScreen);
		contentScreen.clearScreen();
		contentScreen.start();
		
		// Load connection meshes
		loadConnectMeshes();
	}

	final void showContentForList() {
		// Stop component canvas
		componentScreen.stop();
		componentScreen.release();
		componentScreen = null;
		System.gc();

		// Start new screen
		contentScreen = new LightAnimationCanvas(this);
		screenState = 3;
		// Content screen
		Display.getDisplay(this).setCurrent(contentScreen);
		contentScreen.clearScreen();
		contentScreen.start();
	}

	final void showContentForInstruction() {
		// Stop component canvas
		componentScreen.stop();
		componentScreen.release();
		componentScreen = null;
		System.gc();

		// Start new screen
		contentScreen = new LightAnimationCanvas(this);
		screenState = 4;
		// Content screen
		Display.getDisplay(this).setCurrent(contentScreen);
		contentScreen.clearScreen();
		contentScreen.start();
	}

	// From component menu to "credits"
	final void showCredits() {
		// Stop component canvas
		componentScreen.stop();
		componentScreen.release();
		componentScreen = null;
		System.gc();

		// Start credits
		creditsScreen = new CreditsCanvas(this);
		Display.getDisplay(this).setCurrent(creditsScreen);
		creditsScreen.clear();
		creditsScreen.start();
	}

	/**
	 * componentScreen is nulled before quitApp, so destroyApp's own null check skips it.
	 */
	final void closeComponentAndExit() {
		// Stop component canvas
		componentScreen.stop();
		componentScreen.release();
		componentScreen = null;
		System.gc();

		quitApp();
	}

	// From "tutorial" to "content" screen
	final void showContentFromTutorial() {
		// Stop tutorial screen
		tutorialScreen.stop();
		tutorialScreen.releaseResources();
		tutorialScreen = null;
		System.gc();

		// Start new screen
		contentScreen = new LightAnimationCanvas(this);
		screenState = 1;
		// Content screen
		Display.getDisplay(this).setCurrent(contentScreen);
		contentScreen.clearScreen();
		contentScreen.start();
	}

	// From "credits" to "content"
	final void showContentFromCredits() {
		// Stop credits screen
		creditsScreen.stop();
		creditsScreen.releaseResources();
		creditsScreen = null;
		System.gc();

		// Start new screen
		contentScreen = new LightAnimationCanvas(this);
		screenState = 1;
		// Content screen
		Display.getDisplay(this).setCurrent(contentScreen);
		contentScreen.clearScreen();
		contentScreen.start();
	}

	// From "list" to "content"
	final void showContentFromList() {
		// Stop list screen
		listScreen.stop();
		listScreen.release();
		listScreen = null;
		System.gc();

		// Start new screen
		contentScreen = new LightAnimationCanvas(this);
		screenState = 1;
		// Content screen
		Display.getDisplay(this).setCurrent(contentScreen);
		contentScreen.clearScreen();
		contentScreen.start();
	}

	// From "part1" to "content"
	final void showContentFromPart1() {
		// Stop part1 screen
		part1Screen.stop();
		part1Screen.release();
		part1Screen = null;
		System.gc();

		// Start new screen
		contentScreen = new LightAnimationCanvas(this);
		// Every part screen returns with state 3, so the content screen leads back to the
		// expansion list.
		screenState = 3;
		// Content screen
		Display.getDisplay(this).setCurrent(contentScreen);
		contentScreen.clearScreen();
		contentScreen.start();
	}

	// From "part2" to "content"
	final void showContentFromPart2() {
		// Stop part2 screen
		part2Screen.stop();
		part2Screen.releaseResources();
		part2Screen = null;
		System.gc();

		// Start new screen
		contentScreen = new LightAnimationCanvas(this);
		screenState = 3;
		// Content screen
		Display.getDisplay(this).setCurrent(contentScreen);
		contentScreen.clearScreen();
		contentScreen.start();
	}

	// From "part3" to "content"
	final void showContentFromPart3() {
		// Stop part3 screen
		part3Screen.stop();
		part3Screen.release();
		part3Screen = null;
		System.gc();

		// Start new screen
		contentScreen = new LightAnimationCanvas(this);
		screenState = 3;
		// Content screen
		Display.getDisplay(this).setCurrent(contentScreen);
		contentScreen.clearScreen();
		contentScreen.start();
	}

	// From "part4" to "content"
	final void showContentFromPart4() {
		// Stop part4 screen
		part4Screen.stop();
		part4Screen.release();
		part4Screen = null;
		System.gc();

		// Start new screen
		contentScreen = new LightAnimationCanvas(this);
		screenState = 3;
		// Content screen
		Display.getDisplay(this).setCurrent(contentScreen);
		contentScreen.clearScreen();
		contentScreen.start();
	}

	// From "part5" to "content"
	final void showContentFromPart5() {
		// Stop part5 screen
		part5Screen.stop();
		part5Screen.release();
		part5Screen = null;
		System.gc();

		// Start new screen
		contentScreen = new LightAnimationCanvas(this);
		screenState = 3;
		// Content screen
		Display.getDisplay(this).setCurrent(contentScreen);
		contentScreen.clearScreen();
		contentScreen.start();
	}

	// From "part6" to "content"
	final void showContentFromPart6() {
		// Stop part6 screen
		part6Screen.stop();
		part6Screen.release();
		part6Screen = null;
		System.gc();

		// Start new screen
		contentScreen = new LightAnimationCanvas(this);
		screenState = 3;
		// Content screen
		Display.getDisplay(this).setCurrent(contentScreen);
		contentScreen.clearScreen();
		contentScreen.start();
	}

	// From "part7" to "content"
	final void showContentFromPart7() {
		// Stop part7 screen
		part7Screen.stop();
		part7Screen.release();
		part7Screen = null;
		System.gc();

		// Start new screen
		contentScreen = new LightAnimationCanvas(this);
		screenState = 3;
		// Content screen
		Display.getDisplay(this).setCurrent(contentScreen);
		contentScreen.clearScreen();
		contentScreen.start();
	}

	// From "part8" to "content"
	final void showContentFromPart8() {
		// Stop part8 screen
		part8Screen.stop();
		part8Screen.releaseResources();
		part8Screen = null;
		System.gc();

		// Start new screen
		contentScreen = new LightAnimationCanvas(this);
		screenState = 3;
		// Content screen
		Display.getDisplay(this).setCurrent(contentScreen);
		contentScreen.clearScreen();
		contentScreen.start();
	}

	// From "part9" to "content"
	final void showContentFromPart9() {
		// Stop part9 screen
		part9Screen.stop();
		part9Screen.release();
		part9Screen = null;
		System.gc();

		// Start new screen
		contentScreen = new LightAnimationCanvas(this);
		screenState = 3;
		// Content screen
		Display.getDisplay(this).setCurrent(contentScreen);
		contentScreen.clearScreen();
		contentScreen.start();
	}

	// From "part10" to "content"
	final void showContentFromPart10() {
		// Stop part10 screen
		part10Screen.stop();
		part10Screen.release();
		part10Screen = null;
		System.gc();

		// Start new screen
		contentScreen = new LightAnimationCanvas(this);
		screenState = 3;
		// Content screen
		Display.getDisplay(this).setCurrent(contentScreen);
		contentScreen.clearScreen();
		contentScreen.start();
	}

	// From "list" to PART1: CPU
	final void showPart1() {
		// Stop list screen
		listScreen.stop();
		listScreen.release();
		listScreen = null;
		System.gc();

		// Start new screen
		contentScreen = new LightAnimationCanvas(this);
		// States 11 to 20 map to part screens 1 to 10 in showScreenForState.
		screenState = 11;
		Display.getDisplay(this).setCurrent(contentScreen);
		contentScreen.clearScreen();
		contentScreen.start();
	}

	// From "list" to PART2: Motherboard
	final void showPart2() {
		// Stop list screen
		listScreen.stop();
		listScreen.release();
		listScreen = null;
		System.gc();

		// Start new screen
		contentScreen = new LightAnimationCanvas(this);
		screenState = 12;
		Display.getDisplay(this).setCurrent(contentScreen);
		contentScreen.clearScreen();
		contentScreen.start();
	}

	// From "list" to PART3: RAM
	final void showPart3() {
		// Stop list screen
		listScreen.stop();
		listScreen.release();
		listScreen = null;
		System.gc();

		// Start new screen
		contentScreen = new LightAnimationCanvas(this);
		screenState = 13;
		Display.getDisplay(this).setCurrent(contentScreen);
		contentScreen.clearScreen();
		contentScreen.start();
	}

	// From "list" to PART4: HDD
	final void showPart4() {
		// Stop list screen
		listScreen.stop();
		listScreen.release();
		listScreen = null;
		System.gc();

		// Start new screen
		contentScreen = new LightAnimationCanvas(this);
		screenState = 14;
		Display.getDisplay(this).setCurrent(contentScreen);
		contentScreen.clearScreen();
		contentScreen.start();
	}

	// From "list" to PART5: FDD
	final void showPart5() {
		// Stop list screen
		listScreen.stop();
		listScreen.release();
		listScreen = null;
		System.gc();

		// Start new screen
		contentScreen = new LightAnimationCanvas(this);
		screenState = 15;
		Display.getDisplay(this).setCurrent(contentScreen);
		contentScreen.clearScreen();
		contentScreen.start();
	}

	// From "list" to PART6: ODD
	final void showPart6() {
		// Stop list screen
		listScreen.stop();
		listScreen.release();
		listScreen = null;
		System.gc();

		// Start new screen
		contentScreen = new LightAnimationCanvas(this);
		screenState = 16;
		Display.getDisplay(this).setCurrent(contentScreen);
		contentScreen.clearScreen();
		contentScreen.start();
	}

	// From "list" to PART7: PSU
	final void showPart7() {
		// Stop list screen
		listScreen.stop();
		listScreen.release();
		listScreen = null;
		System.gc();

		// Start new screen
		contentScreen = new LightAnimationCanvas(this);
		screenState = 17;
		Display.getDisplay(this).setCurrent(contentScreen);
		contentScreen.clearScreen();
		contentScreen.start();
	}

	// From "list" to PART8: Video Card
	final void showPart8() {
		// Stop list screen
		listScreen.stop();
		listScreen.release();
		listScreen = null;
		System.gc();

		// Start new screen
		contentScreen = new LightAnimationCanvas(this);
		screenState = 18;
		Display.getDisplay(this).setCurrent(contentScreen);
		contentScreen.clearScreen();
		contentScreen.start();
	}

	// From "list" to PART9: NIC
	final void showPart9() {
		// Stop list screen
		listScreen.stop();
		listScreen.release();
		listScreen = null;
		System.gc();

		// Start new screen
		contentScreen = new LightAnimationCanvas(this);
		screenState = 19;
		Display.getDisplay(this).setCurrent(contentScreen);
		contentScreen.clearScreen();
		contentScreen.start();
	}

	// From "list" to PART10: Sound Card
	final void showPart10() {
		// Stop list screen
		listScreen.stop();
		listScreen.release();
		listScreen = null;
		System.gc();

		// Start new screen
		contentScreen = new LightAnimationCanvas(this);
		screenState = 20;
		Display.getDisplay(this).setCurrent(contentScreen);
		contentScreen.clearScreen();
		contentScreen.start();
	}

	// From "instruction" to "content"
	final void showContentFromInstruction() {
		// Stop instruction
		instructionScreen.stopThread();
		instructionScreen.releaseGraphics();
		instructionScreen = null;
		System.gc();

		// Start new screen
		contentScreen = new LightAnimationCanvas(this);
		screenState = 1;
		// Content screen
		Display.getDisplay(this).setCurrent(contentScreen);
		contentScreen.clearScreen();
		contentScreen.start();
	}

	// Leave content screen and show the screen for the current state
	final void showScreenForState() {
		// Stop content screen
		contentScreen.stop();
		contentScreen.release();
		contentScreen = null;
		System.gc();

		// Start new screen for state
		if (screenState == 1) {
			componentScreen = new ComponentMenuCanvas(this);
			// Show component
			Display.getDisplay(this).setCurrent(componentScreen);
			componentScreen.clearScreen();
			componentScreen.start();
		} else if (screenState == 2) {
			// Tutorial
			tutorialScreen = new TutorialCanvas(this);
			Display.getDisplay(this).setCurrent(tutorialScreen);
			// The tutorial builds its scene with setupScene instead of clearing the screen before
			// it starts.
			tutorialScreen.setupScene();
			tutorialScreen.start();
		} else if (screenState == 3) {
			listScreen = new ExpansionMenuCanvas(this);
			Display.getDisplay(this).setCurrent(listScreen);
			listScreen.clearScreen();
			listScreen.start();
		} else if (screenState == 4) {
			instructionScreen = new InstructionScreen(this);
			Display.getDisplay(this).setCurrent(instructionScreen);
			instructionScreen.clearScreen();
			instructionScreen.startThread();
		} else if (screenState == 11) {
			// CPU
			part1Screen = new CpuCanvas(this);
			Display.getDisplay(this).setCurrent(part1Screen);
			part1Screen.clearScreen();
			part1Screen.start();
		} else if (screenState == 12) {
			// Motherboard
			part2Screen = new MotherboardTipsCanvas(this);
			Display.getDisplay(this).setCurrent(part2Screen);
			part2Screen.clear();
			part2Screen.start();
		} else if (screenState == 13) {
			// RAM
			part3Screen = new RamInfoCanvas(this);
			Display.getDisplay(this).setCurrent(part3Screen);
			part3Screen.clearScreen();
			part3Screen.start();
		} else if (screenState == 14) {
			part4Screen = new HddInfoCanvas(this);
			Display.getDisplay(this).setCurrent(part4Screen);
			part4Screen.clearScreen();
			part4Screen.start();
		} else if (screenState == 15) {
			part5Screen = new FloppyCanvas(this);
			Display.getDisplay(this).setCurrent(part5Screen);
			part5Screen.clearScreen();
			part5Screen.start();
		} else if (screenState == 16) {
			part6Screen = new InfoCanvas(this);
			Display.getDisplay(this).setCurrent(part6Screen);
			part6Screen.clear();
			part6Screen.start();
		} else if (screenState == 17) {
			part7Screen = new PsuInfoCanvas(this);
			Display.getDisplay(this).setCurrent(part7Screen);
			part7Screen.clearScreen();
			part7Screen.start();
		} else if (screenState == 18) {
			// VGA
			part8Screen = new VideoCardTipsCanvas(this);
			Display.getDisplay(this).setCurrent(part8Screen);
			part8Screen.clear();
			part8Screen.start();
		} else if (screenState == 19) {
			// NIC
			part9Screen = new NicCanvas(this);
			Display.getDisplay(this).setCurrent(part9Screen);
			part9Screen.clearScreen();
			part9Screen.start();
		} else if (screenState == 20) {
			// SC
			part10Screen = new SoundCardCanvas(this);
			Display.getDisplay(this).setCurrent(part10Screen);
			part10Screen.clearScreen();
			part10Screen.start();
		}
	}

	/**
	 * Quit the application
	 * 
	 */
	final void exitGame() {
		quitApp();
	}

	/**
	 * Exits MIDlet.
	 */
	private void quitApp() {
		try {
			// MIDP does not call destroyApp after notifyDestroyed, so cleanup is run here first.
			// destroyApp as written never throws, so the empty catch is never reached.
			destroyApp(true);
			notifyDestroyed();
		} catch (MIDletStateChangeException ex) {
		}
	}

	/**
	 * Initialize light
	 * 
	 */
	private void initLight() {
		light = new Light();
		// The intensity starts at 2.0, but IntroScene3D fades this same light and leaves it at
		// 1.0.
		light.setMode(Light.SPOT);
		light.setIntensity(2.0f);
		// The light goes to the immediate-mode light list, so it applies to every
		// Graphics3D.render call that takes a node and transform.
		graphics3D.addLight(light, cameraTransform);
	}

	/**
	 * Initialize camera
	 * 
	 */
	private void initCamera() {
		camera = new Camera();
		// Setup Camera FOV
		camera.setPerspective(60.0f, 240.0f / 320.0f, // aspect ratio
				0.1f, // near
				50.0f // far
		);
		// This is the same singleton as graphics3D.
		Graphics3D.getInstance().setCamera(camera, cameraTransform);
	}

	// Mesh de-reference
	private void releaseMeshes() {
		menuMesh1 = null;
		pcMesh1 = null;
		pcMesh2 = null;
		pcMesh3 = null;
		pcMesh4 = null;
		pcMesh5 = null;
		pcMesh6 = null;
		pcMesh7 = null;
		pcMesh10 = null;
		pcMesh11 = null;
		pcMesh12 = null;
		pcMesh13 = null;
		pcMesh14 = null;
		connectMesh1 = null;
		connectMesh2 = null;
		connectMesh3 = null;
		connectMesh4 = null;
		connectMesh5 = null;
		connectMesh6 = null;
		menuMesh2 = null;
	}
}

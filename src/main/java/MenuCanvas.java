import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.GameCanvas;
import javax.microedition.m3g.Background;
import javax.microedition.m3g.Graphics3D;
import javax.microedition.m3g.Mesh;
import javax.microedition.m3g.Transform;

/**
 * The frame loop of the main menu and the COMPONENTS list: a menu mesh with the entries drawn over
 * it. UP and DOWN move the highlight, one entry a press, stopping at the ends; FIRE opens the chosen
 * entry, and a negative key code goes back.
 */
abstract class MenuCanvas extends GameCanvas implements Runnable {

    private final String[] entries;
    private final Mesh menu;
    /** The y of the first entry and the distance between entries. */
    private final int top;
    private final int spacing;

    private Graphics   graphics;
    private Graphics3D renderer;
    private volatile Thread runner  = null;
    private long       startTime;
    private long       pausedTime;
    private int        frameDelay    = 50;

    final pcDIY game;

    private Background background      = null;
    private Transform  transform       = new Transform();

    private int        selected = 0;
    /** The key states of the last frame, so that a held key moves the highlight only once. */
    private int        lastKeys = 0;

    MenuCanvas(pcDIY game, Mesh menu, String[] entries, int top, int spacing) {
        super(true);
        this.game = game;
        this.menu = menu;
        this.entries = entries;
        this.top = top;
        this.spacing = spacing;
        setFullScreenMode(true);
        graphics = getGraphics();
    }

    public final synchronized void start() {
        runner = new Thread(this);
        runner.start();
        startTime = System.currentTimeMillis() - pausedTime;
    }

    public final void keyPressed(int keycode) {
        // MIDP gives negative codes only to device-specific keys, such as the soft keys.
        if(keycode < 0) back();
    }

    final void clearScreen() {
        graphics.setColor(0x000000);
        graphics.fillRect(0, 0, 240, 320);
    }

    public final void run() {
        background = new Background();
        background.setColor(0x000000);
        graphics.setFont(Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_SMALL));
        Thread thread = Thread.currentThread();
        transform.setIdentity();
        transform.postTranslate(0F, 0F, -3.0F);
        try {
            while(thread == runner) {
                long frameStart = System.currentTimeMillis();
                handleInput();
                // render() clears the whole screen, so the entries have to be drawn after it.
                render();
                drawEntries();
                flushGraphics();
                System.gc();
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

    public final synchronized void stop() {
        pausedTime = System.currentTimeMillis() - startTime;
        runner = null;
    }

    private void handleInput() {
        int keys = getKeyStates();
        int pressed = keys & ~lastKeys;
        lastKeys = keys;
        if((pressed & UP_PRESSED) != 0 && selected > 0) selected--;
        else if((pressed & DOWN_PRESSED) != 0 && selected < entries.length - 1) selected++;
        else if((pressed & FIRE_PRESSED) != 0) {
            // pcDIY stops and releases this canvas on this thread, so the rest of the frame throws
            // and ends the loop.
            open(selected);
        }
    }

    /** Opens entry i through pcDIY, which stops and releases this screen. */
    abstract void open(int i);

    /** Leaves by the soft key. */
    abstract void back();

    private void render() {
        try {
            renderer = Graphics3D.getInstance();
            renderer.bindTarget(graphics, true, Graphics3D.ANTIALIAS | Graphics3D.TRUE_COLOR | Graphics3D.DITHER);
            renderer.clear(background);
            renderer.render(menu, transform);
        }
        catch(Exception e) {
        }
        finally {
            renderer.releaseTarget();
        }
    }

    private void drawEntries() {
        // The chosen entry is drawn in red.
        for(int i = 0; i < entries.length; i++) {
            graphics.setColor(i == selected ? 0xFF0000 : 0xFFFFFF);
            graphics.drawString(entries[i], getWidth() / 2, top + i * spacing, Graphics.HCENTER | Graphics.TOP);
        }
    }

    public final void release() {
        // The frame loop uses all four fields, so release only once it has stopped.
        graphics = null;
        renderer = null;
        background = null;
        transform = null;
    }
}

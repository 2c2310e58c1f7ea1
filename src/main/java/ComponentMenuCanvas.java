/**
 * The main menu: menuMesh1 with the four entries drawn over it. UP and DOWN move the highlight,
 * FIRE opens the chosen entry, and a negative key code quits the application.
 */
final class ComponentMenuCanvas extends MenuCanvas {

    private static final String[] ENTRIES = {"BASIC PC", "COMPONENTS", "INSTRUCTION", "CREDITS"};

    ComponentMenuCanvas(pcDIY game) {
        // Entries sit 30 px apart from y = 120.
        super(game, game.menuMesh1, ENTRIES, 120, 30);
    }

    void open(int i) {
        if(i == 0) game.showConnectContent();
        else if(i == 1) game.showContentForList();
        else if(i == 2) game.showContentForInstruction();
        else game.showCredits();
    }

    void back() {
        game.closeComponentAndExit();
    }
}

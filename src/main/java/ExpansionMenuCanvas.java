/**
 * The COMPONENTS list: menuMesh2 with the ten parts drawn over it. UP and DOWN move the highlight,
 * FIRE opens the chosen part, and a negative key code goes back to the main menu.
 */
final class ExpansionMenuCanvas extends MenuCanvas {

    /** In pcDIY's order: entry i opens showPart(i + 1). */
    private static final String[] ENTRIES = {"CPU", "Motherboard", "RAM", "HDD", "FDD", "ODD", "PSU",
        "Video Card", "NIC", "Sound Card"};

    ExpansionMenuCanvas(pcDIY game) {
        // Entries sit 20 px apart from y = 60.
        super(game, game.menuMesh2, ENTRIES, 60, 20);
    }

    void open(int i) {
        if(i == 0) game.showPart1();
        else if(i == 1) game.showPart2();
        else if(i == 2) game.showPart3();
        else if(i == 3) game.showPart4();
        else if(i == 4) game.showPart5();
        else if(i == 5) game.showPart6();
        else if(i == 6) game.showPart7();
        else if(i == 7) game.showPart8();
        else if(i == 8) game.showPart9();
        else game.showPart10();
    }

    void back() {
        game.showContentFromList();
    }
}

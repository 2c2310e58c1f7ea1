/**
 * Shows the memory card model spinning above a caption band. The fire key steps through three
 * captions and a blank phase, and a negative key code leaves at any time.
 */
final class RamInfoCanvas extends PartInfoCanvas {

    private static final String[][] CAPTIONS = {
        {"RAM is the working memory of", "your Desktop. It holds the", "programs and data that the CPU", "is using at the moment."},
        {"More RAM lets you run more", "programs at once. When it is", "full, the PC slows down, as it", "swaps the data to the HDD."},
        {"Before buying RAM, check the", "memory type, like DDR or DDR2,", "the speed and the maximum size", "your Motherboard supports."}};

    RamInfoCanvas(pcDIY owner) {
        super(owner, owner.pcMesh5, CAPTIONS);
    }

    void setupScene() {
        transform.setIdentity();
        // The card sits 2 units along -Z with no tilt and spins about the vertical.
        transform.postTranslate(0F, 0.2F, -2.0F);
    }

    void spinModel() {
        transform.postRotate(-4.5f, 0, 1, 0);
    }

    void leave() {
        owner.showContentFromPart3();
    }
}

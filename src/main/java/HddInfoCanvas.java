/**
 * Shows the HDD model spinning above a caption band. The fire key steps through two captions and a
 * blank phase, and a negative key code leaves at any time.
 */
final class HddInfoCanvas extends PartInfoCanvas {

    private static final String[][] CAPTIONS = {
        {"The HDD is where your OS,", "Applications and files are", "stored. The data stays on it", "when the PC is turned off."},
        {"When choosing one, check its", "capacity, speed in RPM, cache", "size, and the interface your", "Motherboard has: IDE or SATA."}};

    HddInfoCanvas(pcDIY owner) {
        super(owner, owner.pcMesh3, CAPTIONS);
    }

    void setupScene() {
        transform.setIdentity();
        transform.postTranslate(0F, 0.2F, -3.0F);
        // The -90° tilt about X turns the model's Z axis upright, so the spin about Z then turns
        // it around the vertical.
        transform.postRotate(-90F, 1F, 0F, 0F);
    }

    void spinModel() {
        transform.postRotate(-4.5f, 0, 0, 1);
    }

    void leave() {
        owner.showContentFromPart4();
    }
}

/**
 * Shows the PSU model spinning above a caption band. The fire key steps through three
 * captions and a blank phase, and a negative key code leaves at any time.
 */
final class PsuInfoCanvas extends PartInfoCanvas {

    private static final String[][] CAPTIONS = {
        {"The PSU turns the power from", "the wall socket into the", "voltages that every component", "inside your Desktop needs."},
        {"Make sure its Wattage is enough", "for all your components. The", "Video Card of a serious gamer", "may need a stronger PSU."},
        {"Also check that it has the", "connectors you need, like the", "ATX power, SATA power and the", "FDD power connectors."}};

    PsuInfoCanvas(pcDIY owner) {
        super(owner, owner.pcMesh14, CAPTIONS);
    }

    void setupScene() {
        transform.setIdentity();
        transform.postTranslate(0F, 0.2F, -3.0F);
        // The -45° tilt about X leans the model towards the viewer while it spins.
        transform.postRotate(-45F, 1F, 0F, 0F);
    }

    void spinModel() {
        transform.postRotate(-4.5f, 0, 1, 0);
    }

    void leave() {
        owner.showContentFromPart7();
    }
}

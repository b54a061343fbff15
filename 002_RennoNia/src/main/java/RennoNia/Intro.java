package RennoNia;

/** The prince in the story's chamber, further in at each chapter (the level index). */
class Intro extends Overlay {
    private static final byte[] PIXELS = {0x70, 0x70, 0x20, (byte) 0xF8, (byte) 0xA8, 0x20, 0x50, 0x50,
        0x50, (byte) 0xD8};

    Intro(LevelScene scene, int levelIndex) {
        super(scene, 8 + 8 * levelIndex, 110, 6, 10, PIXELS, 1);
    }
}

package RennoNia;

/** The door out of the level, 8x12 px around (x, y) as the hero's middle: touching it ends the level. */
class Exit extends Overlay {
    private static final byte[] PIXELS = {0x3C, 0x42, (byte) 0x81, (byte) 0x81, (byte) 0x81, (byte) 0x81,
        (byte) 0x85, (byte) 0x81, (byte) 0x81, (byte) 0x81, (byte) 0x81, (byte) 0xFF};

    Exit(LevelScene scene, int x, int y) {
        super(scene, x - 4, y - 7, 8, 12, PIXELS, 1);
    }

    void update() {
        if (touchesHero()) {
            GameCanvas.pendingScene = -2;
        }
    }
}

package RennoNia;

/**
 * The princess, 6x10 px around (x, y): GameCanvas activates her when the hero reaches her, which
 * ends the level.
 */
class Player extends Overlay {
    private static final byte[] PIXELS = {0x30, 0x78, 0x30, 0x30, 0x78, (byte) 0xB4, 0x30, 0x78, 0x78,
        (byte) 0xFC};

    Player(LevelScene scene, int x, int y) {
        super(scene, x - 3, y - 5, 6, 10, PIXELS, 1);
    }

    void activate() {
        GameCanvas.pendingScene = -2;
    }
}

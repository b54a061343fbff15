package RennoNia;

/** A coin, 6x6 px lying on (x, y), that the hero picks up by touching it. */
class Coin extends Overlay {
    private static final byte[] PIXELS = {0x78, (byte) 0xFC, (byte) 0xCC, (byte) 0xCC, (byte) 0xFC, 0x78};

    Coin(LevelScene scene, int x, int y) {
        super(scene, x - 3, y - 6, 6, 6, PIXELS, 1);
    }

    void update() {
        if (touchesHero()) {
            sprite.setVisible(false);
        }
    }
}

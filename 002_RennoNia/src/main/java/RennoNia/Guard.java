package RennoNia;

import java.util.Vector;

/**
 * A sentry, 6x10 px with its feet on row y, that looks one way: it sees the hero when the hero is
 * at its height and up to 64 px in front of it. What it sees springs the traps linked to it.
 */
class Guard extends Overlay {
    private static final byte[] PIXELS = {0x78, 0x30, 0x30, (byte) 0xFC, (byte) 0xB4, 0x30, 0x48, 0x48,
        0x48, (byte) 0xCC};
    static Vector instances;
    private final boolean facingRight;

    Guard(LevelScene scene, int x, int y, boolean facingRight) {
        super(scene, x - 3, y - 9, 6, 10, PIXELS, 1);
        this.facingRight = facingRight;
        instances = listed(instances, this);
    }

    boolean seesHero() {
        int dx = (Hero.instance.x >> 8) - (left + 3);
        int dy = (Hero.instance.y >> 8) - (top + 5);
        return dy > -16 && dy < 16 && (facingRight ? dx > 0 && dx <= 64 : dx < 0 && dx >= -64);
    }
}

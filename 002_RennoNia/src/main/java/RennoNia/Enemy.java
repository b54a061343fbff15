package RennoNia;

import java.util.Vector;

/** A monster, 8x8 px standing on (x, y): a walking one goes to and fro, 24 px each way at most. */
class Enemy extends Overlay {
    private static final byte[] PIXELS = {0x3C, 0x7E, (byte) 0xDB, (byte) 0xFF, (byte) 0xFF, 0x7E, 0x24, 0x66};
    static Vector instances;
    private final boolean walking;
    private int direction;

    Enemy(LevelScene scene, int x, int y, boolean walking) {
        super(scene, x - 4, y - 8, 8, 8, PIXELS, 1);
        this.walking = walking;
        instances = listed(instances, this);
    }

    void reset() {
        super.reset();
        direction = 1;
    }

    void update() {
        if (!walking) {
            return;
        }
        int next = left + direction;
        if (scene.isSolid(next, top, width, height) || Math.abs(next - startLeft) > 24) {
            direction = -direction;
        } else {
            left = next;
        }
    }
}

package RennoNia;

import java.util.Vector;

/**
 * Spikes, 8x4 px on the floor at (x, y), that spring while one of their guards sees the hero and
 * stay out for count frames after. Sprung spikes kill the hero.
 */
class Trap extends Overlay {
    private static final byte[] PIXELS = {0, 0, 0, (byte) 0xFF, 0x44, 0x44, (byte) 0xEE, (byte) 0xFF};
    static Vector instances;
    private final Guard[] guards;
    private final int count;
    private int timer;
    boolean sprung;

    Trap(LevelScene scene, int x, int y, Guard[] guards, int count) {
        super(scene, x - 4, y - 4, 8, 4, PIXELS, 2);
        this.guards = guards;
        this.count = count;
        instances = listed(instances, this);
    }

    void reset() {
        super.reset();
        timer = 0;
        sprung = false;
    }

    void update() {
        for (int i = 0; i < guards.length; i++) {
            if (guards[i].seesHero()) {
                timer = count + 1;
            }
        }
        if (timer > 0) {
            timer--;
        }
        sprung = timer > 0;
        sprite.setFrame(sprung ? 1 : 0);
    }
}

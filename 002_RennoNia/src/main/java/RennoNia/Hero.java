package RennoNia;

import com.siemens.mp.game.Sprite;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;

/**
 * The prince: walks by LEFT and RIGHT, jumps by UP, falls, and dies on an enemy, a sprung trap or
 * below the map. x and y are the middle of its 6x10 box, in 8.8.
 */
class Hero {
    static final int HALF_WIDTH = 3;
    static final int HALF_HEIGHT = 5;
    private static final int SPEED = 512;
    private static final int JUMP = 1152;
    private static final int GRAVITY = 128;
    private static final int MAX_FALL = 1024;
    private static final byte[] PIXELS = {0x70, 0x70, 0x20, (byte) 0xF8, (byte) 0xA8, 0x20, 0x50, 0x50,
        0x50, (byte) 0xD8};
    static int lives = 3;
    static Hero instance;
    final Sprite sprite = new Sprite(PIXELS, 6, 10, 1);
    int x;
    int y;
    private int spawnX;
    private int spawnY;
    private int speedY;
    private boolean onGround;
    private boolean dead;
    private LevelScene scene;

    static void init() {
        instance = new Hero();
    }

    /** Puts the hero into the level at its spawn point, in pixels. */
    static void spawn(LevelScene scene, int x, int y) {
        instance.scene = scene;
        instance.spawnX = x << 8;
        instance.spawnY = y << 8;
        scene.hero = instance;
        instance.reset();
        Assets.objectManager.addObject(instance.sprite);
    }

    void reset() {
        x = spawnX;
        y = spawnY;
        speedY = 0;
        onGround = false;
        dead = false;
        showLives();
    }

    /** The lives in the corner: as many marks as lives, three at most. */
    private static void showLives() {
        GameHolder.instance.sprite.setFrame(Math.min(Math.max(lives, 0), 3));
    }

    boolean isDead() {
        return dead;
    }

    void die() {
        if (!dead) {
            dead = true;
            lives--;
            showLives();
            PGame.vibrate(300);
        }
    }

    void update() {
        int dx = 0;
        if (GameCanvas.isKeyHeld(Canvas.LEFT)) {
            dx -= SPEED;
        }
        if (GameCanvas.isKeyHeld(Canvas.RIGHT)) {
            dx += SPEED;
        }
        if (onGround && GameCanvas.isKeyPressed(Canvas.UP)) {
            speedY = -JUMP;
        }
        speedY = Math.min(speedY + GRAVITY, MAX_FALL);
        // Pixel by pixel, so that no wall or floor is passed through.
        for (int step = dx > 0 ? 256 : -256; dx != 0 && !blocked(x + step, y); dx -= step) {
            x += step;
        }
        onGround = false;
        int to = y + speedY;
        while (y != to) {
            int step = Math.max(-256, Math.min(256, to - y));
            if (blocked(x, y + step)) {
                onGround = speedY > 0;
                speedY = 0;
                break;
            }
            y += step;
        }
        if ((y >> 8) > scene.heightTiles * 8 + 32 || touches(Enemy.instances) || touches(Trap.instances)) {
            die();
        }
    }

    private boolean blocked(int atX, int atY) {
        return scene.isSolid((atX >> 8) - HALF_WIDTH, (atY >> 8) - HALF_HEIGHT, 2 * HALF_WIDTH, 2 * HALF_HEIGHT);
    }

    /** Whether an object of the list touches the hero; a trap only while it is sprung. */
    private static boolean touches(Vector list) {
        for (int i = 0; list != null && i < list.size(); i++) {
            Overlay o = (Overlay) list.elementAt(i);
            if (o.touchesHero() && (!(o instanceof Trap) || ((Trap) o).sprung)) {
                return true;
            }
        }
        return false;
    }

    void draw() {
        sprite.setPosition((x >> 8) - HALF_WIDTH - (scene.scrollX >> 8), (y >> 8) - HALF_HEIGHT - (scene.scrollY >> 8));
    }
}

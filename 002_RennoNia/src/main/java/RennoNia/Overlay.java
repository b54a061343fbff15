package RennoNia;

import com.siemens.mp.game.Sprite;

import java.util.Vector;

/**
 * An object laid over a scene's map: a sprite with a box of the sprite's size, at a map position
 * in pixels, that the scene updates each frame and puts back on reset.
 */
abstract class Overlay {
    final LevelScene scene;
    final Sprite sprite;
    final int width;
    final int height;
    final int startLeft;
    final int startTop;
    /** The box's top left corner in the map. */
    int left;
    int top;

    Overlay(LevelScene scene, int left, int top, int width, int height, byte[] pixels, int frames) {
        this.scene = scene;
        this.width = width;
        this.height = height;
        startLeft = left;
        startTop = top;
        sprite = new Sprite(pixels, width, height, frames);
        reset();
        scene.add(this);
    }

    /** The list with the overlay added to it; a new list when there was none. */
    static Vector listed(Vector list, Overlay overlay) {
        if (list == null) {
            list = new Vector();
        }
        list.addElement(overlay);
        return list;
    }

    void reset() {
        left = startLeft;
        top = startTop;
        sprite.setVisible(true);
        sprite.setFrame(0);
    }

    void update() {
    }

    void draw() {
        sprite.setPosition(left - (scene.scrollX >> 8), top - (scene.scrollY >> 8));
    }

    /** Whether the box overlaps the hero's. */
    boolean touchesHero() {
        Hero hero = Hero.instance;
        int heroLeft = (hero.x >> 8) - Hero.HALF_WIDTH;
        int heroTop = (hero.y >> 8) - Hero.HALF_HEIGHT;
        return sprite.getVisible() && heroLeft < left + width && left < heroLeft + 2 * Hero.HALF_WIDTH
                && heroTop < top + height && top < heroTop + 2 * Hero.HALF_HEIGHT;
    }
}

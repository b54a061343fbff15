package RennoNia;

import com.siemens.mp.game.TiledBackground;

import java.util.Vector;

/**
 * A scene's tile map and the objects in it. A map resource holds its width and height in tiles,
 * one byte each, then a tile number a byte, row by row: 0 is empty, else solid.
 */
class LevelScene {
    /** The tiles: 0 empty, 1 a solid block, 2 solid black. */
    private static final byte[] TILES = {0, 0, 0, 0, 0, 0, 0, 0,
        -1, -127, -127, -127, -127, -127, -127, -1, -1, -1, -1, -1, -1, -1, -1, -1};
    /** The view's top left corner in the map, in 8.8. */
    int scrollX;
    int scrollY;
    int widthTiles;
    int heightTiles;
    private byte[] map;
    private TiledBackground background;
    private final Vector objects = new Vector();
    /** The hero that Hero.spawn put in this scene, if any. */
    Hero hero;

    void load(String name) {
        unload();
        Assets.openResource(name);
        byte[] size = Assets.readBytes(2);
        widthTiles = size[0] & 0xFF;
        heightTiles = size[1] & 0xFF;
        map = Assets.readBytes(widthTiles * heightTiles);
        Assets.closeResource();
        background = new TiledBackground(TILES, map, widthTiles, heightTiles);
        Assets.objectManager.addObject(background);
    }

    /** Takes the map and the scene's objects out of the picture. */
    void unload() {
        if (background != null) {
            Assets.objectManager.deleteObject(background);
            background = null;
        }
        for (int i = 0; i < objects.size(); i++) {
            Assets.objectManager.deleteObject(((Overlay) objects.elementAt(i)).sprite);
        }
        objects.removeAllElements();
        hero = null;
    }

    void add(Overlay overlay) {
        objects.addElement(overlay);
        Assets.objectManager.addObject(overlay.sprite);
    }

    /** Whether the map pixel is solid: the sides of the map are walls, above and below is open. */
    boolean isSolid(int x, int y) {
        int tx = x >> 3;
        int ty = y >> 3;
        if (tx < 0 || tx >= widthTiles) {
            return true;
        }
        return ty >= 0 && ty < heightTiles && map[ty * widthTiles + tx] != 0;
    }

    /** Whether any pixel on the rectangle's edges is solid; boxes are at most 16 px a side. */
    boolean isSolid(int left, int top, int width, int height) {
        int right = left + width - 1;
        int bottom = top + height - 1;
        int midX = (left + right) >> 1;
        int midY = (top + bottom) >> 1;
        return isSolid(left, top) || isSolid(right, top) || isSolid(left, bottom) || isSolid(right, bottom)
                || isSolid(midX, top) || isSolid(midX, bottom) || isSolid(left, midY) || isSolid(right, midY);
    }

    /** Places the map and every sprite for the view at the scroll position. */
    void draw() {
        background.setPositionInMap(scrollX >> 8, scrollY >> 8);
        for (int i = 0; i < objects.size(); i++) {
            ((Overlay) objects.elementAt(i)).draw();
        }
        if (hero != null) {
            hero.draw();
        }
    }

    /** One frame: the hero moves, then the objects. */
    void update() {
        if (hero != null) {
            hero.update();
        }
        for (int i = 0; i < objects.size(); i++) {
            ((Overlay) objects.elementAt(i)).update();
        }
    }

    /** Puts every object back as it was built. */
    void reset() {
        for (int i = 0; i < objects.size(); i++) {
            ((Overlay) objects.elementAt(i)).reset();
        }
    }

    /** Puts the hero back on its spawn point. */
    void prepare() {
        if (hero != null) {
            hero.reset();
        }
    }

    /** Shows the level as it starts, for the camera that is now placed. */
    void start() {
        draw();
    }
}

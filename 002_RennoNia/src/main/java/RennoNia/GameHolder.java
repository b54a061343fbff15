package RennoNia;

import com.siemens.mp.game.Sprite;

/** The lives shown in a level's top left corner: frame n shows n marks. */
class GameHolder {
    private static final byte[] PIXELS = {0, 0, 0, 0, 0, 0, 0, 0,
        (byte) 0xE0, 0, (byte) 0xE0, 0, (byte) 0xE0, 0, (byte) 0xE0, 0,
        (byte) 0xEE, 0, (byte) 0xEE, 0, (byte) 0xEE, 0, (byte) 0xEE, 0,
        (byte) 0xEE, (byte) 0xE0, (byte) 0xEE, (byte) 0xE0, (byte) 0xEE, (byte) 0xE0, (byte) 0xEE, (byte) 0xE0};
    static GameHolder instance;
    final Sprite sprite = new Sprite(PIXELS, 16, 4, 4);

    GameHolder() {
        instance = this;
        sprite.setPosition(1, 1);
        Assets.objectManager.addObject(sprite);
    }
}

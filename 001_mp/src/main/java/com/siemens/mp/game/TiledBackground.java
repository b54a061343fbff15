package com.siemens.mp.game;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * A map of 8x8 tiles at 1 bit, set bits black and clear bits white. Each map byte is a tile
 * number into the tile pixels, eight bytes a tile. The part of the map at the position in the map
 * fills the target's clip; outside the map the target is white.
 */
public class TiledBackground extends GraphicObject {
    private final Image[] tiles;
    private final byte[] map;
    private final int widthInTiles;
    private final int heightInTiles;
    private int mapX;
    private int mapY;

    public TiledBackground(byte[] tilePixels, byte[] map, int widthInTiles, int heightInTiles) {
        this.map = map;
        this.widthInTiles = widthInTiles;
        this.heightInTiles = heightInTiles;
        tiles = new Image[tilePixels.length / 8];
        int[] rgb = new int[64];
        for (int t = 0; t < tiles.length; t++) {
            for (int i = 0; i < 64; i++) {
                rgb[i] = ((tilePixels[t * 8 + i / 8] << (i & 7)) & 0x80) != 0 ? 0xFF000000 : 0xFFFFFFFF;
            }
            tiles[t] = Image.createRGBImage(rgb, 8, 8, false);
        }
    }

    public void setPositionInMap(int x, int y) {
        mapX = x;
        mapY = y;
    }

    protected void paint(Graphics g, int x, int y) {
        int cx = g.getClipX();
        int cy = g.getClipY();
        int cw = g.getClipWidth();
        int ch = g.getClipHeight();
        g.setColor(0xFFFFFF);
        g.fillRect(cx, cy, cw, ch);
        int left = mapX + cx - x;
        int top = mapY + cy - y;
        for (int ty = top >> 3; ty <= (top + ch - 1) >> 3; ty++) {
            for (int tx = left >> 3; tx <= (left + cw - 1) >> 3; tx++) {
                if (tx >= 0 && ty >= 0 && tx < widthInTiles && ty < heightInTiles) {
                    g.drawImage(tiles[map[ty * widthInTiles + tx] & 0xFF], tx * 8 - mapX + x,
                            ty * 8 - mapY + y, Graphics.TOP | Graphics.LEFT);
                }
            }
        }
    }
}

package com.siemens.mp.game;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * A 1-bit sprite with frames: set bits are drawn black, clear bits leave the target as it is. The
 * pixel data holds the frames one below the other, each row packed eight pixels a byte with the
 * leftmost pixel in the high bit.
 */
public class Sprite extends GraphicObject {
    private final Image[] frames;
    private int x;
    private int y;
    private int frame;

    public Sprite(byte[] pixels, int width, int height, int numFrames) {
        int rowBytes = (width + 7) >> 3;
        int[] rgb = new int[width * height];
        frames = new Image[numFrames];
        for (int f = 0; f < numFrames; f++) {
            for (int i = 0; i < rgb.length; i++) {
                int b = pixels[(f * height + i / width) * rowBytes + ((i % width) >> 3)];
                rgb[i] = ((b << (i % width & 7)) & 0x80) != 0 ? 0xFF000000 : 0;
            }
            frames[f] = Image.createRGBImage(rgb, width, height, true);
        }
    }

    public void setPosition(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public void setFrame(int frame) {
        this.frame = frame;
    }

    protected void paint(Graphics g, int x, int y) {
        g.drawImage(frames[frame], this.x + x, this.y + y, Graphics.TOP | Graphics.LEFT);
    }
}

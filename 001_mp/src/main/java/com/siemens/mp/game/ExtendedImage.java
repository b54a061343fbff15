package com.siemens.mp.game;

import javax.microedition.lcdui.Image;

/**
 * A mutable lcdui Image that takes packed 1-bit pixels and that the device can put straight onto
 * its screen.
 */
public class ExtendedImage
{
	private final Image image;

	public ExtendedImage(Image image)
	{
		this.image = image;
	}

	public Image getImage()
	{
		return image;
	}

	/**
	 * Writes width x height pixels at (x, y): eight to a byte, the leftmost in the high bit (as
	 * GraphicObjectManager.createTextureBits packs them), a set bit black, a clear bit white.
	 */
	public void setPixels(byte[] pixels, int x, int y, int width, int height)
	{
		int rowBytes = (width + 7) >> 3;
		int[] rgb = new int[width * height];
		for (int row = 0; row < height; row++)
			for (int col = 0; col < width; col++)
				rgb[col + row * width] = (pixels[(col >> 3) + row * rowBytes] & (0x80 >> (col & 7))) != 0 ? 0xFF000000 : 0xFFFFFFFF;
		image.getGraphics().drawRGB(rgb, 0, width, x, y, width, height, false);
	}

	/** Draws the image at (x, y) of the phone's screen; the device does that. */
	public native void blitToScreen(int x, int y);
}

/*
 * Starts MicroEmulator once for the class so lcdui images can be made. It then checks
 * GraphicObjectManager painting order, visibility and offset with a small Square object, and
 * checks the bit order that ExtendedImage.setPixels reads.
 */
package com.siemens.mp.game;

import static org.junit.Assert.assertEquals;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.app.Headless;

public class GraphicObjectManagerTest
{
	/** Fills a 2x2 square of its color at its place plus the paint offset. */
	static class Square extends GraphicObject
	{
		final int x, y, color;

		Square(int x, int y, int color)
		{
			this.x = x;
			this.y = y;
			this.color = color;
		}

		protected void paint(Graphics g, int dx, int dy)
		{
			g.setColor(color);
			g.fillRect(x + dx, y + dy, 2, 2);
		}
	}

	@BeforeClass
	public static void device()
	{
		Headless.main(new String[] { "--device", "org/microemu/device/default/device.xml", "CTmidlet" });
	}

	/**
	 * The RGB of one pixel, with alpha masked off.
	 */
	static int pixel(Image image, int x, int y)
	{
		int[] rgb = new int[1];
		image.getRGB(rgb, 0, 1, x, y, 1, 1);
		return rgb[0] & 0xFFFFFF;
	}

	@Test
	public void paintDrawsEachVisibleObjectInOrderAtTheOffset()
	{
		GraphicObjectManager manager = new GraphicObjectManager();
		Square red = new Square(0, 0, 0xFF0000), green = new Square(1, 0, 0x00FF00), hidden = new Square(6, 6, 0x0000FF);
		manager.addObject(green);
		// Inserting red at index 0 gives the paint order red, green, hidden.
		manager.insertObject(red, 0);
		manager.addObject(hidden);
		hidden.setVisible(false);
		Image image = Image.createImage(12, 12);
		// With offset (3, 2), red fills (3..4, 2..3) and green fills (4..5, 2..3).
		manager.paint(image, 3, 2);
		assertEquals(0xFF0000, pixel(image, 3, 2));
		assertEquals(0x00FF00, pixel(image, 4, 2)); // painted after red, over it
		assertEquals(0x00FF00, pixel(image, 5, 3));
		// Hidden would cover (9..10, 8..9); the pixel stays white because invisible objects are
		// skipped.
		assertEquals(0xFFFFFF, pixel(image, 9, 8));
		manager.paint(new ExtendedImage(image), 0, 0);
		// At offset 0, red fills (0..1, 0..1).
		assertEquals(0xFF0000, pixel(image, 0, 1));
	}

	@Test
	public void setPixelsTakesTheHighBitLeftmostAndSetBitsBlack()
	{
		Image image = Image.createImage(20, 4);
		// A width of 16 makes two bytes a row. 0xB0 is 10110000, which gives black, white, black,
		// black, then white. 0x01 sets pixel 15, and 0x80 in the second row's second byte sets
		// pixel 8.
		new ExtendedImage(image).setPixels(new byte[] { (byte) 0xB0, 0x01, 0, (byte) 0x80 }, 2, 1, 16, 2);
		int[] row = { 0, 0xFFFFFF, 0, 0, 0xFFFFFF, 0xFFFFFF, 0xFFFFFF, 0xFFFFFF };
		for (int x = 0; x < 8; x++)
			assertEquals(row[x], pixel(image, 2 + x, 1));
		assertEquals(0, pixel(image, 2 + 15, 1));
		assertEquals(0xFFFFFF, pixel(image, 2 + 14, 1));
		assertEquals(0, pixel(image, 2 + 8, 2)); // the second row starts two bytes on
		assertEquals(0xFFFFFF, pixel(image, 2 + 7, 2));
	}
}

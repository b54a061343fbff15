package com.siemens.mp.ui;

import com.siemens.mp.misc.NativeMem;

/**
 * The device's image: what the device's own drawing (GraphicObjectManager's paint) draws into.
 * getNativeImage gives it for an lcdui Image, whose pixels it shares.
 */
public class Image extends NativeMem
{
	private final javax.microedition.lcdui.Image image;

	private Image(javax.microedition.lcdui.Image image)
	{
		this.image = image;
	}

	public static Image getNativeImage(javax.microedition.lcdui.Image image)
	{
		return new Image(image);
	}
}

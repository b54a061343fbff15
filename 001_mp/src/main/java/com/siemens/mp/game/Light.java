package com.siemens.mp.game;

/**
 * The display's backlight: the same light that com.siemens.mp.lcdui.Graphics switches.
 */
public class Light
{
	public static void setLightOn()
	{
		com.siemens.mp.lcdui.Graphics.setLightOn();
	}

	public static void setLightOff()
	{
		com.siemens.mp.lcdui.Graphics.setLightOff();
	}
}

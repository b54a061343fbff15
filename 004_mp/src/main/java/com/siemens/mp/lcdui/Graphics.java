package com.siemens.mp.lcdui;

import com.siemens.mp.misc.NativeMem;

/**
 * Graphics
 */
public class Graphics extends NativeMem
{

    /**
     * setAreaColor
     *
     * @param g Graphics
     * @param x int
     * @param y int
     * @param width int
     * @param height int
     * @param color int
     * @throws ArrayIndexOutOfBoundsException
     * @throws NullPointerException
     */
    public static void setAreaColor(javax.microedition.lcdui.Graphics g, int x, int y, int width, int height, 
        int color)
        throws ArrayIndexOutOfBoundsException, NullPointerException
    {
    }

    /**
     * drawFocusLine
     *
     * @param g Graphics
     * @param x int
     * @param y int
     * @param width int
     * @param height int
     */
    public static void drawFocusLine(javax.microedition.lcdui.Graphics g, int x, int y, int width, 
        int height)
    {
    }

    /**
     * setLightOn
     */
    public static native void setLightOn();

    /**
     * setLightOff
     */
    public static native void setLightOff();

    /**
     * ActivateLight
     *
     * @param duration int
     */
    public static native void ActivateLight(int duration);
}

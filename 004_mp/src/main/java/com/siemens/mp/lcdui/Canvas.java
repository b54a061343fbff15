package com.siemens.mp.lcdui;

/**
 * Canvas
 */
public abstract class Canvas extends javax.microedition.lcdui.Canvas
{
    /**
     * The hex comments give the 32-bit two's-complement form of each code; for example, -11 is
     * 0xFFFFFFF5.
     */
    public static final int KEY_STARTCALL   = -11; // 0xFFFFFFF5
    public static final int KEY_SCROLLUP    = -13; // 0xFFFFFFF3
    public static final int KEY_SCROLLDOWN  = -14; // 0xFFFFFFF2
    /**
     * Same value as Form.KEY_MEMO, so keep the two in step.
     */
    public static final int KEY_MEMO        = -6;  // 0xFFFFFFFA

    /**
     * Creates a new Canvas object
     */
    protected Canvas()
    {
    }

    /**
     * Creates a new Canvas object
     *
     * @param flag boolean
     */
    protected Canvas(boolean flag)
    {
    }

    /**
     * setCenterKeyIcon
     *
     * @param icon char
     */
    public void setCenterKeyIcon(char icon)
    {
    }

    /**
     * setCenterKeyIcon
     *
     * @param canvas Canvas
     * @param icon char
     */
    public static void setCenterKeyIcon(javax.microedition.lcdui.Canvas canvas, char icon)
    {
    }
}

package com.siemens.mp.lcdui;

/**
 * CustomItem
 */
public abstract class CustomItem extends javax.microedition.lcdui.CustomItem
{

    /**
     * Creates a new CustomItem object
     *
     * @param label String
     */
    protected CustomItem(String label)
    {
        // The label is dropped; the superclass receives null.
        super(null);
    }

    /**
     * getYPosition
     *
     * @return int
     */
    protected final int getYPosition()
    {
        // Final and always 0, so subclasses cannot supply their own vertical position.
        return 0;
    }

    /**
     * getHeight
     *
     * @return int
     */
    protected final int getHeight()
    {
        // Final and always 0, whatever sizes the abstract content methods report.
        return 0;
    }

    /**
     * getMinContentWidth
     *
     * @return int
     */
    protected abstract int getMinContentWidth();

    /**
     * getMinContentHeight
     *
     * @return int
     */
    protected abstract int getMinContentHeight();

    /**
     * getPrefContentWidth
     *
     * @param height int
     * @return int
     */
    protected abstract int getPrefContentWidth(int height);

    /**
     * getPrefContentHeight
     *
     * @param width int
     * @return int
     */
    protected abstract int getPrefContentHeight(int width);

    /**
     * paint
     *
     * @param g Graphics
     * @param width int
     * @param height int
     */
    protected abstract void paint(javax.microedition.lcdui.Graphics g, int width, int height);
}

package com.siemens.mp.lcdui;

/**
 * Form
 */
public class Form extends javax.microedition.lcdui.Form
{
    /**
     * UP, DOWN, LEFT, RIGHT and FIRE equal the lcdui Canvas game action values, so getKeyAction
     * results compare with either set.
     */
    public static final int DOWN = 6; // 0x00000006
    public static final int FIRE = 8; // 0x00000008
    /**
     * 35 is the character code of '#', the same as Canvas.KEY_POUND.
     */
    public static final int KEY_POUND = 35; // 0x00000023
    /**
     * These key codes repeat the ones in this package's Canvas; change both together.
     */
    public static final int KEY_MEMO = -6; // 0xfffffffa
    public static final int KEY_SCROLLDOWN = -14; // 0xfffffff2
    public static final int LEFT = 2; // 0x00000002
    public static final int KEY_STARTCALL = -11; // 0xfffffff5
    public static final int KEY_SCROLLUP = -13; // 0xfffffff3
    public static final int RIGHT = 5; // 0x00000005
    public static final int UP = 1; // 0x00000001

    /**
     * Creates a new Form object
     *
     * @param title String
     */
    public Form(String title)
    {
        // The title is dropped; the lcdui Form receives null.
        super(null);
    }

    /**
     * Creates a new Form object
     */
    public Form()
    {
        // The lcdui Form receives a null title here too.
        super(null);
    }

    /**
     * appendStaticItem
     *
     * @param item javax.microedition.lcdui.Item
     * @return int
     */
    public int appendStaticItem(javax.microedition.lcdui.Item item)
    {
        // Always 0, so every static item reports index 0.
        return 0;
    }

    /**
     * deleteAll
     */
    public void deleteAll()
    {
    }

    /**
     * setKeyDispatcher
     *
     * @param dispatcher KeyDispatcher
     */
    public void setKeyDispatcher(KeyDispatcher dispatcher)
    {
    }

    /**
     * redirectEvent
     *
     * @param item javax.microedition.lcdui.Item
     */
    public static native void redirectEvent(javax.microedition.lcdui.Item item);

    /**
     * getKeyAction
     *
     * @param keyCode int
     * @return int
     */
    public native int getKeyAction(int keyCode);

    /**
     * setItemFocusListener
     *
     * @param listener ItemFocusListener
     */
    public void setItemFocusListener(ItemFocusListener listener)
    {
    }

    /**
     * getItemFocusListener
     *
     * @return ItemFocusListener
     */
    public ItemFocusListener getItemFocusListener()
    {
        // Always null, because setItemFocusListener does not keep its argument.
        return null;
    }

    /**
     * scroll
     *
     * @param direction int
     * @return boolean
     */
    public final boolean scroll(int direction)
    {
        // Final and always false, for any direction.
        return false;
    }

}

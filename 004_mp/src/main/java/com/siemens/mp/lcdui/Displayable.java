package com.siemens.mp.lcdui;

import javax.microedition.lcdui.Alert;

/**
 * Displayable
 */
public class Displayable
{
    /**
     * Profile masks use two bits per softkey: RSK 0x03, CSK 0x0C, LSK 0x30. Combine them with OR;
     * for example, LSK with RSK gives 0x33.
     */
    public static final int ALL_NATIVE_COMMANDS_DISABLED  = 0x0000;
    public static final int LSK_NATIVE_COMMANDS_ENABLED   = 0x0030;
    public static final int CSK_NATIVE_COMMANDS_ENABLED   = 0x000C;
    public static final int RSK_NATIVE_COMMANDS_ENABLED   = 0x0003;
    /**
     * 0xFF also sets bits 0xC0, which no single-key mask uses.
     */
    public static final int ALL_NATIVE_COMMANDS_ENABLED   = 0x00FF;
    
    /**
     * These are softkey indices 0 to 4, not bit masks. LSK is 0 here, while
     * LSK_NATIVE_COMMANDS_ENABLED is 0x30.
     */
    public static final int LSK  = 0;
    public static final int LSK2 = 1;
    public static final int RSK  = 2;
    public static final int RSK2 = 3;
    public static final int CK   = 4;

    /**
     * Values 5 to 8 continue after CK, so headline positions and softkey indices never share a
     * value.
     */
    public static final int HEADLINE_ICON_LEFT      = 5;
    public static final int HEADLINE_ICON_RIGHT     = 6;
    public static final int HEADLINE_RIGHT_TEXT     = 7;
    public static final int HEADLINE_RIGHT_BITMAP   = 8;
  
    /**
     * setHeadlinePathText
     *
     * @param displayable Displayable
     * @param text String
     */
    public static void setHeadlinePathText(javax.microedition.lcdui.Displayable displayable, String text)
    {
    }

    /**
     * setHeadlineRightText
     *
     * @param displayable Displayable
     * @param text String
     */
    public static void setHeadlineRightText(javax.microedition.lcdui.Displayable displayable, String text)
    {
    }

    /**
     * setAlertHighPrioCommandLeft
     *
     * @param alert Alert
     * @param left boolean
     */
    public static void setAlertHighPrioCommandLeft(Alert alert, boolean left)
    {
    }

    /**
     * setPopupFlag
     *
     * @param displayable Displayable
     * @param popup boolean
     */
    public static void setPopupFlag(javax.microedition.lcdui.Displayable displayable, boolean popup)
    {
    }

    /**
     * setSoftkeyCommand
     *
     * @param displayable Displayable
     * @param softkey int
     * @param command Command
     */
    public static void setSoftkeyCommand(javax.microedition.lcdui.Displayable displayable, int softkey, 
        javax.microedition.lcdui.Command command)
    {
    }

    /**
     * setNativeCommandsProfile
     *
     * @param displayable Displayable
     * @param profile int
     * @return boolean
     */
    public static boolean setNativeCommandsProfile(javax.microedition.lcdui.Displayable displayable, int profile)
    {
        // Always false, so no profile is ever accepted.
        return false;
    }

    /**
     * getNativeCommandsProfile
     *
     * @param displayable Displayable
     * @return int
     */
    public static int getNativeCommandsProfile(javax.microedition.lcdui.Displayable displayable)
    {
        // Returns 0, which equals ALL_NATIVE_COMMANDS_DISABLED, whatever profile was set.
        return 0;
    }

    /**
     * getSoftkeyCommand
     *
     * @param displayable Displayable
     * @param softkey int
     * @return Command
     */
    public static javax.microedition.lcdui.Command getSoftkeyCommand(javax.microedition.lcdui.Displayable displayable, int softkey)
    {
        // Null for every softkey index.
        return null;
    }

    /**
     * isSoftkeyAvailable
     *
     * @param displayable Displayable
     * @param softkey int
     * @return boolean
     */
    public static boolean isSoftkeyAvailable(javax.microedition.lcdui.Displayable displayable, int softkey)
    {
        // False for every softkey, including CK.
        return false;
    }

    /**
     * showRightItem
     *
     * @param displayable Displayable
     * @param item int
     */
    public static void showRightItem(javax.microedition.lcdui.Displayable displayable, int item)
    {
    }

    /**
     * setHeadlineIcon
     *
     * @param displayable Displayable
     * @param icon javax.microedition.lcdui.Image
     */
    public static void setHeadlineIcon(javax.microedition.lcdui.Displayable displayable, javax.microedition.lcdui.Image icon)
    {
    }

    /**
     * setHeadlineIcon
     *
     * @param displayable Displayable
     * @param icon javax.microedition.lcdui.Image
     * @param position int
     */
    public static void setHeadlineIcon(javax.microedition.lcdui.Displayable displayable, javax.microedition.lcdui.Image icon, 
        int position)
    {
    }

}

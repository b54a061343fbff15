package com.siemens.mp.lcdui;

/**
 * Command
 */
public class Command extends javax.microedition.lcdui.Command
{

    /**
     * Creates a new Command object
     *
     * @param label String
     * @param commandType int
     * @param priority int
     * @param icon char
     * @param image javax.microedition.lcdui.Image
     */
    public Command(String label, int commandType, int priority, char icon, javax.microedition.lcdui.Image image)
    {
        // Every overload passes the same four values to the lcdui Command, so label, type,
        // priority, icon and image all go unused.
        super(null, null, 0, 0);
    }

    /**
     * Creates a new Command object
     *
     * @param shortLabel String
     * @param longLabel String
     * @param commandType int
     * @param priority int
     * @param icon char
     * @param image javax.microedition.lcdui.Image
     */
    public Command(String shortLabel, String longLabel, int commandType, int priority, char icon, javax.microedition.lcdui.Image image)
    {
        // Both the short and the long label are dropped.
        super(null, null, 0, 0);
    }

    /**
     * Creates a new Command object
     *
     * @param label String
     * @param commandType int
     * @param priority int
     * @param image javax.microedition.lcdui.Image
     */
    public Command(String label, int commandType, int priority, javax.microedition.lcdui.Image image)
    {
        // The image is not kept.
        super(null, null, 0, 0);
    }

    /**
     * Creates a new Command object
     *
     * @param shortLabel String
     * @param longLabel String
     * @param commandType int
     * @param priority int
     * @param image javax.microedition.lcdui.Image
     */
    public Command(String shortLabel, String longLabel, int commandType, int priority, javax.microedition.lcdui.Image image)
    {
        // Labels and image are dropped, as in the other overloads.
        super(null, null, 0, 0);
    }

    /**
     * Creates a new Command object
     *
     * @param label String
     * @param commandType int
     * @param priority int
     * @param icon char
     */
    public Command(String label, int commandType, int priority, char icon)
    {
        // The icon char is not kept.
        super(null, null, 0, 0);
    }

    /**
     * Creates a new Command object
     *
     * @param shortLabel String
     * @param longLabel String
     * @param commandType int
     * @param priority int
     * @param icon char
     */
    public Command(String shortLabel, String longLabel, int commandType, int priority, char icon)
    {
        // Labels and icon are dropped.
        super(null, null, 0, 0);
    }

    /**
     * Creates a new Command object
     *
     * @param label String
     * @param commandType int
     * @param priority int
     */
    public Command(String label, int commandType, int priority)
    {
        // Label, type and priority are dropped.
        super(null, null, 0, 0);
    }

    /**
     * Creates a new Command object
     *
     * @param shortLabel String
     * @param longLabel String
     * @param commandType int
     * @param priority int
     */
    public Command(String shortLabel, String longLabel, int commandType, int priority)
    {
        // Short and long labels are dropped, as in every other overload.
        super(null, null, 0, 0);
    }
}

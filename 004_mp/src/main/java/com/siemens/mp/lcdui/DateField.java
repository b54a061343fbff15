package com.siemens.mp.lcdui;

import java.util.TimeZone;

/**
 * DateField
 */
public class DateField extends javax.microedition.lcdui.DateField
{

    /**
     * Creates a new DateField object
     *
     * @param label String
     * @param mode int
     * @param secondsVisible boolean
     */
    public DateField(String label, int mode, boolean secondsVisible)
    {
        // Label, mode and secondsVisible are not passed on.
        super(null, 0);
    }

    /**
     * Creates a new DateField object
     *
     * @param label String
     * @param mode int
     * @param timeZone TimeZone
     * @param secondsVisible boolean
     */
    public DateField(String label, int mode, TimeZone timeZone, boolean secondsVisible)
    {
        // The TimeZone argument is ignored as well.
        super(null, 0);
    }

    /**
     * setSecondsVisible
     *
     * @param visible boolean
     * @return boolean
     */
    public boolean setSecondsVisible(boolean visible)
    {
        // Returns false for either value of visible, and getSecondsVisible stays false.
        return false;
    }

    /**
     * getSecondsVisible
     *
     * @return boolean
     */
    public boolean getSecondsVisible()
    {
        return false;
    }
}

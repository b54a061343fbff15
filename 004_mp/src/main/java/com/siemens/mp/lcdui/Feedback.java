package com.siemens.mp.lcdui;

import java.util.TimerTask;

/**
 * Feedback
 */
public class Feedback extends Panel
{
    /**
     * Type codes run from 1 to 5; none uses 0.
     */
    public static final int FB_TYPE_OK           = 1;
    public static final int FB_TYPE_WARNING      = 2;
    public static final int FB_TYPE_ERROR        = 3;
    public static final int FB_TYPE_ALARM        = 4;
    public static final int FB_TYPE_CONFIRMATION = 5;

    /**
     * Creates a new Feedback object
     *
     * @param type int
     * @param text String
     */
    public Feedback(int type, String text)
    {
        // Type and text are dropped; the Panel receives null and false.
        super(null, false);
    }

    /**
     * Creates a new Feedback object
     *
     * @param type int
     * @param title String
     * @param text String
     */
    public Feedback(int type, String title, String text)
    {
        // Title and text are dropped as well.
        super(null, false);
    }

    /**
     * setText
     *
     * @param text String
     */
    public void setText(String text)
    {
    }

    /**
     * setCommandControl
     *
     * @param command Command
     * @param next Displayable
     */
    public void setCommandControl(javax.microedition.lcdui.Command command, javax.microedition.lcdui.Displayable next)
    {
    }

    /**
     * setCommandControl
     *
     * @param first Command
     * @param second Command
     * @param next Displayable
     */
    public void setCommandControl(javax.microedition.lcdui.Command first, javax.microedition.lcdui.Command second, 
        javax.microedition.lcdui.Displayable next)
    {
    }

    /**
     * setTimeout
     *
     * @param timeout int
     * @param next Displayable
     */
    public void setTimeout(int timeout, javax.microedition.lcdui.Displayable next)
    {
    }
    
    /**
     * Inner and non-static, so each WaitTask holds a reference to its Feedback. Its run does
     * nothing, so a scheduled task has no effect.
     */
    class WaitTask extends TimerTask
    {

        /**
         * run
         */
        public void run()
        {
        }
    }
}

package com.siemens.mp.lcdui;

/**
 * Display
  */
public class Display
{
	
	/**
	 * Color and metric specifiers are separate numbering spaces: 0 means the selection shadow for
	 * getColor but the corner radius for getMetric.
	 */
	public static final int COLOR_SELECTION_SHADOW = 0;
	public static final int COLOR_SELECTIONTIP_TEXT = 1;
	public static final int COLOR_SELECTIONTIP_BACKGROUND = 2;
	public static final int METRIC_SELECTION_CORNERRADIUS = 0;
	

    /**
     * getColor
     *
     * @param colorSpecifier int
     * @return int
     */
    public static native int getColor(int colorSpecifier);

    /**
     * getMetric
     *
     * @param metricSpecifier int
     * @return int
     */
    public static native int getMetric(int metricSpecifier);

    /**
     * setFocusListener
     *
     * @param listener FocusListener
     */
    public static void setFocusListener(FocusListener listener)
    {
    }

    /**
     * getFocusListener
     *
     * @return FocusListener
     */
    public static FocusListener getFocusListener()
    {
        // Always null, because setFocusListener does not keep its argument.
        return null;
    }

    /**
     * drawOnSecondScreen
     *
     * @param image javax.microedition.lcdui.Image
     */
    public static void drawOnSecondScreen(javax.microedition.lcdui.Image image)
    {
    }

    /**
     * flashBacklight
     *
     * @param duration int
     * @return boolean
     */
    public static boolean flashBacklight(int duration)
    {
        // Returns false for any duration; vibrate below does the same.
        return false;
    }

    /**
     * vibrate
     *
     * @param duration int
     * @return boolean
     */
    public static boolean vibrate(int duration)
    {
        return false;
    }
}

package com.siemens.mp.java.lang;

/**
 * Additional methods for the class <i>java.lang.Math</i>
 */
public final strictfp class Math
{
    /**
     * Private constructor; the class holds only static native methods.
     */
    private Math()
	{
	}

    /**
     * Returns the arc tangent of an argument
     * @return the arc tangent of the argument.
     * @param a the value whose arc tangent is to be returned.
     */
    public static native double atan(double a);

    /**
     * Returns the angle theta from the conversion of rectangular
     * coordinates (x,y) to polar coordinates (r,theta).
     *
     * @return the theta component of the point (r,theta)
     * in polar coordinates that corresponds to the point
     * (x,y) in Cartesian coordinates.
     *
     * @param y the ordinate coordinate
     * @param x the abscissa coordinate
     */
    public static native double atan2(double y, double x);
}

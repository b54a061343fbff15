package com.siemens.mp.util;

/**
 * Absolute time representation.
 * 
 */
public class Calendar extends java.util.Calendar {

	/**
	 * Tells if the automatic system date and time update is enabled.
	 * 
	 * @return true if enabled, false if disabled
	 */
	public native boolean getAutoNitzTime();

	/**
	 * Enables or disables automatic system date and time update.
	 * 
	 * @param enabled flag which tells if automatic system date and time update
	 *            should be enabled (true) or disabled (false)
	 */
	public void setAutoNitzTime(boolean enabled) {
	}

	/**
	 * Updates the system time with the time contained in the calendar.
	 */
	public void writeSystemTime() {
	}

	/**
	 * Both hook overrides have empty bodies, so fields and the millisecond time are never
	 * recomputed from one another.
	 */
	@Override
	protected void computeFields() {
	}

	@Override
	protected void computeTime() {
	}

	/**
	 * Gets the first day of the week as defined for the time zone the phone is
	 * currently in.
	 * 
	 * @return the first day of the week
	 */
	public int getFirstDayOfWeek() {
		// The result is 0 whatever zone the phone is in.
		return 0;
	}
}

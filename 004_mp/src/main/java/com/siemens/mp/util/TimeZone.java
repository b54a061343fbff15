package com.siemens.mp.util;

import java.util.Date;

/**
 * Keeps track of time offset for a certain time zone from GMT.
 * 
 */
public class TimeZone extends java.util.TimeZone {

	/** GMT offset to local time */
	protected int rawOffset;

	/** the currently shown time zone (descriptive) */
	protected int timeZoneIndex;

	/** true if the time zone is shifted to daylight saving time */
	protected boolean useDaylight;

	/**
	 * Creates a time zone from index.
	 * 
	 * @param index the time zone index returned from
	 *            {@link #getTimeZoneIndex(String)}
	 * @see #setCurrentTimezone(String)
	 */
	public TimeZone(int index) {
	}

	/**
	 * Gets the offset for a given date.
	 * 
	 * @param era the era of the given date.
	 * @param year the year in the given date.
	 * @param month the month in the given date, based on a 0-based index with
	 *            January being 0. The value of the MONTH constants defined in the
	 *            Calendar class can also be used.
	 * @param day the day-in-month of the given date.
	 * @param dayOfWeek the day-of-week of the given date, based on a 1-based
	 *            index with Sunday begin 1.
	 * @param timeMillis the milliseconds in day in standard time of the given
	 *            date.
	 * @return The offset to add to GMT to get local time.
	 */
	public int getOffset(int era, int year, int month, int day, int dayOfWeek, int timeMillis) {
		// The offset is 0 for every date and argument, so local time derived from it equals GMT.
		return 0;
	}

	/**
	 * Gets the GMT offset for this time zone.
	 * 
	 * @return the GMT offset value in milliseconds.
	 */
	public int getRawOffset() {
		// The result is 0 milliseconds, and the rawOffset field is not read.
		return 0;
	}

	/**
	 * Sets the GMT offset for this time zone.
	 * 
	 * @param offsetMillis the GMT offset value in milliseconds.
	 */
	public void setRawOffset(int offsetMillis) {
	}

	/**
	 * Gets the index of this time zone. A value of zero can mean that the current
	 * time zone is undefined.
	 * 
	 * @return index for currently selected time zone
	 */
	public int getIndex() {
		// The result is always 0, which the Javadoc above says can mean the time zone is
		// undefined.
		return 0;
	}

	/**
	 * Queries if this time zone uses daylight savings time.
	 * 
	 * @return true if this time zone uses daylight save time
	 */
	public boolean useDaylightTime() {
		// No daylight saving time is reported, whatever the useDaylight field holds.
		return false;
	}

	/**
	 * Gets the current time zone with its well known time zone ID.
	 * 
	 * @return time zone ID.
	 */
	public String getCurrentTimezoneID() {
		// The ID is null for every zone, so check it before comparing or printing.
		return null;
	}

	/**
	 * Sets the default time zone. If id is invalid, the time zone is set to
	 * unknown.
	 * 
	 * @param id the ID for the time zone.
	 */
	public static void setCurrentTimezone(String id) {
	}

	/**
	 * Enables automatic selection of the time zone and daylight saving (DST).
	 * 
	 * @param autoNitzTimezoneDST true enables auto time zone and DST; false
	 *            disables it.
	 */
	public static void setAutoNitzTimezoneDST(boolean autoNitzTimezoneDST) {
	}

	/**
	 * Queries whether the given time falls within daylight saving time.
	 */
	public boolean inDaylightTime(Date date) {
		// The result is false for every date, including null, because the argument is not read.
		return false;
	}

	/**
	 * Checks if ID is a valid time zone.
	 * 
	 * @param ID the ID to check
	 * @return the ID if it is a valid time zone; null otherwise.
	 */
	public static String checkID(String ID) {
		// The result is null for every ID, so this check treats every ID as invalid.
		return null;
	}

	/** Returns true if auto time zone / DST selection is on, false otherwise. */
	public static native boolean getAutoNitzTimezoneDST();

	/**
	 * Returns the offset between the current region and system time, in
	 * milliseconds.
	 * 
	 * @return The region and system time offset, in milliseconds (including
	 *         daylight saving). <br>
	 *         Displayed local time = system time + region and system time offset.
	 * @see #getThisRegionAndSystemTimeOffset(int index)
	 */
	public static native int getCurrentRegionAndSystemTimeOffset();

	/**
	 * Gets the offset between any region and system time, in milliseconds; even
	 * if auto nitz is off.
	 * 
	 * @param idx the region index.
	 * @return The region and system time offset, in milliseconds, of the given
	 *         region.
	 * @see #getCurrentRegionAndSystemTimeOffset()
	 */
	public static native int getThisRegionAndSystemTimeOffset(int idx);

	/**
	 * Gets the time zone index for a time zone ID.
	 */
	public static native int getTimeZoneIndex(String ID);
}

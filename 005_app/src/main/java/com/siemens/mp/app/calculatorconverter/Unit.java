package com.siemens.mp.app.calculatorconverter;

/**
 * A unit of a category. Its factor is the number of units in one base unit of the category and
 * its offset is the unit's value at the base's zero: value = base * factor + offset.
 */
class Unit {

	private String mName;
	private String mDisplayName;
	private double mFactor;
	private double mOffset;
	private boolean mIsBase;

	/**
	 * A null display name shows the name itself, as for the currencies the user enters.
	 */
	Unit(String pName, String pDisplayName, double pFactor, double pOffset, boolean pIsBase) {
		mName = pName;
		mDisplayName = pDisplayName;
		mFactor = pFactor;
		mOffset = pOffset;
		mIsBase = pIsBase;
	}

	public String getName() {
		return mName;
	}

	public void setName(String pName) {
		mName = pName;
	}

	public String getDisplayName() {
		return mDisplayName != null ? mDisplayName : mName;
	}

	public double getFactor() {
		return mFactor;
	}

	public void setFactor(double pFactor) {
		mFactor = pFactor;
	}

	public double getOffset() {
		return mOffset;
	}

	public boolean isBaseUnit() {
		return mIsBase;
	}

	void setBaseUnit(boolean pIsBase) {
		mIsBase = pIsBase;
	}

	/**
	 * The record that Category.addUnit(String, boolean) reads: name,factor,offset,isBase.
	 */
	String getRecord() {
		return mName + "," + mFactor + "," + mOffset + "," + mIsBase;
	}
}

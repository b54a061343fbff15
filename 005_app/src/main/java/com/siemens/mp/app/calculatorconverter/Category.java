package com.siemens.mp.app.calculatorconverter;

import com.siemens.mp.app.UIException;

import java.util.Vector;

/**
 * A category of units, with the two units selected for conversion and the last value entered.
 * Only a category that allows base changes (the currencies) is edited by the user.
 */
class Category implements NameList {

	private String mName;
	private String mDisplayName;
	private boolean mChangeBaseAllowed;
	private Vector mUnits = new Vector();
	private int mFirstIndex;
	private int mSecondIndex;
	private double mLastValue;

	Category(String pName, String pDisplayName, boolean pChangeBaseAllowed, double pLastValue) {
		mName = pName;
		mDisplayName = pDisplayName;
		mChangeBaseAllowed = pChangeBaseAllowed;
		mLastValue = pLastValue;
	}

	public String getName() {
		return mName;
	}

	public String getDisplayName() {
		return mDisplayName;
	}

	public boolean getChangeBaseAllowed() {
		return mChangeBaseAllowed;
	}

	public int size() {
		return mUnits.size();
	}

	public Unit getUnit(int pIndex) {
		return (Unit) mUnits.elementAt(pIndex);
	}

	public String getNameListEntry(int pIndex) {
		return getUnit(pIndex).getDisplayName();
	}

	public int getNameListSize() {
		return size();
	}

	/**
	 * Appends a unit. pSelect 1 makes it the first unit, 2 the second, 0 neither.
	 */
	public void addUnit(String pName, double pFactor, double pOffset, boolean pIsBase, int pSelect) {
		addUnit(new Unit(pName, null, pFactor, pOffset, pIsBase), pSelect);
	}

	/**
	 * Appends the unit of a record name,factor,offset,isBase[,display name]. pSelect makes it both
	 * the first and the second unit.
	 */
	public void addUnit(String pRecord, boolean pSelect) {
		String[] f = new String[5];
		int start = 0;
		for (int i = 0; i < 5; i++) {
			int end = pRecord.indexOf(',', start);
			if (end < 0) {
				end = pRecord.length();
			}
			if (start <= end) {
				f[i] = pRecord.substring(start, end);
			}
			start = end + 1;
		}
		Unit unit = new Unit(f[0], f[4], Double.parseDouble(f[1]), Double.parseDouble(f[2]), "true".equals(f[3]));
		addUnit(unit, pSelect ? 3 : 0);
	}

	private void addUnit(Unit pUnit, int pSelect) {
		mUnits.addElement(pUnit);
		if ((pSelect & 1) != 0) {
			mFirstIndex = mUnits.size() - 1;
		}
		if ((pSelect & 2) != 0) {
			mSecondIndex = mUnits.size() - 1;
		}
	}

	/**
	 * Removes a unit; a selection on it moves to the first unit, one behind it moves up.
	 */
	public void deleteUnit(int pIndex) {
		mUnits.removeElementAt(pIndex);
		mFirstIndex = indexAfterDelete(mFirstIndex, pIndex);
		mSecondIndex = indexAfterDelete(mSecondIndex, pIndex);
	}

	private static int indexAfterDelete(int pSelected, int pDeleted) {
		if (pSelected == pDeleted) {
			return 0;
		}
		return pSelected > pDeleted ? pSelected - 1 : pSelected;
	}

	public void deleteAll() {
		mUnits.removeAllElements();
		mFirstIndex = 0;
		mSecondIndex = 0;
	}

	/**
	 * Makes the unit at pIndex the base: every factor is divided by its factor, so it gets 1 and
	 * the others keep their rates against it.
	 */
	public void changeBaseUnit(int pIndex) throws UIException {
		if (!mChangeBaseAllowed) {
			throw new UIException();
		}
		Unit base = getUnit(pIndex);
		double factor = base.getFactor();
		for (int i = 0; i < size(); i++) {
			Unit unit = getUnit(i);
			unit.setFactor(unit.getFactor() / factor);
			unit.setBaseUnit(unit == base);
		}
	}

	public Unit getFirstUnit() {
		return getUnit(mFirstIndex);
	}

	public Unit getSecondUnit() {
		return getUnit(mSecondIndex);
	}

	public int getFirstIndex() {
		return mFirstIndex;
	}

	public int getSecondIndex() {
		return mSecondIndex;
	}

	public void setFirstUnit(int pIndex) {
		mFirstIndex = pIndex;
	}

	public void setSecondUnit(int pIndex) {
		mSecondIndex = pIndex;
	}

	public double getLastValue() {
		return mLastValue;
	}

	public void setLastValue(double pValue) {
		mLastValue = pValue;
	}
}

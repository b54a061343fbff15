/*
 * Holds one flag for the persistence manager's read and write queues, stored under a fixed store
 * name as the flag's text followed by a newline.
 */
package com.siemens.mp.app.calculatorconverter;

import com.siemens.mp.app.Persistable;

/**
 * The calculator's settings kept across starts: whether extended mode is on.
 */
public class CalculatorData implements Persistable {

	private boolean mExtendedMode;

	public boolean isExtendedModeEnabled() {
		return mExtendedMode;
	}

	public void setExtendedModeEnabled(boolean pEnabled) {
		mExtendedMode = pEnabled;
	}

	public String getStoreName() {
		return "Calculator_Data";
	}

	public String getStoreData() {
		return mExtendedMode + "\n";
	}

	public void parseStoreData(String pData) {
		if (pData != null) {
			// trim drops the newline that getStoreData adds; any text other than "true" turns the
			// mode off, and null data keeps the current value.
			mExtendedMode = pData.trim().equals("true");
		}
	}
}

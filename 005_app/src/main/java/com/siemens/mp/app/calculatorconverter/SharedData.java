package com.siemens.mp.app.calculatorconverter;

import com.siemens.mp.app.Persistable;

/**
 * What the calculator and the converter share and keep across starts: the memory value, NaN when
 * the memory is empty.
 */
public class SharedData implements Persistable {

	private double mMemoryValue = Double.NaN;

	public double getMemoryValue() {
		return mMemoryValue;
	}

	public void setMemoryValue(double pValue) {
		mMemoryValue = pValue;
	}

	public void clearMemoryValue() {
		mMemoryValue = Double.NaN;
	}

	public String getStoreName() {
		return "Shared_Data";
	}

	public String getStoreData() {
		return mMemoryValue + "\n";
	}

	public void parseStoreData(String pData) {
		try {
			mMemoryValue = Double.parseDouble(pData.trim());
		} catch (RuntimeException e) {
			mMemoryValue = Double.NaN;
		}
	}
}

/*
 * Owns one UnitConverterData and the UnitConverterUI built on it. The constructor queues the data
 * for reading before creating the UI. activate then waits on that read with a timeout of -1, shows
 * the UI and, if SHOW_ALERT is set, clears the flag and shows the too-big-value alert once.
 * saveData queues a write of the same data object.
 */
package com.siemens.mp.app.calculatorconverter;

class UnitConverterCore {

	private UnitConverterUI mUserInterface;
	private UnitConverterData mUnitConverterData = new UnitConverterData();

	public UnitConverterCore() {
		loadData();
		mUserInterface = new UnitConverterUI(this);
	}

	public void activate() {
		CalcConvApp app = CalcConvApp.getInstance();

		try {
			app.getPersistenceManager().waitForReadComplete(mUnitConverterData, -1);
		} catch (InterruptedException e) {
		}
		mUserInterface.show();
		app.setDisplayable(mUserInterface);

		if (CalcConvApp.SHOW_ALERT) {
			CalcConvApp.SHOW_ALERT = false;
			app.showAlert(CalcConvApp.getInstance().getTooBigValueException(), mUserInterface);
		}
	}

	protected void loadData() {
		CalcConvApp.getInstance().getPersistenceManager().addToReadQueue(mUnitConverterData);
	}

	public void saveData() {
		CalcConvApp.getInstance().getPersistenceManager().addToWriteQueue(mUnitConverterData);
	}

	/**
	 * Selects the currencies, the category that a new base currency is entered for.
	 */
	public void setChoice() {
		mUnitConverterData.setSelectedCategoryIndex(UnitConverterData.CURRENCY);
	}

	public UnitConverterData getDataObject() {
		return mUnitConverterData;
	}

	public UnitConverterUI getUI() {
		return mUserInterface;
	}
}

package com.siemens.mp.app.calculatorconverter;

/**
 * A list of display names that the converter's choices are filled from: the categories of
 * UnitConverterData and the units of a Category.
 */
interface NameList {

	String getNameListEntry(int pIndex);

	int getNameListSize();
}

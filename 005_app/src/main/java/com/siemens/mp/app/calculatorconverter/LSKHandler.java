package com.siemens.mp.app.calculatorconverter;

/**
 * Swaps the left soft key of a screen between clearing a digit of a number field and leaving.
 */
interface LSKHandler {

	void updateLSKCommands(UnitConverterTextField textfield, boolean addClearCommand);
}

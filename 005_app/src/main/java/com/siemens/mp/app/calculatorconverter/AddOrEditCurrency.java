package com.siemens.mp.app.calculatorconverter;

import com.siemens.mp.app.Application;
import com.siemens.mp.app.MessageBox;
import com.siemens.mp.app.UIException;

import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

/**
 * Form that adds a currency to the selected category, or edits the rate of pUnit. The rate is the
 * number of currency units in one base unit. pUnitIndex 1 or 2 makes a new currency the first or
 * the second unit. Saving or going back returns to the converter.
 */
public class AddOrEditCurrency extends Form implements CommandListener {

	private static final int BOX_ID_ERROR = 1;
	private static final Command CMD_SAVE = new Command(Application.getLocalizedText(0), Command.OK, 1);

	private UnitConverterCore mCore;
	private Unit mUnit;
	private int mUnitIndex;
	private TextField mName;
	private TextField mRate;

	AddOrEditCurrency(UnitConverterCore pCore, Unit pUnit, int pUnitIndex) {
		super(Application.getLocalizedText(pUnit == null ? 108 : 105));
		mCore = pCore;
		mUnit = pUnit;
		mUnitIndex = pUnitIndex;
		Category cat = pCore.getDataObject().getSelectedCategory();
		String base = "";
		for (int i = 0; i < cat.size(); i++) {
			if (cat.getUnit(i).isBaseUnit()) {
				base = cat.getUnit(i).getDisplayName();
			}
		}
		if (pUnit == null) {
			mName = new TextField("Name", "", 10, TextField.ANY);
			append(mName);
		}
		mRate = new TextField("1 " + base + " =", pUnit == null ? "" : String.valueOf(pUnit.getFactor()), 16,
				TextField.DECIMAL);
		if (pUnit != null) {
			mRate.setLabel(mRate.getLabel() + " " + pUnit.getDisplayName());
		}
		append(mRate);
		addCommand(CMD_SAVE);
		addCommand(Application.BACK_COMMAND);
		setCommandListener(this);
	}

	public void commandAction(Command pCommand, Displayable pDisplayable) {
		CalcConvApp app = CalcConvApp.getInstance();
		if (pDisplayable instanceof MessageBox) {
			return;
		}
		if (pCommand == CMD_SAVE) {
			UnitConverterData data = mCore.getDataObject();
			double rate = 0;
			try {
				rate = Double.parseDouble(mRate.getString());
			} catch (NumberFormatException e) {
			}
			if (mName != null && mName.getString().length() == 0) {
				app.showMessageBox(BOX_ID_ERROR, -1, 121, AlertType.ERROR, -1, 117, this, this);
				return;
			}
			if (!(rate > 0)) {
				app.showAlert(new UIException(130), this);
				return;
			}
			if (mUnit == null) {
				// A comma would split the stored record, as in EnterNewBaseCurrency.
				data.getSelectedCategory().addUnit(mName.getString().replace(',', '.'), rate, 0, false, mUnitIndex);
			} else {
				mUnit.setFactor(rate);
			}
			app.getPersistenceManager().addToWriteQueue(data);
		}
		mCore.activate();
	}
}

/*
 * Lets the user add a new unit to the selected category by typing a name, with a popup chooser
 * above the field for switching category. Save turns the name into a unit entry, resets both
 * chosen units to index 0, queues the data for writing and moves to the converter state. An empty
 * name gets an error box instead. Exit or a category change with text still typed first raises a
 * yes/no box through askSave; its answer comes back to commandAction as a MessageBox, and
 * mQuitAfterConfirm carries which action follows.
 */
package com.siemens.mp.app.calculatorconverter;

import com.siemens.mp.app.Application;
import com.siemens.mp.app.MessageBox;

import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.ItemCommandListener;
import javax.microedition.lcdui.ItemStateListener;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.Spacer;
import javax.microedition.lcdui.StringItem;
import javax.microedition.lcdui.TextField;

public class EnterNewBaseCurrency extends Form implements CommandListener, ItemStateListener, ItemCommandListener {
	private ChoiceGroup mCategory;
	private ChoiceCurrency mCat;
	private TextField mCurrencyName;
	private Command mCommandSave;
	private Command mCommandCalculator;
	private Command mCommandHelp;
	private Command mCommandExit;
	private Command mLSKCommandClear;
	private UnitConverterCore mCore;
	/**
	 * Set by askSave just before the yes/no box appears and read only when that box answers: true
	 * quits, false switches category.
	 */
	private boolean mQuitAfterConfirm;
	/**
	 * Box ids tell commandAction which box answered; only BOX_ID_SAVE has a branch there, so
	 * answering the error box runs nothing.
	 */
	private static final int BOX_ID_SAVE = 0;
	private static final int BOX_ID_ERROR = 1;
	private List list;
	private static final Command CMD_CHANGE = new Command("Change", Command.OK, 0);
	private static final Command SELECT_COMMAND = new Command(Application.getLocalizedText(117), Command.OK, 0);
	/**
	 * Holds the most recently built form; getInstance returns null until the constructor has run.
	 */
	private static EnterNewBaseCurrency instance;

	public static EnterNewBaseCurrency getInstance() {
		return instance;
	}

	EnterNewBaseCurrency(UnitConverterCore pCore) {
		super(CalcConvApp.getInstance().getAppTitle());
		mCore = pCore;
		UnitConverterData data = mCore.getDataObject();
		mCommandSave = new Command(Application.getLocalizedText(0), Command.OK, 1);
		mCommandCalculator = new Command(Application.getLocalizedText(104), Command.OK, 2);
		mCommandHelp = new Command(Application.getLocalizedText(1), Command.OK, 3);
		mCommandExit = new Command(Application.getLocalizedText(133), Command.OK, 4);
		mLSKCommandClear = new Command(Application.getLocalizedText(5), Command.BACK, 1);

		mCategory = new ChoiceGroup(null, ChoiceGroup.POPUP);
		mCategory.setLayout(Item.LAYOUT_NEWLINE_AFTER);

		list = new List("", List.IMPLICIT);
		list.setCommandListener(this);
		list.setSelectCommand(SELECT_COMMAND);
		mCat = new ChoiceCurrency("", list, true);
		// Categories are appended in data order, so chooser index i is data category i, which lets
		// mCat.getSelectedIndex() go straight into setSelectedCategoryIndex later.
		for (int i = 0; i < data.size(); i++) {
			Category c = data.getCategory(i);
			mCat.append(c.getDisplayName(), null);
		}
		mCat.setSelectedIndex(data.getSelectedCategoryIndex(), true);

		// The name field holds at most 10 characters of any kind.
		mCurrencyName = new TextField("", "", 10, TextField.ANY);
		mCurrencyName.setLayout(Item.LAYOUT_NEWLINE_AFTER);
		mCurrencyName.addCommand(mLSKCommandClear);
		mCurrencyName.setItemCommandListener(this);
		StringItem title = new StringItem("", Application.getLocalizedText(102));

		// The top spacer is added only for a positive TOP_SPACE.
		if (UnitConverterUI.TOP_SPACE > 0) {
			append(new Spacer(UnitConverterUI.TOP_SPACE, UnitConverterUI.TOP_SPACE));
		}
		append(mCat);
		append(new Spacer(UnitConverterUI.ITEM_SPACING, UnitConverterUI.ITEM_SPACING));
		append(title);
		append(new Spacer(UnitConverterUI.ITEM_SPACING, UnitConverterUI.ITEM_SPACING));
		append(mCurrencyName);

		addCommand(mCommandSave);
		addCommand(mCommandCalculator);
		addCommand(mCommandHelp);
		addCommand(mCommandExit);

		setCommandListener(this);
		setItemStateListener(this);
		// Published only at the end, once every item, command and listener is in place.
		instance = this;
	}

	private void askSave(boolean pQuitAfterConfirm) {
		CalcConvApp app = CalcConvApp.getInstance();
		mQuitAfterConfirm = pQuitAfterConfirm;
		// This form is both the listener and the screen to return to, so the answer arrives in
		// commandAction with the box as the displayable.
		app.showMessageBoxYesNo(BOX_ID_SAVE, -1, 128, this, this);
	}

	public final void commandAction(Command pCommand, Displayable pDisplayable) {
		UnitConverterData data = mCore.getDataObject();
		Category cat = data.getSelectedCategory();
		String name = mCurrencyName.getString();
		// Entries are built as comma-joined fields, so commas in the name become dots to keep them
		// from splitting the entry: typing "a,b" stores "a.b,1,0,true".
		name = name.replace(',', '.');
		CalcConvApp app = CalcConvApp.getInstance();

		if (pDisplayable instanceof MessageBox) {
			MessageBox msg = (MessageBox) pDisplayable;
			if (msg.getBoxId() == BOX_ID_SAVE) {
				// Only result 1 saves. Any other result drops the typed name, but the app still
				// quits or changes screen.
				if (msg.getResult() == 1) {
					// The entry is the name followed by the fixed fields 1, 0 and true, for
					// example "Franc" becomes "Franc,1,0,true".
					cat.addUnit(name + ",1,0,true", false);
					cat.setFirstUnit(0);
					cat.setSecondUnit(0);
					app.getPersistenceManager().addToWriteQueue(data);
				}
				// A prompt raised by Exit selects category 0 and quits; one raised by a category
				// change selects the newly picked category.
				if (mQuitAfterConfirm) {
					data.setSelectedCategoryIndex(0);
					app.quitApp();
				} else {
					data.setSelectedCategoryIndex(mCat.getSelectedIndex());
					app.enterState(CalcConvApp.STATE_CONV);
				}
			}
		} else {
			if (pCommand == mCommandSave) {
				// An empty name is not stored; the error box shows and this form stays current.
				if (name.length() > 0) {
					cat.addUnit(name + ",1,0,true", false);
					cat.setFirstUnit(0);
					cat.setSecondUnit(0);
					app.getPersistenceManager().addToWriteQueue(data);
					app.enterState(CalcConvApp.STATE_CONV);
				} else {
					app.showMessageBox(BOX_ID_ERROR, -1, 121,
							AlertType.ERROR, -1, 117, this, this);
				}
			} else if (pCommand == mCommandCalculator) {
				app.enterState(CalcConvApp.STATE_CALC);
			} else if (pCommand == mCommandHelp) {
				Application.openHelpResource(131);
			} else if (pCommand == mCommandExit) {
				// With nothing typed there is nothing to lose, so Exit quits without asking.
				if (name.length() > 0) {

					askSave(true);
				} else {
					app.quitApp();
				}

			}
		}
	}

	/**
	 * Any edit of the name field also arrives here, but only a change of the chooser is acted on.
	 */
	public final void itemStateChanged(Item pItem) {
		System.out.println("itemStateChanged ---Currency --------------");
		UnitConverterData data = mCore.getDataObject();
		CalcConvApp app = CalcConvApp.getInstance();
		if (pItem == mCat) {
			System.out.println("if 1");
			if (mCurrencyName.getString().length() > 0) {
				System.out.println("if 2");
				// The category index is not applied yet; that happens when the yes/no box answers.
				askSave(false);
			} else {
				System.out.println("if 3");
				data.setSelectedCategoryIndex(mCat.getSelectedIndex());
				app.enterState(CalcConvApp.STATE_CONV);
			}
		}
	}

	public final void commandAction(Command command, Item item) {
		if (item instanceof TextField) {
			TextField textField = (TextField) item;
			// Clear works as a backspace, removing the character left of the caret; with none there
			// (an empty field, or the caret at its start) the field is left as is.
			if (command == mLSKCommandClear) {
				if (textField.getCaretPosition() > 0) {
					textField.delete(textField.getCaretPosition() - 1, 1);
				}
			}
		}

	}
}

/*
 * Checks conversion, currency entry, persistence and the number field's keys by reaching into the
 * converter's screens: commands are read from private fields by reflection and passed straight to
 * commandAction, choices are set through their tempList, and each step waits until the expected
 * screen is current. Every test first starts CalcConvApp in MicroEmulator and waits for
 * CalculatorUI.
 */
package com.siemens.mp.app.calculatorconverter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.siemens.mp.app.Application;
import com.siemens.mp.app.MessageBox;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.TextField;

import org.junit.Before;
import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.app.Common;
import org.microemu.app.launcher.Launcher;

/** The converter jobs through CalcConvApp's start in MicroEmulator, driven on its screens. */
public class ConverterTest {

	@Before
	public void start() throws Exception {
		Emulator.start(CalcConvApp.class.getName());
		shown(CalculatorUI.class);
	}

	@Test
	public void twentyCelsiusShowsSixtyEightFahrenheit() throws Exception {
		UnitConverterUI ui = converter();
		select(ui, 0, 1); // Temperature
		select(ui, 1, 0); // Celsius
		select(ui, 2, 1); // Fahrenheit
		type(ui, "20");
		// By the Fahrenheit record, 20 × 1.8 + 32 = 68, shown in the second field.
		assertEquals("68", field(ui, 1).getString());
	}

	@Test
	public void currencyAddedWithRateConverts() throws Exception {
		UnitConverterUI ui = converter();
		select(ui, 0, UnitConverterData.CURRENCY); // no currency yet: the first (base) one is asked for
		EnterNewBaseCurrency first = (EnterNewBaseCurrency) shown(EnterNewBaseCurrency.class);
		((TextField) items(first, TextField.class)[0]).setString("Euro");
		first.commandAction(command(EnterNewBaseCurrency.class, first, "mCommandSave"), first);
		// added from the second unit's choice, it becomes the second unit
		ui.commandAction(command(UnitConverterUI.class, null, "CMD_ADD_CURRENCY"), choice(ui, 2));
		AddOrEditCurrency add = (AddOrEditCurrency) shown(AddOrEditCurrency.class);
		((TextField) add.get(0)).setString("Real");
		((TextField) add.get(1)).setString("3.5");
		add.commandAction(command(AddOrEditCurrency.class, null, "CMD_SAVE"), add);
		type(ui, "2");
		// 2 at the rate 3.5 gives 7 in the second field.
		assertEquals("7", field(ui, 1).getString());
	}

	@Test
	public void selectionSurvivesRestart() throws Exception {
		UnitConverterUI ui = converter();
		select(ui, 0, 0); // Length
		select(ui, 1, 6); // Kilometres
		ui.commandAction(command(UnitConverterUI.class, null, "CMD_EXIT"), ui); // to the calculator
		// Kept so the wait can tell when initMIDlet(true) has brought up a new instance, which
		// must read the selection back from the store.
		final CalcConvApp before = CalcConvApp.getInstance();
		Displayable calc = shown(CalculatorUI.class);
		for (Command c : CalculatorUI.getSCommands()) {
			if (c.getLabel().equals(Application.getLocalizedText(133))) { // Exit
				Emulator.display(before).commandAction(c, calc);
			}
		}
		((Common) MIDletBridge.getMicroEmulator()).initMIDlet(true);
		assertTrue(Emulator.await(() -> CalcConvApp.getInstance() != before, 20));
		shown(CalculatorUI.class);
		ui = converter();
		// Kilometres is entry 6 of the Length row, so both choices show what was picked before the
		// exit.
		assertEquals("Length", shownEntry(choice(ui, 0)));
		assertEquals("Kilometres", shownEntry(choice(ui, 1)));
	}

	@Test
	public void exitWithATypedNameQuitsAfterTheSavePrompt() throws Exception {
		CalcConvApp.getInstance().enterState(CalcConvApp.STATE_NEW_BASE_CURRENCY);
		EnterNewBaseCurrency first = (EnterNewBaseCurrency) shown(EnterNewBaseCurrency.class);
		((TextField) items(first, TextField.class)[0]).setString("Euro");
		first.commandAction(command(EnterNewBaseCurrency.class, first, "mCommandExit"), first);
		MessageBox box = (MessageBox) shown(MessageBox.class);
		box.commandAction(command(MessageBox.class, box, "mFirst"), box); // No
		// Quitting shows as the emulator going back to its Launcher MIDlet.
		assertTrue(Emulator.await(() -> MIDletBridge.getCurrentMIDlet() instanceof Launcher, 10));
	}

	@Test
	public void digitAfterAHeldKeyThenClearEmptiesTheField() throws Exception {
		UnitConverterUI ui = converter();
		type(ui, "12");
		UnitConverterTextField input = field(ui, 0);
		// After a held '2' and a pressed '5', one press of -8, the key type clears with, must
		// leave the field empty.
		input.keyRepeated('2');
		input.keyPressed('5');
		input.keyPressed(-8);
		assertEquals("", input.getString());
	}

	@Test
	public void aPointAfterALoneMinusAndCommandsOnItWaitForADigit() throws Exception {
		UnitConverterUI ui = converter();
		type(ui, "5");
		UnitConverterTextField input = field(ui, 0);
		// From 5, '#', -8 and '*' must leave -.; the three commands then run on that text and the
		// calculator screen must still be reached.
		input.keyPressed('#');
		input.keyPressed(-8);
		input.keyPressed('*');
		assertEquals("-.", input.getString());
		for (String c : new String[] { "CMD_SIGN_CHANGE", "CMD_MEM_SAVE", "CMD_CALCULATOR" }) {
			ui.commandAction(command(UnitConverterUI.class, null, c), input);
		}
		shown(CalculatorUI.class);
	}

	static String shownEntry(BaseChoice c) {
		return c.tempList.getString(c.getSelectedIndex());
	}

	/** Typed as on the phone, on the shown screen: the clear key until empty, then the digits. */
	static void type(UnitConverterUI ui, String digits) throws Exception {
		shown(UnitConverterUI.class);
		Emulator.display(CalcConvApp.getInstance()).paint(Image.createImage(240, 320).getGraphics());
		UnitConverterTextField input = field(ui, 0);
		// Clears with -8 until empty, so earlier text or a category's starting value never mixes
		// with the typed digits.
		while (input.getString().length() > 0) {
			input.keyPressed(-8);
		}
		for (int i = 0; i < digits.length(); i++) {
			input.keyPressed(digits.charAt(i));
		}
	}

	static UnitConverterUI converter() throws Exception {
		CalcConvApp.getInstance().enterState(CalcConvApp.STATE_CONV);
		return (UnitConverterUI) shown(UnitConverterUI.class);
	}

	/** Picks entry pEntry of the pChoice-th choice (category, first, second unit) from its list. */
	static void select(UnitConverterUI ui, int pChoice, int pEntry) throws Exception {
		BaseChoice choice = choice(ui, pChoice);
		// Selecting in tempList and sending SELECT_COMMAND with that list as the screen stands for
		// a pick made on the list itself.
		choice.tempList.setSelectedIndex(pEntry, true);
		ui.commandAction(command(UnitConverterUI.class, null, "SELECT_COMMAND"), choice.tempList);
	}

	static BaseChoice choice(UnitConverterUI ui, int pIndex) {
		return (BaseChoice) items(ui, BaseChoice.class)[pIndex];
	}

	static UnitConverterTextField field(UnitConverterUI ui, int pIndex) {
		return (UnitConverterTextField) items(ui, UnitConverterTextField.class)[pIndex];
	}

	/**
	 * Items of pType in form order, so field 0 is the input and field 1 the result the tests read.
	 */
	static Object[] items(Form f, Class type) {
		java.util.Vector v = new java.util.Vector();
		for (int i = 0; i < f.size(); i++) {
			if (type.isInstance(f.get(i))) {
				v.addElement(f.get(i));
			}
		}
		return v.toArray();
	}

	static Command command(Class c, Object o, String name) throws Exception {
		// o may be null only for a static field; for an instance field Field.get needs the object
		// holding it.
		java.lang.reflect.Field f = c.getDeclaredField(name);
		f.setAccessible(true);
		return (Command) f.get(o);
	}

	/** The screen shown once it is a pType. */
	static Displayable shown(final Class pType) throws Exception {
		// Polls up to 20 seconds; on failure the message is the class name.
		assertTrue(pType.getName(), Emulator.await(() -> CalcConvApp.getInstance() != null
				&& pType.isInstance(CalcConvApp.getInstance().getDisplay().getCurrent()), 20));
		return CalcConvApp.getInstance().getDisplay().getCurrent();
	}
}

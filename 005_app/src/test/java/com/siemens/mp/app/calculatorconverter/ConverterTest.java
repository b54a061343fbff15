package com.siemens.mp.app.calculatorconverter;

import static org.junit.Assert.assertEquals;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.TextField;

import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.MIDletBridge;

/** The converter as CalcConvApp starts it in MicroEmulator, driven through its screens. */
public class ConverterTest {

	@BeforeClass
	public static void start() throws Exception {
		org.microemu.app.Headless.main(new String[] { "--usesystemclassloader", CalcConvApp.class.getName() });
		shown(CalculatorUI.class);
	}

	@Test
	public void twentyCelsiusShowsSixtyEightFahrenheit() throws Exception {
		UnitConverterUI ui = converter();
		select(ui, 0, 1); // Temperature
		select(ui, 1, 0); // Celsius
		select(ui, 2, 1); // Fahrenheit
		type(ui, "20");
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
		assertEquals("7", field(ui, 1).getString());
	}

	@Test
	public void selectionSurvivesRestart() throws Exception {
		UnitConverterUI ui = converter();
		select(ui, 0, 0); // Length
		select(ui, 1, 6); // Kilometres
		CalcConvApp.getInstance().destroyApp(true);
		new CalcConvApp().startApp();
		ui = converter();
		assertEquals("Length", shownEntry(choice(ui, 0)));
		assertEquals("Kilometres", shownEntry(choice(ui, 1)));
	}

	static String shownEntry(BaseChoice c) {
		return c.tempList.getString(c.getSelectedIndex());
	}

	/** Typed as on the phone, on the shown screen: the clear key until empty, then the digits. */
	static void type(UnitConverterUI ui, String digits) throws InterruptedException {
		shown(UnitConverterUI.class);
		MIDletBridge.getMIDletAccess().getDisplayAccess().paint(Image.createImage(240, 320).getGraphics());
		UnitConverterTextField input = field(ui, 0);
		while (input.getString().length() > 0) {
			input.keyPressed(-8);
		}
		for (int i = 0; i < digits.length(); i++) {
			input.keyPressed(digits.charAt(i));
		}
	}

	static UnitConverterUI converter() throws InterruptedException {
		CalcConvApp.getInstance().enterState(CalcConvApp.STATE_CONV);
		return (UnitConverterUI) shown(UnitConverterUI.class);
	}

	/** Picks entry pEntry of the pChoice-th choice (category, first, second unit) from its list. */
	static void select(UnitConverterUI ui, int pChoice, int pEntry) throws Exception {
		BaseChoice choice = choice(ui, pChoice);
		choice.tempList.setSelectedIndex(pEntry, true);
		ui.commandAction(command(UnitConverterUI.class, null, "SELECT_COMMAND"), choice.tempList);
	}

	static BaseChoice choice(UnitConverterUI ui, int pIndex) {
		return (BaseChoice) items(ui, BaseChoice.class)[pIndex];
	}

	static UnitConverterTextField field(UnitConverterUI ui, int pIndex) {
		return (UnitConverterTextField) items(ui, UnitConverterTextField.class)[pIndex];
	}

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
		java.lang.reflect.Field f = c.getDeclaredField(name);
		f.setAccessible(true);
		return (Command) f.get(o);
	}

	/** The screen shown once it is a pType, within 10 s. */
	static Displayable shown(Class pType) throws InterruptedException {
		for (int i = 0; i < 100; i++) {
			CalcConvApp app = CalcConvApp.getInstance();
			Displayable d = app == null ? null : app.getDisplay().getCurrent();
			if (pType.isInstance(d)) {
				return d;
			}
			Thread.sleep(100);
		}
		throw new AssertionError(pType.getName() + " not shown");
	}
}

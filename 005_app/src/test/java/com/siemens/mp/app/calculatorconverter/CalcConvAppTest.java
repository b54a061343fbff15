/*
 * Drives the calculator through MicroEmulator's display: each test starts CalcConvApp headless,
 * waits for a new instance showing CalculatorUI, sends key presses and commands, and reads the
 * drawn strings to check the big number.
 */
package com.siemens.mp.app.calculatorconverter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.siemens.mp.app.Application;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Form;

import org.junit.Before;
import org.junit.Test;
import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Common;

/** The calculator jobs through CalcConvApp's start in MicroEmulator. */
public class CalcConvAppTest {

	/** The instance the last test started; CalcConvApp is first touched when the emulator runs. */
	private static CalcConvApp app;
	private DisplayAccess display;

	@Before
	public void start() throws Exception {
		Emulator.start("com.siemens.mp.app.calculatorconverter.CalcConvApp");
		started(app);
	}

	/**
	 * Passing the instance seen before makes the wait hold until a different CalcConvApp is up, so
	 * after a restart the old one is not taken for the new.
	 */
	private void started(final CalcConvApp pBefore) throws Exception {
		assertTrue(Emulator.await(() -> CalcConvApp.getInstance() != pBefore
				&& Emulator.display(CalcConvApp.getInstance()) != null
				&& Emulator.display(CalcConvApp.getInstance()).getCurrent() instanceof CalculatorUI, 20));
		app = CalcConvApp.getInstance();
		display = Emulator.display(app);
	}

	private void keys(int... pKeys) {
		for (int key : pKeys) {
			display.keyPressed(key);
			display.keyReleased(key);
		}
	}

	/** Chooses the calculator's command with the text pTextId. */
	private void command(int pTextId) {
		String label = Application.getLocalizedText(pTextId);
		// Matches on the localized label, so a text id that matches no command fails with that
		// label.
		for (Command c : CalculatorUI.getSCommands()) {
			if (c.getLabel().equals(label)) {
				display.commandAction(c, display.getCurrent());
				return;
			}
		}
		throw new AssertionError(label);
	}

	/** The number drawn last (the big one) is pNumber. */
	private boolean shows(String pNumber) {
		// Wrapping in '|' makes 9 match only a whole last string, not the end of 19.
		return ("|" + Emulator.shown(display)).endsWith("|" + pNumber + "|");
	}

	private void assertShows(final String pNumber) throws Exception {
		assertTrue(Emulator.shown(display), Emulator.await(() -> shows(pNumber), 5));
	}

	@Test
	public void keysTypedGiveTheSum() throws Exception {
		Canvas calc = (Canvas) display.getCurrent();
		keys('5', calc.getKeyCode(Canvas.UP), '9');
		assertShows("9");
		keys(calc.getKeyCode(Canvas.FIRE));
		assertShows("14");
	}

	@Test
	public void valueGoesOverToTheConverter() throws Exception {
		keys('4', '2', '*', '5');
		assertShows("42.5");
		command(3);
		assertTrue(Emulator.await(() -> display.getCurrent() instanceof UnitConverterUI, 10));
		Form conv = (Form) display.getCurrent();
		String input = null;
		for (int i = 0; i < conv.size() && input == null; i++) {
			if (conv.get(i) instanceof UnitConverterTextField) {
				input = ((UnitConverterTextField) conv.get(i)).getString();
			}
		}
		assertEquals("42.5", input);
	}

	@Test
	public void memorySurvivesARestart() throws Exception {
		keys('7');
		assertShows("7");
		// The stored 7 must outlive initMIDlet(true), which starts the MIDlet afresh: the new
		// instance shows 0 and only command 10 brings the 7 back.
		command(9);
		command(133);
		((Common) MIDletBridge.getMicroEmulator()).initMIDlet(true);
		started(app);
		assertShows("0");
		command(10);
		assertShows("7");
	}
}

package com.siemens.mp.app.calculatorconverter;

import static org.junit.Assert.assertTrue;

import j2meunit.midletui.TestRunner;

import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;

import org.junit.Test;

/** The 18 J2MEUnit suites of 005_app.jad, run by the TestRunner MIDlet in MicroEmulator. */
public class J2MEUnitSuitesTest {

	private static String report() {
		Object form = TestRunner.theInstance == null ? null
				: Emulator.display(TestRunner.theInstance).getDisplay().getCurrent();
		if (!(form instanceof Form)) { // a suite may show a screen of its own while it runs
			return "";
		}
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < ((Form) form).size(); i++) {
			sb.append(((StringItem) ((Form) form).get(i)).getText());
		}
		return sb.toString();
	}

	@Test
	public void suitesPass() throws Exception {
		Emulator.start(TestRunner.class.getName());
		assertTrue(Emulator.await(() -> report().contains(" passed, "), 240));
		String report = report();
		assertTrue(report, report.endsWith(" passed, 0 failed\n") && !report.startsWith("0 passed"));
	}
}

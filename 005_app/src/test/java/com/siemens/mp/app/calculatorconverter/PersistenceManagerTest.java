/*
 * Starts the emulator once for the class, then checks that waiting on a read of a missing store
 * returns within ten seconds.
 */
package com.siemens.mp.app.calculatorconverter;

import static org.junit.Assert.assertTrue;

import com.siemens.mp.app.PersistenceManager;

import org.junit.BeforeClass;
import org.junit.Test;

/** PersistenceManager's rules, on MicroEmulator's record stores. */
public class PersistenceManagerTest {

	@BeforeClass
	public static void emulator() {
		Emulator.start("com.siemens.mp.app.calculatorconverter.CalcConvApp");
	}

	@Test(timeout = 10000)
	public void waitReturnsForAMissingStore() throws Exception {
		CalculatorData data = new CalculatorData() {
			public String getStoreName() {
				return "NoSuchStore";
			}
		};
		// Set before the read, so the assertion shows the missing store left the data as it was.
		data.setExtendedModeEnabled(true);
		PersistenceManager manager = new PersistenceManager();
		manager.addToReadQueue(data);
		manager.waitForReadComplete(data, -1);
		assertTrue(data.isExtendedModeEnabled());
	}
}

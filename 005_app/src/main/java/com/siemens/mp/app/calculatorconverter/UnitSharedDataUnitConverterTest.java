/*
 * Drives the application instance returned by CalcConvApp.getInstance() between states and checks
 * its mCurrentState field. Before each assertion, a test logs its test-case id, the inputs, the
 * expected value and the current value. suite registers both tests, and each one reaches its
 * method through an anonymous TestMethod callback. Both tests act on that same instance, so the
 * state one test leaves behind is where the next test starts.
 */
package com.siemens.mp.app.calculatorconverter;

import com.siemens.mp.app.j2meunit.framework.TestCase;

import j2meunit.framework.Test;
import j2meunit.framework.TestMethod;
import j2meunit.framework.TestSuite;

/**
 * Test cases for SharedData class
 * 
 */
public class UnitSharedDataUnitConverterTest extends TestCase {

	public UnitSharedDataUnitConverterTest(String testName, TestMethod testMethod) {
		super(testName, testMethod);
	}

	/**
	 * Default constructor
	 */
	public UnitSharedDataUnitConverterTest() {
		super();
	}

	/**
	 * Get the test cases
	 * @return The test cases
	 */
	public Test suite() {
		TestSuite aSuite = new TestSuite();

		// The callback casts the framework's TestCase back to this class so that the runner can
		// call the named test method.
		aSuite.addTest(new UnitSharedDataUnitConverterTest("switchFromUnitConverterToCalculatorTest", new TestMethod() {
			public void run(j2meunit.framework.TestCase tc) {
				((UnitSharedDataUnitConverterTest) tc).switchFromUnitConverterToCalculatorTest();
			}
		}));
		aSuite.addTest(new UnitSharedDataUnitConverterTest("switchBackToUnitConverterTest", new TestMethod() {
			public void run(j2meunit.framework.TestCase tc) {
				((UnitSharedDataUnitConverterTest) tc).switchBackToUnitConverterTest();
			}
		}));

		return aSuite;
	}

	public void switchFromUnitConverterToCalculatorTest() {
		this.writeLogTestCase("TC_[JavaApps.UnitConverter.004]_001", "switchFromUnitConverterToCalculatorTest");

		writeLogExecTestCase("TC_[JavaApps.UnitCOnverter.004]_001_01");
		writeLogInput("CalcConvApp.STATE_CONV");
		writeLogInput("CalcConvApp.STATE_CALC");
		try {
			// Waits three seconds before switching state; an InterruptedException is swallowed and
			// the test carries on.
			Thread.sleep(3000);
		} catch (InterruptedException e) {
		}

		CalcConvApp.getInstance().enterState(1);

		writeLogExpected("1");
		writeLogCurrent(CalcConvApp.getInstance().mCurrentState);
		assertEquals(1, CalcConvApp.getInstance().mCurrentState);

		writeLogResultPass();
	}

	public void switchBackToUnitConverterTest() {
		this.writeLogTestCase("TC_[JavaApps.UnitConverter.004]_004", "switchBackToUnitConverterTest");

		writeLogExecTestCase("TC_[JavaApps.UnitCOnverter.004]_004_01");
		writeLogInput("CalcConvApp.STATE_CONV");
		writeLogInput("CalcConvApp.STATE_CALC");
		
		try {
			Thread.sleep(3000);
		} catch (InterruptedException e) {
		}
		
		CalcConvApp.getInstance().enterState(1);
		// After entering state 1, back() is expected to leave the application in state 2, which is
		// why the assertion compares against 2.
		CalcConvApp.getInstance().back();
		
		writeLogExpected("2");
		writeLogCurrent(CalcConvApp.getInstance().mCurrentState);
		assertEquals(2, CalcConvApp.getInstance().mCurrentState);

		writeLogResultPass();
	}

}

/*
 * Checks CalculatorData, which holds one setting, whether extended mode is enabled, and turns it
 * into store text. suite() wires five public check methods through TestMethod callbacks. The
 * checks fix the store name as "Calculator_Data" and the store text as the flag followed by a
 * newline: "false\n" by default and "true\n" once enabled.
 */
package com.siemens.mp.app.calculatorconverter;

import com.siemens.mp.app.j2meunit.framework.TestCase;

import j2meunit.framework.Test;
import j2meunit.framework.TestMethod;
import j2meunit.framework.TestSuite;

/**
 * Unlike the core tests, these check methods are public, though they are still reached only
 * through the callbacks in suite().
 */
public class UnitCalculatorDataTest extends TestCase {

	public UnitCalculatorDataTest(final String testName,
								  final TestMethod testMethod) {
		super(testName, testMethod);
	}

	public UnitCalculatorDataTest() {
	}


	/**
	 * Creates the test suite which contains all the test implementations.
	 *
	 * @return  Test suite which contains all the test implementations
	 */
	public Test suite() {
		final TestSuite aSuite = new TestSuite(getClass().getName());
		aSuite.addTest(new UnitCalculatorDataTest("constructorTest01",            new TestMethod() {public void run(final j2meunit.framework.TestCase tc) {((UnitCalculatorDataTest)tc).constructorTest01();}}));
		aSuite.addTest(new UnitCalculatorDataTest("getStoreTest01",            new TestMethod() {public void run(final j2meunit.framework.TestCase tc) {((UnitCalculatorDataTest)tc).getStoreTest01();}}));
		aSuite.addTest(new UnitCalculatorDataTest("parseStoreDataTest01",            new TestMethod() {public void run(final j2meunit.framework.TestCase tc) {((UnitCalculatorDataTest)tc).parseStoreDataTest01();}}));
		aSuite.addTest(new UnitCalculatorDataTest("setExtendedModeEnabledTest01",            new TestMethod() {public void run(final j2meunit.framework.TestCase tc) {((UnitCalculatorDataTest)tc).setExtendedModeEnabledTest01();}}));
		aSuite.addTest(new UnitCalculatorDataTest("setExtendedModeEnabledTest02",            new TestMethod() {public void run(final j2meunit.framework.TestCase tc) {((UnitCalculatorDataTest)tc).setExtendedModeEnabledTest02();}}));
		return aSuite;
	}
	
	/**
	 * A newly built object must start with extended mode off.
	 */
	public final void constructorTest01() {
		final CalculatorData calcData = new CalculatorData();
		assertTrue(! calcData.isExtendedModeEnabled());
	}
	
	public final void  getStoreTest01(){
		final CalculatorData calcData = new CalculatorData();
		// Both getters are called on a fresh object, so together they pin the default name and
		// text.
		assertTrue(calcData.getStoreName().equals("Calculator_Data"));
		assertTrue(calcData.getStoreData().equals("false\n"));
	}
	
	/**
	 * Parsing null must not throw and must keep the default, so getStoreData still yields
	 * "false\n".
	 */
	public final void  parseStoreDataTest01(){
		final CalculatorData calcData = new CalculatorData();
		calcData.parseStoreData(null);
		assertTrue(calcData.getStoreData().equals("false\n"));
	}
	
	public final void  setExtendedModeEnabledTest01(){
		final CalculatorData calcData = new CalculatorData();
		calcData.setExtendedModeEnabled(true);
		assertTrue(calcData.getStoreData().equals("true\n"));
	}
	
	/**
	 * Setting false on a new object must give the same text as the default, which fails if the
	 * setter toggles the flag instead of assigning it.
	 */
	public final void  setExtendedModeEnabledTest02(){
		final CalculatorData calcData = new CalculatorData();
		calcData.setExtendedModeEnabled(false);
		assertTrue(calcData.getStoreData().equals("false\n"));
	}

}

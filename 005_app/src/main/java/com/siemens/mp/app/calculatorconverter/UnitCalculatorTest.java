package com.siemens.mp.app.calculatorconverter;

import com.siemens.mp.app.j2meunit.framework.TestCase;

import j2meunit.framework.Test;
import j2meunit.framework.TestMethod;
import j2meunit.framework.TestSuite;

public class UnitCalculatorTest extends TestCase {

	public UnitCalculatorTest(final String testName,
								  final TestMethod testMethod) {
		super(testName, testMethod);
	}

	public UnitCalculatorTest() {
	}


	/**
	 * Creates the test suite which contains all the test implementations.
	 *
	 * @return  Test suite which contains all the test implementations
	 */
	public Test suite() {
		final TestSuite aSuite = new TestSuite(getClass().getName());
		aSuite.addTest(new UnitCalculatorTest("constructorTest01",            new TestMethod() {public void run(final j2meunit.framework.TestCase tc) {((UnitCalculatorTest)tc).constructorTest01();}}));

		return aSuite;
	}
	
	/**
	 * In Java, new never yields null, so this passes whenever the Calculator constructor returns
	 * without throwing.
	 */
	public final void constructorTest01() {
		final Calculator calc = new Calculator();
		assertNotNull(calc);
	}

}

/*
 * Runs unit checks on CalculatorCore through the j2meunit framework, which calls each check
 * through an explicit TestMethod callback so no reflection is needed. suite() builds one
 * UnitCalculatorCoreTest per check and pairs its name with an anonymous TestMethod. That callback
 * casts the TestCase it receives back to this class and invokes the matching private method. Each
 * check creates a CalcConvApp, calls initializeApp, builds a CalculatorCore with false, and then
 * either asserts on the core's state or just drives one of its methods. Checks that end with
 * assertTrue(true) pass whenever the calls before them return without throwing.
 */
package com.siemens.mp.app.calculatorconverter;

import com.siemens.mp.app.j2meunit.framework.TestCase;

import j2meunit.framework.Test;
import j2meunit.framework.TestMethod;
import j2meunit.framework.TestSuite;

/**
 * Each instance stands for one named check, and the framework runs it by handing the instance to
 * the TestMethod it was built with.
 */
public class UnitCalculatorCoreTest extends TestCase {
	
	/**
	 * Binds a check name to the callback that runs it. suite() is the only place in this class
	 * that uses this constructor, and it passes each private method wrapped in an anonymous
	 * TestMethod.
	 */
	public UnitCalculatorCoreTest(final String testName,
								  final TestMethod testMethod) {
		super(testName, testMethod);
	}

	/**
	 * Leaves the name and callback unset. Such an instance can be used to call suite(), which is
	 * an instance method, but not to run a single check.
	 */
	public UnitCalculatorCoreTest() {
	}
	

	/**
	 * Creates the test suite which contains all the test implementations.
	 *
	 * @return  Test suite which contains all the test implementations
	 */
	public Test suite() {
		// The suite takes its name from the runtime class, so a subclass would report its own name
		// here.
		final TestSuite aSuite = new TestSuite(getClass().getName());
		// Every entry follows the same pattern: the string only labels the check, and the callback
		// decides what actually runs, so both must be changed together when entries are copied.
		// The private methods are reachable because the anonymous classes are nested inside this
		// class.
		aSuite.addTest(new UnitCalculatorCoreTest("constructorTest01", new TestMethod() { public void run(final j2meunit.framework.TestCase tc) { ((UnitCalculatorCoreTest) tc).constructorTest01(); } }));
		aSuite.addTest(new UnitCalculatorCoreTest("constructorTest02", new TestMethod() { public void run(final j2meunit.framework.TestCase tc) { ((UnitCalculatorCoreTest) tc).constructorTest02(); } }));
		aSuite.addTest(new UnitCalculatorCoreTest("activateTest01",    new TestMethod() { public void run(final j2meunit.framework.TestCase tc) { ((UnitCalculatorCoreTest) tc).activateTest01();    } }));
		aSuite.addTest(new UnitCalculatorCoreTest("getUITest01",       new TestMethod() { public void run(final j2meunit.framework.TestCase tc) { ((UnitCalculatorCoreTest) tc).getUITest01();       } }));
		// The eighteen performOperation checks differ only in the two integer codes they pass.
		// Check 18 also sets an input state before operating.
		aSuite.addTest(new UnitCalculatorCoreTest("performOperationTest01",       new TestMethod() { public void run(final j2meunit.framework.TestCase tc) { ((UnitCalculatorCoreTest) tc).performOperationTest01();       } }));
		aSuite.addTest(new UnitCalculatorCoreTest("performOperationTest02",       new TestMethod() { public void run(final j2meunit.framework.TestCase tc) { ((UnitCalculatorCoreTest) tc).performOperationTest02();       } }));
		aSuite.addTest(new UnitCalculatorCoreTest("performOperationTest03",       new TestMethod() { public void run(final j2meunit.framework.TestCase tc) { ((UnitCalculatorCoreTest) tc).performOperationTest03();       } }));
		aSuite.addTest(new UnitCalculatorCoreTest("performOperationTest04",       new TestMethod() { public void run(final j2meunit.framework.TestCase tc) { ((UnitCalculatorCoreTest) tc).performOperationTest04();       } }));
		aSuite.addTest(new UnitCalculatorCoreTest("performOperationTest05",       new TestMethod() { public void run(final j2meunit.framework.TestCase tc) { ((UnitCalculatorCoreTest) tc).performOperationTest05();       } }));
		aSuite.addTest(new UnitCalculatorCoreTest("performOperationTest06",       new TestMethod() { public void run(final j2meunit.framework.TestCase tc) { ((UnitCalculatorCoreTest) tc).performOperationTest06();       } }));
		aSuite.addTest(new UnitCalculatorCoreTest("performOperationTest07",       new TestMethod() { public void run(final j2meunit.framework.TestCase tc) { ((UnitCalculatorCoreTest) tc).performOperationTest07();       } }));
		aSuite.addTest(new UnitCalculatorCoreTest("performOperationTest08",       new TestMethod() { public void run(final j2meunit.framework.TestCase tc) { ((UnitCalculatorCoreTest) tc).performOperationTest08();       } }));
		aSuite.addTest(new UnitCalculatorCoreTest("performOperationTest09",       new TestMethod() { public void run(final j2meunit.framework.TestCase tc) { ((UnitCalculatorCoreTest) tc).performOperationTest09();       } }));
		aSuite.addTest(new UnitCalculatorCoreTest("performOperationTest10",       new TestMethod() { public void run(final j2meunit.framework.TestCase tc) { ((UnitCalculatorCoreTest) tc).performOperationTest10();       } }));
		aSuite.addTest(new UnitCalculatorCoreTest("performOperationTest11",       new TestMethod() { public void run(final j2meunit.framework.TestCase tc) { ((UnitCalculatorCoreTest) tc).performOperationTest11();       } }));
		aSuite.addTest(new UnitCalculatorCoreTest("performOperationTest12",       new TestMethod() { public void run(final j2meunit.framework.TestCase tc) { ((UnitCalculatorCoreTest) tc).performOperationTest12();       } }));
		aSuite.addTest(new UnitCalculatorCoreTest("performOperationTest13",       new TestMethod() { public void run(final j2meunit.framework.TestCase tc) { ((UnitCalculatorCoreTest) tc).performOperationTest13();       } }));
		aSuite.addTest(new UnitCalculatorCoreTest("performOperationTest14",       new TestMethod() { public void run(final j2meunit.framework.TestCase tc) { ((UnitCalculatorCoreTest) tc).performOperationTest14();       } }));
		aSuite.addTest(new UnitCalculatorCoreTest("performOperationTest15",       new TestMethod() { public void run(final j2meunit.framework.TestCase tc) { ((UnitCalculatorCoreTest) tc).performOperationTest15();       } }));
		aSuite.addTest(new UnitCalculatorCoreTest("performOperationTest16",       new TestMethod() { public void run(final j2meunit.framework.TestCase tc) { ((UnitCalculatorCoreTest) tc).performOperationTest16();       } }));
		aSuite.addTest(new UnitCalculatorCoreTest("performOperationTest17",       new TestMethod() { public void run(final j2meunit.framework.TestCase tc) { ((UnitCalculatorCoreTest) tc).performOperationTest17();       } }));
		aSuite.addTest(new UnitCalculatorCoreTest("performOperationTest18",       new TestMethod() { public void run(final j2meunit.framework.TestCase tc) { ((UnitCalculatorCoreTest) tc).performOperationTest18();       } }));
		// Six operator-symbol checks, each passing one fixed code and comparing the result against
		// an expected string.
		aSuite.addTest(new UnitCalculatorCoreTest("getOperatorCharTest01",       new TestMethod() { public void run(final j2meunit.framework.TestCase tc) { ((UnitCalculatorCoreTest) tc).getOperatorCharTest01();       } }));
		aSuite.addTest(new UnitCalculatorCoreTest("getOperatorCharTest02",       new TestMethod() { public void run(final j2meunit.framework.TestCase tc) { ((UnitCalculatorCoreTest) tc).getOperatorCharTest02();       } }));
		aSuite.addTest(new UnitCalculatorCoreTest("getOperatorCharTest03",       new TestMethod() { public void run(final j2meunit.framework.TestCase tc) { ((UnitCalculatorCoreTest) tc).getOperatorCharTest03();       } }));
		aSuite.addTest(new UnitCalculatorCoreTest("getOperatorCharTest04",       new TestMethod() { public void run(final j2meunit.framework.TestCase tc) { ((UnitCalculatorCoreTest) tc).getOperatorCharTest04();       } }));
		aSuite.addTest(new UnitCalculatorCoreTest("getOperatorCharTest05",       new TestMethod() { public void run(final j2meunit.framework.TestCase tc) { ((UnitCalculatorCoreTest) tc).getOperatorCharTest05();       } }));
		aSuite.addTest(new UnitCalculatorCoreTest("getOperatorCharTest06",       new TestMethod() { public void run(final j2meunit.framework.TestCase tc) { ((UnitCalculatorCoreTest) tc).getOperatorCharTest06();       } }));
		// Its position in the suite carries no setup, because every check builds its own app and
		// core.
		aSuite.addTest(new UnitCalculatorCoreTest("saveDataTest01",    new TestMethod() { public void run(final j2meunit.framework.TestCase tc) { ((UnitCalculatorCoreTest) tc).saveDataTest01();    } }));

		return aSuite;
	}
	
	/**
	 * Checks that a core built with false reports fromAnotherApp as false. The field is read
	 * directly, which works because this test shares CalculatorCore's package.
	 */
	private final void constructorTest01() {
		final CalcConvApp calc = new CalcConvApp();
		// In every check here, initializeApp runs before the core is built, so no core in this
		// file is created on an uninitialized app.
		calc.initializeApp();
		final CalculatorCore calculatorCore = new CalculatorCore(false);
		assertTrue(!calculatorCore.fromAnotherApp);
	}

	/**
	 * Exercises the no-argument CalculatorCore constructor. The object is discarded, so the check
	 * fails only if construction throws. The two println calls mark the start and end in console
	 * output, so a missing end line shows where the check stopped.
	 */
	private final void constructorTest02() {
		System.out.println("constructorTest02");
		final CalcConvApp calc = new CalcConvApp();
		calc.initializeApp();
		new CalculatorCore();
		assertTrue(true);
		System.out.println("constructorTest02-fim");
	}

	/**
	 * After activate(), fromAnotherApp must still be false, so activating a core built with false
	 * must not flip that flag.
	 */
	private final void activateTest01() {
		final CalcConvApp calc = new CalcConvApp();
		calc.initializeApp();
		final CalculatorCore calculatorCore = new CalculatorCore(false);
		calculatorCore.activate();
		assertTrue(!calculatorCore.fromAnotherApp);
	}

	/**
	 * Only requires getUI() to return a non-null object right after construction, with no
	 * activate() call first.
	 */
	private final void getUITest01() {
		final CalcConvApp calc = new CalcConvApp();
		calc.initializeApp();
		final CalculatorCore calculatorCore = new CalculatorCore(false);
		assertNotNull(calculatorCore.getUI());
	}

	/**
	 * Each performOperation check loads 1.45 into a fresh InputLine and passes it with a pair of
	 * codes, here 4 and 15. No result is read back, so the check only detects a thrown exception.
	 */
	private final void performOperationTest01() {
		final CalcConvApp calc = new CalcConvApp();
		calc.initializeApp();
		final CalculatorCore calculatorCore = new CalculatorCore(false);
		// Every performOperation check uses the same InputLine value, 1.45, so the two codes are
		// the only input that varies between them.
		InputLine inputLine = new InputLine();
		inputLine.setNumber(1.45);
		calculatorCore.performOperation(4, 15,inputLine);
		// Reached only if performOperation returned normally; the assertion itself can never fail.
		assertTrue(true);
	}

	private final void performOperationTest02() {
		final CalcConvApp calc = new CalcConvApp();
		calc.initializeApp();
		final CalculatorCore calculatorCore = new CalculatorCore(false);
		InputLine inputLine = new InputLine();
		inputLine.setNumber(1.45);
		calculatorCore.performOperation(4, 9,inputLine);
		assertTrue(true);
	}

	private final void performOperationTest03() {
		final CalcConvApp calc = new CalcConvApp();
		calc.initializeApp();
		final CalculatorCore calculatorCore = new CalculatorCore(false);
		InputLine inputLine = new InputLine();
		inputLine.setNumber(1.45);
		calculatorCore.performOperation(3, 14,inputLine);
		assertTrue(true);
	}

	private final void performOperationTest04() {
		final CalcConvApp calc = new CalcConvApp();
		calc.initializeApp();
		final CalculatorCore calculatorCore = new CalculatorCore(false);
		InputLine inputLine = new InputLine();
		inputLine.setNumber(1.45);
		// Passes the same code, 4, in both positions.
		calculatorCore.performOperation(4, 4,inputLine);
		assertTrue(true);
	}
	
	private final void performOperationTest05() {
		final CalcConvApp calc = new CalcConvApp();
		calc.initializeApp();
		final CalculatorCore calculatorCore = new CalculatorCore(false);
		InputLine inputLine = new InputLine();
		inputLine.setNumber(1.45);
		// Across these checks the first code ranges from 1 to 4. This check and checks 16 to 18
		// use 1.
		calculatorCore.performOperation(1, 2,inputLine);
		assertTrue(true);
	}
	
	private final void performOperationTest06() {
		final CalcConvApp calc = new CalcConvApp();
		calc.initializeApp();
		final CalculatorCore calculatorCore = new CalculatorCore(false);
		InputLine inputLine = new InputLine();
		inputLine.setNumber(1.45);
		calculatorCore.performOperation(2, 1,inputLine);
		assertTrue(true);
	}
	
	private final void performOperationTest07() {
		final CalcConvApp calc = new CalcConvApp();
		calc.initializeApp();
		final CalculatorCore calculatorCore = new CalculatorCore(false);
		InputLine inputLine = new InputLine();
		inputLine.setNumber(1.45);
		// Uses 0 as the second code, the lowest value passed in this file.
		calculatorCore.performOperation(2, 0,inputLine);
		assertTrue(true);
	}
	
	private final void performOperationTest08() {
		final CalcConvApp calc = new CalcConvApp();
		calc.initializeApp();
		final CalculatorCore calculatorCore = new CalculatorCore(false);
		InputLine inputLine = new InputLine();
		inputLine.setNumber(1.45);
		calculatorCore.performOperation(2, 5,inputLine);
		assertTrue(true);
	}
	
	private final void performOperationTest09() {
		final CalcConvApp calc = new CalcConvApp();
		calc.initializeApp();
		final CalculatorCore calculatorCore = new CalculatorCore(false);
		InputLine inputLine = new InputLine();
		inputLine.setNumber(1.45);
		calculatorCore.performOperation(3, 16,inputLine);
		assertTrue(true);
	}
	
	private final void performOperationTest10() {
		final CalcConvApp calc = new CalcConvApp();
		calc.initializeApp();
		final CalculatorCore calculatorCore = new CalculatorCore(false);
		InputLine inputLine = new InputLine();
		inputLine.setNumber(1.45);
		calculatorCore.performOperation(2, 3,inputLine);
		assertTrue(true);
	}
	
	private final void performOperationTest11() {
		final CalcConvApp calc = new CalcConvApp();
		calc.initializeApp();
		final CalculatorCore calculatorCore = new CalculatorCore(false);
		InputLine inputLine = new InputLine();
		inputLine.setNumber(1.45);
		calculatorCore.performOperation(2, 13,inputLine);
		assertTrue(true);
	}
	
	private final void performOperationTest12() {
		final CalcConvApp calc = new CalcConvApp();
		calc.initializeApp();
		final CalculatorCore calculatorCore = new CalculatorCore(false);
		InputLine inputLine = new InputLine();
		inputLine.setNumber(1.45);
		calculatorCore.performOperation(3, 17,inputLine);
		assertTrue(true);
	}
	
	private final void performOperationTest13() {
		final CalcConvApp calc = new CalcConvApp();
		calc.initializeApp();
		final CalculatorCore calculatorCore = new CalculatorCore(false);
		InputLine inputLine = new InputLine();
		inputLine.setNumber(1.45);
		calculatorCore.performOperation(3, 18,inputLine);
		assertTrue(true);
	}
	
	private final void performOperationTest14() {
		final CalcConvApp calc = new CalcConvApp();
		calc.initializeApp();
		final CalculatorCore calculatorCore = new CalculatorCore(false);
		InputLine inputLine = new InputLine();
		inputLine.setNumber(1.45);
		calculatorCore.performOperation(3, 11,inputLine);
		assertTrue(true);
	}
	
	private final void performOperationTest15() {
		final CalcConvApp calc = new CalcConvApp();
		calc.initializeApp();
		final CalculatorCore calculatorCore = new CalculatorCore(false);
		InputLine inputLine = new InputLine();
		inputLine.setNumber(1.45);
		calculatorCore.performOperation(3, 10,inputLine);
		assertTrue(true);
	}
	
	private final void performOperationTest16() {
		final CalcConvApp calc = new CalcConvApp();
		calc.initializeApp();
		final CalculatorCore calculatorCore = new CalculatorCore(false);
		InputLine inputLine = new InputLine();
		inputLine.setNumber(1.45);
		// 48 is the largest second code passed in this file.
		calculatorCore.performOperation(1,48,inputLine);
		assertTrue(true);
	}
	
	private final void performOperationTest17() {
		final CalcConvApp calc = new CalcConvApp();
		calc.initializeApp();
		final CalculatorCore calculatorCore = new CalculatorCore(false);
		InputLine inputLine = new InputLine();
		inputLine.setNumber(1.45);
		calculatorCore.performOperation(1, 30,inputLine);
		assertTrue(true);
	}	
	
	/**
	 * The only check that changes core state before operating. setMInputState(2) is applied first,
	 * then two operations run on the same core and InputLine, so the second call works on whatever
	 * the first left behind.
	 */
	private final void performOperationTest18() {
		final CalcConvApp calc = new CalcConvApp();
		calc.initializeApp();
		final CalculatorCore calculatorCore = new CalculatorCore(false);
		InputLine inputLine = new InputLine();
		inputLine.setNumber(1.45);
		calculatorCore.setMInputState(2);
		calculatorCore.performOperation(1, 7,inputLine);
		// Reuses inputLine without resetting it between the two calls.
		calculatorCore.performOperation(1, 10,inputLine);
		assertTrue(true);
	}
	
	/**
	 * The getOperatorChar checks pin the code-to-symbol mapping: 8 gives "+", 6 gives "-", 2 gives
	 * "*", 12 gives "/" and 7 gives "=".
	 */
	private final void getOperatorCharTest01() {

		final CalcConvApp calc = new CalcConvApp();
		calc.initializeApp();
		final CalculatorCore calculatorCore = new CalculatorCore(false);
		final String result = calculatorCore.getOperatorChar(8);
		// assertEquals compares with equals, so any String holding the same text passes, not only
		// the same instance.
		assertEquals(result,"+");
	}
	
	private final void getOperatorCharTest02() {

		final CalcConvApp calc = new CalcConvApp();
		calc.initializeApp();
		final CalculatorCore calculatorCore = new CalculatorCore(false);
		final String result = calculatorCore.getOperatorChar(6);
		assertEquals(result,"-");
	}
	
	private final void getOperatorCharTest03() {

		final CalcConvApp calc = new CalcConvApp();
		calc.initializeApp();
		final CalculatorCore calculatorCore = new CalculatorCore(false);
		final String result = calculatorCore.getOperatorChar(2);
		assertEquals(result,"*");
	}
	
	private final void getOperatorCharTest04() {

		final CalcConvApp calc = new CalcConvApp();
		calc.initializeApp();
		final CalculatorCore calculatorCore = new CalculatorCore(false);
		final String result = calculatorCore.getOperatorChar(12);
		assertEquals(result,"/");
	}
	
	private final void getOperatorCharTest05() {

		final CalcConvApp calc = new CalcConvApp();
		calc.initializeApp();
		final CalculatorCore calculatorCore = new CalculatorCore(false);
		final String result = calculatorCore.getOperatorChar(7);
		assertEquals(result,"=");
	}
	
	/**
	 * 40 is not among the codes mapped in the checks above.
	 */
	private final void getOperatorCharTest06() {

		final CalcConvApp calc = new CalcConvApp();
		calc.initializeApp();
		final CalculatorCore calculatorCore = new CalculatorCore(false);
		// The core must return the empty string rather than null for this code, because comparing
		// null against "" fails.
		final String result = calculatorCore.getOperatorChar(40);
		assertEquals(result,"");
	}
	
	/**
	 * Calls saveData on a core that was never activated or operated on. The check passes only if
	 * saving does not throw.
	 */
	private final void saveDataTest01() {
		final CalcConvApp calc = new CalcConvApp();
		calc.initializeApp();
		final CalculatorCore calculatorCore = new CalculatorCore(false);
		calculatorCore.saveData();	
		assertTrue(true);
	}
}

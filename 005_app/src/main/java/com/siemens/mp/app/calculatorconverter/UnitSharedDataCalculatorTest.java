package com.siemens.mp.app.calculatorconverter;

import com.siemens.mp.app.j2meunit.framework.TestCase;

import j2meunit.framework.Test;
import j2meunit.framework.TestMethod;
import j2meunit.framework.TestSuite;

public class UnitSharedDataCalculatorTest extends TestCase {
    private static int count = 0;

    public UnitSharedDataCalculatorTest(String testName, TestMethod testMethod) {
        super(testName, testMethod);
    }

    public UnitSharedDataCalculatorTest() {
    }

    /**
     * Adds all test methods to the TestSuite.
     */
    public Test suite() {
        TestSuite aSuite = new TestSuite();

        aSuite.addTest(new UnitSharedDataCalculatorTest("switchFromCalculatorToUnitConverterTest",
                new TestMethod() {
                    public void run(j2meunit.framework.TestCase tc) {
                        ((UnitSharedDataCalculatorTest) tc).switchFromCalculatorToUnitConverterTest();
                    }
                }

        ));

        aSuite.addTest(new UnitSharedDataCalculatorTest("switchBackToCalculatorTest",
                new TestMethod() {
                    public void run(j2meunit.framework.TestCase tc) {
                        ((UnitSharedDataCalculatorTest) tc).switchBackToCalculatorTest();
                    }
                }

        ));

        return aSuite;
    }

    //TC_[wolf4.Calculator.007]_001

    /**
     * FEATURE NAME: Shared Data
     *  <BR>TEST CASES: TC_[wolf4.Calculator.007]_001
     *  <BR>USE CASE: CONVERTER AND CALCULATOR
     *  <BR>SUCCESSFUL RUN : BASIC_POS
     *  <BR>TEST DESCRIPTION : This test case simulates the use case step
     * "Switch to the other application": it switches from the calculator
     * to the unit converter and checks the current state.
     *  <BR>
     */
    public void switchFromCalculatorToUnitConverterTest() {
        // Prints the state before the switch for console tracing only; nothing is asserted on it.
        System.out.println("Antes 1: " + CalcConvApp.getInstance().mCurrentState);
        this.writeLogTestCase("TC_[wolf4.Calculator.007]_001",
                "switchFromCalculatorToUnitConverterTest");
        this.writeLogExecTestCase("TC_[wolf4.Calculator.007]_001_01");
        writeLogInput("CalcConvApp.STATE_CALC");
        writeLogInput("CalcConvApp.STATE_CONV");
        // switch to unit converter
        CalcConvApp.getInstance().enterState(2);
        try {
            System.out.println("Antes 2: " + CalcConvApp.getInstance().mCurrentState);
            // The state is read only after an 18 s wait, so the assertion also requires it to
            // still be 2 afterwards. An interrupt skips the rest of the wait and goes straight to
            // the check.
            Thread.sleep(18000);
            System.out.println("Depois: " + CalcConvApp.getInstance().mCurrentState);
        } catch (InterruptedException ie) {
        }

        writeLogExpected("2");
        writeLogCurrent(CalcConvApp.getInstance().mCurrentState);
        // mCurrentState is widened to long to match assertEquals(long, long).
        assertEquals(2L, (long) CalcConvApp.getInstance().mCurrentState);

        writeLogResultPass();
    }

    /**
     * FEATURE NAME: Shared Data
     * This test case simulates the use case step
     * "Switch to the other application again (Calculator)": it switches
     * to the unit converter, goes back and checks that the calculator
     * state is current again.
     */
    public void switchBackToCalculatorTest() {
        // The app is a singleton, so this test inherits the state left by the previous one. The
        // assertion depends on back() landing on state 1 even if state 2 was already current
        // before enterState(2).
        this.writeLogTestCase("TC_[wolf4.Calculator.007]_004",
                "switchBackToCalculatorTest");
        this.writeLogExecTestCase("TC_[wolf4.Calculator.007]_004_01");

        writeLogInput("CalcConvApp.STATE_CALC");
        writeLogInput("CalcConvApp.STATE_CONV");

        // switch to unit converter
        CalcConvApp.getInstance().enterState(2);

        // this simulates switching back to 'Calculator'
        CalcConvApp.getInstance().back();
        writeLogExpected("1");
        writeLogCurrent(CalcConvApp.getInstance().mCurrentState);
        assertEquals(1L, (long) CalcConvApp.getInstance().mCurrentState);

        writeLogResultPass();
    }

}

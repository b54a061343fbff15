/*
 * Builds a two-test suite around the calculator-converter app. One test moves the app to state 3
 * and checks that the display's current screen is a Form. The other connects an
 * EnterNewBaseCurrency to a new UnitConverterCore and passes it a ChoiceCurrency built on an empty
 * implicit List. suite() first creates a CalcConvApp, then registers each test as an anonymous
 * TestMethod that casts the TestCase back to this class and calls the matching method.
 */
package com.siemens.mp.app.calculatorconverter;

import com.siemens.mp.app.j2meunit.framework.TestCase;

import j2meunit.framework.Test;
import j2meunit.framework.TestMethod;
import j2meunit.framework.TestSuite;
import j2meunit.midletui.TestRunner;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.List;

/**
 *	Klasse für einen Junit-Test der Klasse <code>EnterNewBaseCurrency</code>.
 */
public class UnitEnterNewBaseCurrencyTest extends TestCase {

    private CalcConvApp calc;
    private AddOrEditCurrency addEditCurrency;


    public UnitEnterNewBaseCurrencyTest(String testName,
            TestMethod testMethod) {
        super(testName, testMethod);
    }


    public UnitEnterNewBaseCurrencyTest() {
    }


    /**
     *	Return the suite of tests to be run
     */
    public Test suite() {
        TestSuite aSuite = new TestSuite();

        try {
            // If creating the app fails, only the exception's class name is printed, and the suite
            // is still built and returned.
            calc = new CalcConvApp();
        } catch (Exception e) {
            System.out.println("Error:" + e.getClass().getName());
        }
        aSuite.addTest(new UnitEnterNewBaseCurrencyTest(
                "construct01", new TestMethod() {
            public void run(j2meunit.framework.TestCase tc) {
                ((UnitEnterNewBaseCurrencyTest) tc).construct01();
            }
        }));
        aSuite.addTest(new UnitEnterNewBaseCurrencyTest(
                "itemStateChanged01", new TestMethod() {
            public void run(j2meunit.framework.TestCase tc) {
                ((UnitEnterNewBaseCurrencyTest) tc).itemStateChanged01();
            }
        }));
        return aSuite;
    }


    public void construct01() {
        CalcConvApp app = CalcConvApp.getInstance();
        app.enterState(3);

        // Let's check the class of the screen currently shown
        assertEquals("javax.microedition.lcdui.Form",
                Display.getDisplay(TestRunner.theInstance).getCurrent().
                getClass().getName());
    }


    /**
     *	Test the operations performed by the method
     * <code>itemStateChanged</code> of
     * <code>EnterNewBaseCurrency</code> class.
     */
    public void itemStateChanged01() {

        CalcConvApp.getInstance();
        UnitConverterCore unitConverterCore = new UnitConverterCore();
        unitConverterCore.setChoice();

        EnterNewBaseCurrency enterNewBaseCurrency =
                new EnterNewBaseCurrency(unitConverterCore);

        List list = new List("", List.IMPLICIT);
        ChoiceCurrency choice = new ChoiceCurrency("", list, true);

        // The test passes whenever this call returns without throwing, since nothing is inspected
        // afterwards.
        enterNewBaseCurrency.itemStateChanged(choice);

        // If no exception occurred, the above statements ran successfully
        assertTrue(true);
    }
}

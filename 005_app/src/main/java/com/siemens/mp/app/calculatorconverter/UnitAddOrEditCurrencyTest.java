/*
 * A j2meunit test case that checks whether building an AddOrEditCurrency puts a Form on the
 * display. suite() first creates a CalcConvApp and then registers one case. That case wraps
 * construct01 in an anonymous TestMethod, which casts the runner's test case back to this class.
 */
package com.siemens.mp.app.calculatorconverter;

import com.siemens.mp.app.j2meunit.framework.TestCase;

import j2meunit.framework.Test;
import j2meunit.framework.TestMethod;
import j2meunit.framework.TestSuite;
import j2meunit.midletui.TestRunner;

import javax.microedition.lcdui.Display;

public class UnitAddOrEditCurrencyTest extends TestCase {

    private CalcConvApp calc;
    private AddOrEditCurrency addEditCurrency;

    /**
     * @param testName The name of the test
     * @param testMethod The test method to execute
     */
    public UnitAddOrEditCurrencyTest(String testName, TestMethod testMethod) {
        super(testName, testMethod);
    }

    public UnitAddOrEditCurrencyTest() {
        super();
    }

    public Test suite() {
        TestSuite aSuite = new TestSuite();
        // A failure to create the application is only printed, and the suite is still returned.
        try {
            calc = new CalcConvApp();
        }
        catch (Exception e) {
            System.out.println("Error:" + e.getClass().getName());
        }

        // The anonymous run method casts the passed case back to this class so that it can call
        // construct01 on it.
        aSuite.addTest(new UnitAddOrEditCurrencyTest("construct01",
                new TestMethod() { // anonymous TestMethod implementation

                    public void run(j2meunit.framework.TestCase tc) {
                        ((UnitAddOrEditCurrencyTest) tc).construct01();
                    } // run()
                } // anonymous TestMethod implementation
        )); // addTest()
        return aSuite;
    } // suite()


    /**
     * This needs the core data to have a selected category with at least one unit, because
     * getUnit(0) supplies the unit that is edited.
     */
    public void construct01() {
        CalcConvApp calcConvApp = CalcConvApp.getInstance();
        UnitConverterCore core = new UnitConverterCore();
        UnitConverterData data = core.getDataObject();
        Category cat = data.getSelectedCategory();
        Unit unit = cat.getUnit(0);
        // The object is created only for its effect on the display. The assertion compares the
        // class name of the current displayable for TestRunner.theInstance.
        AddOrEditCurrency addOrEditCurrency = new AddOrEditCurrency(core, unit, 0);
        /*
         * The AddOrEdit View is displayed after construction
         * of the object.
         */
         assertEquals("javax.microedition.lcdui.Form", ((Display.getDisplay(TestRunner.theInstance)).getCurrent()).getClass().getName());
    }
}

/*
 * A j2meunit test case for the static and singleton helpers of CalcConvApp. suite() creates a
 * CalcConvApp and builds a suite named after this class. Each entry pairs a name with an anonymous
 * TestMethod that casts the case back to this class and calls the matching method. Many cases
 * assert only true, so they pass as long as the call under test returns without throwing. Other
 * cases check concrete results: string splitting, zero formatting, the transition flag and the
 * alert flag. Several cases change state on the shared instance, such as the transition flag and
 * the called-from-converter flag, and that state carries over to the cases that follow.
 */
package com.siemens.mp.app.calculatorconverter;

import com.siemens.mp.app.Application;
import com.siemens.mp.app.UIException;
import com.siemens.mp.app.j2meunit.framework.TestCase;

import j2meunit.framework.Test;
import j2meunit.framework.TestMethod;
import j2meunit.framework.TestSuite;

import javax.microedition.lcdui.AlertType;

public class UnitCalcConvAppTest extends TestCase {

    private CalcConvApp calc;

    /**
     * @param testName The name of the test
     * @param testMethod The test method to execute
     */
    public UnitCalcConvAppTest(String testName, TestMethod testMethod) {
        super(testName, testMethod);
    }


    public UnitCalcConvAppTest() {
        super();
    }

    public Test suite() {
        try {
            // If construction fails, the exception's class name is printed and the suite is still
            // built, so later calls to getInstance depend on whatever instance exists.
            calc = new CalcConvApp();
        }
        catch (Exception e) {
            System.out.println("Error:" + e.getClass().getName());
        }

        // The suite takes the runtime class name as its name.
        TestSuite aSuite = new TestSuite(getClass().getName());

        aSuite.addTest(new UnitCalcConvAppTest("getFormattedValueTest01", new TestMethod() { // anonymous TestMethod implementation

            // This run method declares UIException because getFormattedValueTest01 declares it.
            // The other wrappers declare nothing.
            public void run(j2meunit.framework.TestCase tc) throws com.siemens.mp.app.UIException {
                ((UnitCalcConvAppTest) tc).getFormattedValueTest01();
            } // run()
        } // anonymous TestMethod implementation
        )); // addTest()

        aSuite.addTest(new UnitCalcConvAppTest("getInstanceTest01", new TestMethod() { // anonymous TestMethod implementation

            public void run(j2meunit.framework.TestCase tc) {
                ((UnitCalcConvAppTest) tc).getInstanceTest01();
            } // run()
        } // anonymous TestMethod implementation
        )); // addTest()

        aSuite.addTest(new UnitCalcConvAppTest("splitStringTest01", new TestMethod() { // anonymous TestMethod implementation

            public void run(j2meunit.framework.TestCase tc) {
                ((UnitCalcConvAppTest) tc).splitStringTest01();
            } // run()
        } // anonymous TestMethod implementation
        )); // addTest()

        aSuite.addTest(new UnitCalcConvAppTest("setTooBigValueException01", new TestMethod() { // anonymous TestMethod implementation

            public void run(j2meunit.framework.TestCase tc) {
                ((UnitCalcConvAppTest) tc).setTooBigValueException01();
            } // run()
        } // anonymous TestMethod implementation
        )); // addTest()

        aSuite.addTest(new UnitCalcConvAppTest("getTooBigValueException01", new TestMethod() { // anonymous TestMethod implementation

            public void run(j2meunit.framework.TestCase tc) {
                ((UnitCalcConvAppTest) tc).getTooBigValueException01();
            } // run()
        } // anonymous TestMethod implementation
        )); // addTest()

        aSuite.addTest(new UnitCalcConvAppTest("setTransition01", new TestMethod() { // anonymous TestMethod implementation

            public void run(j2meunit.framework.TestCase tc) {
                ((UnitCalcConvAppTest) tc).setTransition01();
            } // run()
        } // anonymous TestMethod implementation
        )); // addTest()

        aSuite.addTest(new UnitCalcConvAppTest("setTransition02", new TestMethod() { // anonymous TestMethod implementation

            public void run(j2meunit.framework.TestCase tc) {
                ((UnitCalcConvAppTest) tc).setTransition02();
            } // run()
        } // anonymous TestMethod implementation
        )); // addTest()

        aSuite.addTest(new UnitCalcConvAppTest("inTransition01", new TestMethod() { // anonymous TestMethod implementation

            public void run(j2meunit.framework.TestCase tc) {
                ((UnitCalcConvAppTest) tc).inTransition01();
            } // run()
        } // anonymous TestMethod implementation
        )); // addTest()

        aSuite.addTest(new UnitCalcConvAppTest("getInitialState01", new TestMethod() { // anonymous TestMethod implementation

            public void run(j2meunit.framework.TestCase tc) {
                ((UnitCalcConvAppTest) tc).getInitialState01();
            } // run()
        } // anonymous TestMethod implementation
        )); 

        aSuite.addTest(new UnitCalcConvAppTest("isCalcCalledFromConv01", new TestMethod() { // anonymous TestMethod implementation

            public void run(j2meunit.framework.TestCase tc) {
                ((UnitCalcConvAppTest) tc).isCalcCalledFromConv01();
            } // run()
        } // anonymous TestMethod implementation
        )); 

        aSuite.addTest(new UnitCalcConvAppTest("setCalledFromConverter01", new TestMethod() { // anonymous TestMethod implementation

            public void run(j2meunit.framework.TestCase tc) {
                ((UnitCalcConvAppTest) tc).setCalledFromConverter01();
            } // run()
        } // anonymous TestMethod implementation
        )); 

        aSuite.addTest(new UnitCalcConvAppTest("showMessageBoxYesNo01", new TestMethod() { // anonymous TestMethod implementation

            public void run(j2meunit.framework.TestCase tc) {
                ((UnitCalcConvAppTest) tc).showMessageBoxYesNo01();
            } // run()
        } // anonymous TestMethod implementation
        )); 

        aSuite.addTest(new UnitCalcConvAppTest("openHelpResource01", new TestMethod() { // anonymous TestMethod implementation

            public void run(j2meunit.framework.TestCase tc) {
                ((UnitCalcConvAppTest) tc).openHelpResource01();
            } // run()
        } // anonymous TestMethod implementation
        )); 

        aSuite.addTest(new UnitCalcConvAppTest("getBitmap01", new TestMethod() { // anonymous TestMethod implementation

            public void run(j2meunit.framework.TestCase tc) {
                ((UnitCalcConvAppTest) tc).getBitmap01();
            } // run()
        } // anonymous TestMethod implementation
        )); 

        // This entry's name lacks a numeric suffix but still maps directly to the showMessageBox
        // method.
        aSuite.addTest(new UnitCalcConvAppTest("showMessageBox", new TestMethod() { // anonymous TestMethod implementation

            public void run(j2meunit.framework.TestCase tc) {
                ((UnitCalcConvAppTest) tc).showMessageBox();
            } // run()
        } // anonymous TestMethod implementation
        )); 

        aSuite.addTest(new UnitCalcConvAppTest("showMessageBoxPlainYesNo02", new TestMethod() { // anonymous TestMethod implementation

            public void run(j2meunit.framework.TestCase tc) {
                ((UnitCalcConvAppTest) tc).showMessageBoxPlainYesNo02();
            } // run()
        } // anonymous TestMethod implementation
        )); 

        aSuite.addTest(new UnitCalcConvAppTest("startApp01", new TestMethod() { // anonymous TestMethod implementation

            public void run(j2meunit.framework.TestCase tc) {
                ((UnitCalcConvAppTest) tc).startApp01();
            } // run()
        } // anonymous TestMethod implementation
        )); 

        return aSuite;
    } // suite()

    /*
     * Test for the method to split the answer string
     *
     */
    protected void splitStringTest01() {
        // Splitting "Calc.txt" on "." must give exactly two parts, "Calc" and "txt".
        String[] str = CalcConvApp.splitString("Calc.txt", ".");
        assertTrue(str.length == 2);
        assertTrue(str[0].toString().equals("Calc"));
        assertTrue(str[1].toString().equals("txt"));
    }

    protected void enterStateTest01() {
        // The test passes only if enterState(2) changes currentState from its earlier value. It
        // then calls setInitialState(2) so that the shared instance is left in a known state.
        int firstState = CalcConvApp.getInstance().currentState;
        CalcConvApp.getInstance().enterState(2);
        int secondState = CalcConvApp.getInstance().currentState;
        assertTrue(firstState != secondState);
        //Now reset State
        CalcConvApp.getInstance().setInitialState(2);
    }

    protected void getInstanceTest01() {
        assertNotNull(CalcConvApp.getInstance());
        assertTrue(CalcConvApp.getInstance() instanceof CalcConvApp);
    }

    /*
     * Test for the getFormattedValue method with a zero value
     *
     */
    public final void getFormattedValueTest01() throws UIException {
        // A zero value must format as "0" and not as "0.0".
        assertEquals("0", CalcConvApp.getFormattedValue(0.0));
    }

    public void setInitialStateTest01() {
        CalcConvApp.getInstance().setInitialState(0);
        // setInitialState(0) must put 0 into currentState. The following back() is checked only
        // for returning without an exception.
        assertTrue(CalcConvApp.getInstance().currentState == 0);
        CalcConvApp.getInstance().back();
        assertTrue(true);
    }

    public void setTooBigValueException01() {
        UIException e = new UIException();
        CalcConvApp.getInstance().setTooBigValueException(e);
        // Passing an exception to the setter must leave the static SHOW_ALERT flag true.
        assertTrue(CalcConvApp.SHOW_ALERT);
    }

    public void getTooBigValueException01() {
        // Only checks that the getter returns without throwing; the returned exception is not
        // inspected.
        UIException e = CalcConvApp.getInstance().getTooBigValueException();
        assertTrue(true);
    }

    public void setTransition01() {
        // This test and the next form a round trip: the value passed to setTransition must be the
        // value that inTransition returns.
        CalcConvApp.getInstance().setTransition(false);
        assertTrue(!CalcConvApp.getInstance().inTransition());
    }

    public void setTransition02() {
        CalcConvApp.getInstance().setTransition(true);
        assertTrue(CalcConvApp.getInstance().inTransition());
    }

    public void inTransition01() {
        boolean transition = CalcConvApp.getInstance().inTransition();
        assertTrue(true);
    }

    public void getInitialState01() {
        int state = CalcConvApp.getInstance().getInitialState();
        assertTrue(true);
    }

    public void isCalcCalledFromConv01() {
        boolean value = CalcConvApp.isCalcCalledFromConv();
        assertTrue(true);
    }

    public void setCalledFromConverter01() {
        // This resets the static called-from-converter flag on the shared application, and the
        // reset persists into later cases.
        CalcConvApp.setCalledFromConverter(false);
        assertTrue(true);
    }

    public void showMessageBoxYesNo01() {
        // Runs the yes/no message box with both trailing arguments null, and passes as long as no
        // exception is raised.
        CalcConvApp.getInstance().showMessageBoxYesNo(0, -1, 128, null, null);
        assertTrue(true);
    }

    public void openHelpResource01() {
        // The help resource is opened with index 0; only the absence of an exception is checked.
        CalcConvApp.openHelpResource(0);
        assertTrue(true);
    }

    public void getBitmap01() {
        // A negative bitmap index must not make getBitmap throw.
        CalcConvApp.getBitmap(-1);
        assertTrue(true);
    }

    public void showMessageBox() {
        // Runs the general message box with AlertType.ERROR and null trailing arguments.
        CalcConvApp.getInstance().showMessageBox(0, -1, 121, AlertType.ERROR, -1, 117, null, null);
        assertTrue(true);
    }

    public void showMessageBoxPlainYesNo02() {
        // The message text is built from localized text 110 followed by a suffix, and the title is
        // a single space.
        CalcConvApp.getInstance().showMessageBoxPlainYesNo(0, " ", Application.getLocalizedText(110) + " "
                + " Test", null, null);
        assertTrue(true);
    }

    public void startApp01(){
    	// startApp is called directly on the singleton, outside the MIDlet lifecycle; the test
    	// passes as long as it returns.
    	CalcConvApp.getInstance().startApp();
    	assertTrue(true);
    }

    public void pauseApp01(){
    	// pauseApp is called directly on the singleton; only the absence of an exception counts.
    	CalcConvApp.getInstance().pauseApp();
    	assertTrue(true);
    }

}

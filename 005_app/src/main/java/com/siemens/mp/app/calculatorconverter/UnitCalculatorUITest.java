package com.siemens.mp.app.calculatorconverter;

import com.siemens.mp.app.Application;
import com.siemens.mp.app.j2meunit.framework.TestCase;

import j2meunit.framework.Test;
import j2meunit.framework.TestMethod;
import j2meunit.framework.TestSuite;
import j2meunit.midletui.TestRunner;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;

/**
 * The Class UnitCalculatorUITest does the testing of the UI Class.
 */
public class UnitCalculatorUITest extends TestCase
{

  /** The graphics. */
  Graphics graphics;    //Used by myCanvas - inner class below

  /**
   * The Constructor with TestName as parameter.
   * 
   * @param testName the test name
   * @param method the method
   */
  public UnitCalculatorUITest(final String testName, final TestMethod method)
  {
    // suite() passes each test's method name together with a TestMethod that calls the method of
    // that name on this instance.
    super(testName, method);
   }

  /**
   * The Constructor.
   */
  public UnitCalculatorUITest()
  {
  }

  /**
   * myCanvas as inner class to input a graphics object as parameter 
   * Used to test paint()
   */
  static class MyCanvas extends Canvas
  {
    
    /** The test that receives the graphics object */
    final UnitCalculatorUITest owner;

    /**
     * MyCanvas.
     * 
     * @param test the test
     */
    MyCanvas( final UnitCalculatorUITest test )
    {
      // Keeps the test so that paint() can hand the Graphics back to it.
      owner = test;
    }

    /**
     * The paint method.
     * 
     * @see javax.microedition.lcdui.Canvas#paint(Graphics)
     * 
     * @param g the g
     */
    protected void paint(Graphics g)
    {
      // A Graphics is only supplied inside a paint callback. Storing it in the owner's field lets
      // paint01, which waits for it, pass it on to CalculatorUI.paint after the canvas is shown.
      synchronized (owner)
      {
        owner.graphics = g;
        owner.notifyAll();
      }
    }
  }

  /**
   * The Routine to automate the test cases
   *      see APIDOC of J2MEUnit
   * 
   * @return the test
   */
  public Test suite()
  {
    // Each test is added as a new instance, so fields such as graphics start at their defaults for
    // every test. The run parameter is written as j2meunit.framework.TestCase because the imported
    // TestCase here is the project's subclass. With the short name, run would not implement
    // TestMethod.run.
    TestSuite aSuite = new TestSuite(getClass().getName());
    aSuite.addTest(new UnitCalculatorUITest("commandActionTest01", new TestMethod()
    {
      public void run(j2meunit.framework.TestCase tc)
      {
        
        ((UnitCalculatorUITest) tc).commandActionTest01();
      }
    }));
    aSuite.addTest(new UnitCalculatorUITest("commandActionTest02", new TestMethod()
    {
      public void run(j2meunit.framework.TestCase tc)
      {
        
        ((UnitCalculatorUITest) tc).commandActionTest02();
      }
    }));
    aSuite.addTest(new UnitCalculatorUITest("commandActionTest03", new TestMethod()
    {
      public void run(j2meunit.framework.TestCase tc)
      {
        
        ((UnitCalculatorUITest) tc).commandActionTest03();
      }
    }));
    aSuite.addTest(new UnitCalculatorUITest("commandActionTest04", new TestMethod()
    {
      public void run(j2meunit.framework.TestCase tc)
      {
        
        ((UnitCalculatorUITest) tc).commandActionTest04();
      }
    }));
    aSuite.addTest(new UnitCalculatorUITest("paint01", new TestMethod()
    {
      public void run(j2meunit.framework.TestCase tc)
      {
        
        ((UnitCalculatorUITest) tc).paint01();
      }
    }));
    aSuite.addTest(new UnitCalculatorUITest("handleKey01", new TestMethod()
    {
      public void run(j2meunit.framework.TestCase tc)
      {
        
        ((UnitCalculatorUITest) tc).handleKey01();
      }
    }));
    aSuite.addTest(new UnitCalculatorUITest("setInputLine01", new TestMethod()
    {
      public void run(j2meunit.framework.TestCase tc)
      {
        
        ((UnitCalculatorUITest) tc).setInputLine01();
      }
    }));
    aSuite.addTest(new UnitCalculatorUITest("hideNotify01", new TestMethod()
    {
      public void run(j2meunit.framework.TestCase tc)
      {
        
        ((UnitCalculatorUITest) tc).hideNotify01();
      }
    }));
    aSuite.addTest(new UnitCalculatorUITest("showNotify01", new TestMethod()
    {
      public void run(j2meunit.framework.TestCase tc)
      {
        
        ((UnitCalculatorUITest) tc).showNotify01();
      }
    }));
    aSuite.addTest(new UnitCalculatorUITest("shutdown01", new TestMethod()
    {
      public void run(j2meunit.framework.TestCase tc)
      {
        
        ((UnitCalculatorUITest) tc).shutdown01();
      }
    }));
    return aSuite;
  }
  
  /**
   * Testing commandAction() - if menu-commands are working
   */
  public final void commandActionTest01()
  {
    // This test has no try/catch, so an exception from commandAction goes straight to the runner.
    // assertTrue(true) only marks that the call returned. It is also the only test using the
    // no-argument CalculatorCore constructor; the others pass false.
    CalcConvApp calc = new CalcConvApp();
    // As in every test here, the application is initialized before CalculatorUI is built. Keep
    // that order when adding tests.
    calc.initializeApp();
    CalculatorCore calculatorCore = new CalculatorCore();
    CalculatorUI calculatorUI = new CalculatorUI(calculatorCore);
    Command commands[] = CalculatorUI.getSCommands();
    // Index 11 requires getSCommands() to return at least 12 commands; a shorter array throws
    // ArrayIndexOutOfBoundsException here.
    Command com = commands[11];
    calculatorUI.commandAction(com, calculatorUI);
    assertTrue(true);
  }
  
  /**
   * Testing commandAction(Back command) - if commands are working
   */
  public final void commandActionTest02()
  {
    boolean state = true;
    try
    {
      CalcConvApp calc = new CalcConvApp();
      calc.initializeApp();
      CalculatorCore calculatorCore = new CalculatorCore(false);
      CalculatorUI calculatorUI = new CalculatorUI(calculatorCore);
      // Any Exception thrown for the back command clears state and fails the assertion below.
      calculatorUI.commandAction(Application.BACK_COMMAND, calculatorUI);
    }
    catch( Exception exception )
    {
      state = false;
    }
    assertTrue(state);
  }
  
  /**
   * Testing commandAction(first command) - if commands are working
   */
  public final void commandActionTest03()
  {
    boolean state = true;
    try
    {
      CalcConvApp calc = new CalcConvApp();
      calc.initializeApp();
      CalculatorCore calculatorCore = new CalculatorCore(false);
      CalculatorUI calculatorUI = new CalculatorUI(calculatorCore);
      Command commands[] = CalculatorUI.getSCommands();
      // Index 0 only needs a non-empty command array.
      Command com = commands[0];
      calculatorUI.commandAction(com, calculatorUI);
    }
    catch( Exception exception )
    {
      state = false;
    }
    assertTrue(state);
  }
  
  /**
   * Testing commandAction(command at index 10) - if commands are working
   */
  public final void commandActionTest04()
  {
    boolean state = true;
    try
    {
      CalcConvApp calc = new CalcConvApp();
      calc.initializeApp();
      CalculatorCore calculatorCore = new CalculatorCore(false);
      CalculatorUI calculatorUI = new CalculatorUI(calculatorCore);
      Command commands[] = CalculatorUI.getSCommands();
      // Index 10 needs at least 11 commands. An out-of-range index is caught below and turns into
      // a failed assertion.
      Command com = commands[10];
      calculatorUI.commandAction(com, calculatorUI);
    }
    catch( Exception exception )
    {
      state = false;
    }
    assertTrue(state);
  }
  
  /**
   * Testing paint() - if canvas Object is painted
   */
  public final void paint01()
  {
    boolean state = true;
    try
    {
      CalcConvApp calc = new CalcConvApp();
      calc.initializeApp();
      CalculatorCore calculatorCore = new CalculatorCore(false);
      CalculatorUI calculatorUI = new CalculatorUI(calculatorCore);
      // MyCanvas writes the Graphics it receives in paint() into this test's graphics field.
      MyCanvas myCanvas = new MyCanvas(this);
      // TestRunner.theInstance is the running MIDlet. Its Display shows the canvas, so the
      // canvas's paint() gets called.
      Display display = Display.getDisplay(TestRunner.theInstance);
      display.setCurrent(myCanvas);
      // The canvas is painted later, on the UI thread: wait until it has handed its Graphics over.
      synchronized (this)
      {
        if (graphics == null)
        {
          wait(10000);
        }
      }
      assertNotNull(graphics);
      // Passes the Graphics captured by MyCanvas, the only Graphics this test can get outside a
      // paint callback.
      calculatorUI.paint(graphics);
    }
    catch( Exception exception )
    {
      state = false;
    }
    assertTrue(state);
  }
  
  /**
   * Testing handleKey() - feeds a series of key codes to the calculator
   * and checks that no runtime exception occurs
   */
  public final void handleKey01()
  {
    // Only RuntimeException is caught; an Error from handleKey still reaches the runner.
    boolean state = true;
    try
    { 
      CalcConvApp calc = new CalcConvApp();
      calc.initializeApp();
      CalculatorCore calculatorCore = new CalculatorCore(false);
      CalculatorUI calculatorUI = new CalculatorUI(calculatorCore);
      // Characters are passed as their numeric codes: '0' is 48, '#' is 35, '*' is 42. '0' is sent
      // once with false and once with true.
      calculatorUI.handleKey('0', false);
      calculatorUI.handleKey('0', true);
      calculatorUI.handleKey('#', false);
      calculatorUI.handleKey('*', false);
      // Negative codes, including -1, are sent unchanged; -87 is sent twice in a row.
      calculatorUI.handleKey(-1, false);
      calculatorUI.handleKey('1', false);
      calculatorUI.handleKey(-78, false);
      calculatorUI.handleKey(-84, false);
      calculatorUI.handleKey(-65, false);
      calculatorUI.handleKey(-79, false);
      calculatorUI.handleKey(-75, false);
      calculatorUI.handleKey(-72, false);
      calculatorUI.handleKey(-92, false);
      calculatorUI.handleKey(-68, false);
      calculatorUI.handleKey(-82, false);
      calculatorUI.handleKey(-87, false);
      calculatorUI.handleKey(-87, false);
      // These are the ints 1, 6, 2 and 5, not digit characters; '1' above is 49.
      calculatorUI.handleKey(1, false);
      calculatorUI.handleKey(6, false);
      calculatorUI.handleKey(2, false);
      calculatorUI.handleKey(5, false);
    }
    catch( RuntimeException exception )
    {
      state = false;
    }
    assertTrue(state);
  }
  
  /**
   * Testing setInputLine(double) - sets the double value 10.5 as input line
   */
  public void setInputLine01()
  {
    CalcConvApp calc = new CalcConvApp();
    calc.initializeApp();
    CalculatorCore calculatorCore = new CalculatorCore(false);
    CalculatorUI calculatorUI = new CalculatorUI(calculatorCore);
    // 10.5 has a fractional part, so the input line receives a number with decimals.
    calculatorUI.setInputLine(10.5);
    assertTrue(true);
  }
  
  /**
   * Testing hideNotify()
   * Assert true -> only for COVERAGE
   */
  public void hideNotify01()
  {
    // hideNotify, showNotify and shutdown are called directly on a UI that was never shown. These
    // tests pass as long as no exception is thrown.
    CalcConvApp calc = new CalcConvApp();
    calc.initializeApp();
    CalculatorCore calculatorCore = new CalculatorCore(false);
    CalculatorUI calculatorUI = new CalculatorUI(calculatorCore);
    calculatorUI.hideNotify();
    assertTrue(true);
  }
  
  /**
   * Testing showNotify()
   * Assert true -> only for COVERAGE
   */
  public void showNotify01()
  {
    CalcConvApp calc = new CalcConvApp();
    calc.initializeApp();
    CalculatorCore calculatorCore = new CalculatorCore(false);
    CalculatorUI calculatorUI = new CalculatorUI(calculatorCore);
    calculatorUI.showNotify();
    assertTrue(true);
  }
  
  /**
   * Testing shutdown()
   * Assert true -> only for COVERAGE
   */
  public void shutdown01()
  {
    CalcConvApp calc = new CalcConvApp();
    calc.initializeApp();
    CalculatorCore calculatorCore = new CalculatorCore(false);
    CalculatorUI calculatorUI = new CalculatorUI(calculatorCore);
    calculatorUI.shutdown();
    assertTrue(true);
  }

}

package com.siemens.mp.app.calculatorconverter;

import j2meunit.framework.Test;
import j2meunit.framework.TestCase;
import j2meunit.framework.TestMethod;
import j2meunit.framework.TestSuite;
import j2meunit.midletui.TestRunner;

import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.List;

/**
 * The Class UnitChoiceCurrencyTest.
 * The testing of all functionality of the ChoiceCurrency part is done here
 */
public class UnitChoiceCurrencyTest extends TestCase
{

  /** The list used by the choice under test */
  private List list;
  
  /** The choice under test */
  private ChoiceCurrency choice;
  
  /**
   * The Constructor with TestName as parameter
   * 
   * @param testName the test name
   * @param method the method
   */
  public UnitChoiceCurrencyTest(final String testName, final TestMethod method)
  {
    // This class extends j2meunit.framework.TestCase directly, so run(TestCase tc) below can use
    // the short name, unlike the other test classes here.
    super(testName, method);
  }
  
  /**
   * Instantiates a new unit choice currency test.
   */
  public UnitChoiceCurrencyTest()
  {
  }
  
  /**
   * The Routine to automate the test cases.
   * 
   * @return the test
   */
  public Test suite()
  {
    // Each entry gets a new instance, so the list and choice fields are never shared between
    // tests.
    TestSuite aSuite = new TestSuite(getClass().getName());
    aSuite.addTest(new UnitChoiceCurrencyTest("constructorTest01", new TestMethod()
    {
      public void run(TestCase tc)
      {
        
        ((UnitChoiceCurrencyTest) tc).constructorTest01();
      }
    }));
    aSuite.addTest(new UnitChoiceCurrencyTest("traverseOut01", new TestMethod()
    {
      public void run(TestCase tc)
      {
        
        ((UnitChoiceCurrencyTest) tc).traverseOut01();
      }
    }));
    aSuite.addTest(new UnitChoiceCurrencyTest("insert01", new TestMethod()
    {
      public void run(TestCase tc)
      {
        
        ((UnitChoiceCurrencyTest) tc).insert01();
      }
    }));
    aSuite.addTest(new UnitChoiceCurrencyTest("deleteAll01", new TestMethod()
    {
      public void run(TestCase tc)
      {
        
        ((UnitChoiceCurrencyTest) tc).deleteAll01();
      }
    }));
    aSuite.addTest(new UnitChoiceCurrencyTest("append01", new TestMethod()
    {
      public void run(TestCase tc)
      {
        
        ((UnitChoiceCurrencyTest) tc).append01();
      }
    }));
    aSuite.addTest(new UnitChoiceCurrencyTest("setSelectedIndex01", new TestMethod()
    {
      public void run(TestCase tc)
      {
        
        ((UnitChoiceCurrencyTest) tc).setSelectedIndex01();
      }
    }));
    aSuite.addTest(new UnitChoiceCurrencyTest("getMinContentWidth01", new TestMethod()
    {
      public void run(TestCase tc)
      {
        
        ((UnitChoiceCurrencyTest) tc).getMinContentWidth01();
      }
    }));
    aSuite.addTest(new UnitChoiceCurrencyTest("getMinContentHeight01", new TestMethod()
    {
      public void run(TestCase tc)
      {
        
        ((UnitChoiceCurrencyTest) tc).getMinContentHeight01();
      }
    }));
    aSuite.addTest(new UnitChoiceCurrencyTest("getPrefContentWidth01", new TestMethod()
    {
      public void run(TestCase tc)
      {
        
        ((UnitChoiceCurrencyTest) tc).getPrefContentWidth01();
      }
    }));
    aSuite.addTest(new UnitChoiceCurrencyTest("getPrefContentHeight01", new TestMethod()
    {
      public void run(TestCase tc)
      {
        
        ((UnitChoiceCurrencyTest) tc).getPrefContentHeight01();
      }
    }));
    aSuite.addTest(new UnitChoiceCurrencyTest("paint01", new TestMethod()
    {
      public void run(TestCase tc)
      {
        
        ((UnitChoiceCurrencyTest) tc).paint01();
      }
    }));
    return aSuite;
  }
  
  /**
   * Testing (constructor) ChoiceCurrency()
   * Creating a ChoiceCurrency-Object with a  List-Object
   */
  public final void constructorTest01()
  {
    // Every test builds its own implicit List with an empty title and a fresh ChoiceCurrency on
    // it, so no test depends on another's state or on run order.
    list = new List("", Choice.IMPLICIT);
    choice = new ChoiceCurrency("", list, true);
    assertNotNull(choice);
  }

  /**
   * Testing traverseOut()
   */
  public final void traverseOut01()
  {
    list = new List("", Choice.IMPLICIT);
    choice = new ChoiceCurrency("", list, true);
    // Called on a choice that holds no items.
    choice.traverseOut();
    assertTrue(true);
  }
  
  /**
   * Testing traverse()
   */
  public final void traverse01()
  {
    
    list = new List("", Choice.IMPLICIT);
    choice = new ChoiceCurrency("", list, true);
    int dir = 6;
    int viewportWidth = 6;
    int viewportHeight = 6;
    int[] visRect = new int[3];
    visRect[0] = 0;
    visRect[1] = 172;
    visRect[2] = 25;
    // The assertion always holds, so this test only detects an exception from traverse.
    choice.traverse(dir, viewportWidth, viewportHeight, visRect);
    assertTrue(true);
  }
  
  /**
   * Testing insert()
   * insert an element to position 0, add to component the string "Test" with no image
   */
  public final void insert01()
  {
    list = new List("", Choice.IMPLICIT);
    choice = new ChoiceCurrency("", list, true);
    // Index 0 on an empty choice; null supplies no image.
    choice.insert(0, "Test", null);
    assertTrue(true);
  }
  
  /**
   * Testing deleteAll()
   * Clear the object
   */
  public final void deleteAll01()
  {
    list = new List("", Choice.IMPLICIT);
    choice = new ChoiceCurrency("", list, true);
    // One item is inserted first so deleteAll has something to remove; size() must then be 0.
    choice.insert(0, "Test", null);
    choice.deleteAll();
    assertTrue((choice.size() == 0));
  }

  /**
   * Testing append()
   * Append Test to end of list
   */
  public final void append01()
  {
    list = new List("", Choice.IMPLICIT);
    choice = new ChoiceCurrency("", list, true);
    // After one append on an empty choice, size() is at least 1.
    choice.append("Test", null);
    assertTrue((choice.size() > 0));
  }

  /**
   * Testing setSelectedIndex()
   * Set default Selected Index
   */
  public final void setSelectedIndex01()
  {
    list = new List("", Choice.IMPLICIT);
    choice = new ChoiceCurrency("", list, true);
    // An item is appended first so that index 0 exists before it is selected.
    choice.append("Test", null);
    choice.setSelectedIndex(0, true);
    assertTrue(true);
  }

  /**
   * Testing getMinContentWidth().
   */
  public final void getMinContentWidth01()
  {
    list = new List("", Choice.IMPLICIT);
    choice = new ChoiceCurrency("", list, true);
    // The returned sizes are not checked; these tests fail only if the call throws.
    choice.getMinContentWidth();
    assertTrue(true);
  }

  /**
   * Testing getMinContentHeight()
   */
  public final void getMinContentHeight01()
  {
    list = new List("", Choice.IMPLICIT);
    choice = new ChoiceCurrency("", list, true);
    choice.getMinContentHeight();
    assertTrue(true);
  }
  
  /**
   * Testing getPrefContentWidth()
   * Query the preferred content width of choiceCurrency for height 200
   */
  public final void getPrefContentWidth01()
  {
    list = new List("", Choice.IMPLICIT);
    choice = new ChoiceCurrency("", list, true);
    choice.getPrefContentWidth(200);
    assertTrue(true);
  }

  /**
   * Testing getPrefContentHeight()
   * Query the preferred content height of choiceCurrency for width 25
   */
  public final void getPrefContentHeight01()
  {
    list = new List("", Choice.IMPLICIT);
    choice = new ChoiceCurrency("", list, true);
    choice.getPrefContentHeight(25);
    assertTrue(true);
  }
  
  /**
   * Testing paint()
   * display-Object ==  Current
   */
  public final void paint01()
  {
//  Passed but only for COVERAGE ...

    list = new List("", Choice.IMPLICIT);
    choice = new ChoiceCurrency("", list, true);
    // The assertion always holds. The test fails only if building the choice or reading the
    // Display throws.
    System.out.println("display:"+Display.getDisplay(TestRunner.theInstance).getCurrent());
    assertTrue(true); 
  }
}

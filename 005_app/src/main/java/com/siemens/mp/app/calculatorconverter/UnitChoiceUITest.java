package com.siemens.mp.app.calculatorconverter;

import com.siemens.mp.app.j2meunit.framework.TestCase;

import j2meunit.framework.Test;
import j2meunit.framework.TestMethod;
import j2meunit.framework.TestSuite;

import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.List;

/**
 * The Class UnitChoiceUITest.
 * The testing of all functionality of the ChoiceUI part is done here
 */
public class UnitChoiceUITest extends TestCase
{

 
  /** The list used by the choice under test */
  private List list;
  
  /** The choice under test */
  private ChoiceUI choice;
  
  /**
   * The Constructor with TestName as parameter
   * 
   * @param testName the test name
   * @param method the method
   */
  public UnitChoiceUITest(final String testName, final TestMethod method)
  {
    // The imported TestCase is the project's subclass, so run below names
    // j2meunit.framework.TestCase in full to implement TestMethod.run.
    super(testName, method);
  }


  /**
   * Instantiates a new unit choice UI test.
   */
  public UnitChoiceUITest()
  {
  }
  
  /**
   * The Routine to automate the test cases.
   * 
   * @return the test
   */
  public Test suite()
  {
    // Each test is registered as a new instance paired with a TestMethod that casts back to this
    // class.
    TestSuite aSuite = new TestSuite(getClass().getName());
    aSuite.addTest(new UnitChoiceUITest("constructorTest01", new TestMethod()
    {
      public void run(j2meunit.framework.TestCase tc)
      {
        
        ((UnitChoiceUITest) tc).constructorTest01();
      }
    }));
    aSuite.addTest(new UnitChoiceUITest("traverseOut01", new TestMethod()
    {
      public void run(j2meunit.framework.TestCase tc)
      {
        
        ((UnitChoiceUITest) tc).traverseOut01();
      }
    }));
    aSuite.addTest(new UnitChoiceUITest("insert01", new TestMethod()
    {
      public void run(j2meunit.framework.TestCase tc)
      {
        
        ((UnitChoiceUITest) tc).insert01();
      }
    }));
    aSuite.addTest(new UnitChoiceUITest("deleteAll01", new TestMethod()
    {
      public void run(j2meunit.framework.TestCase tc)
      {
        
        ((UnitChoiceUITest) tc).deleteAll01();
      }
    }));
    aSuite.addTest(new UnitChoiceUITest("append01", new TestMethod()
    {
      public void run(j2meunit.framework.TestCase tc)
      {
        
        ((UnitChoiceUITest) tc).append01();
      }
    }));
    aSuite.addTest(new UnitChoiceUITest("setSelectedIndex01", new TestMethod()
    {
      public void run(j2meunit.framework.TestCase tc)
      {
        
        ((UnitChoiceUITest) tc).setSelectedIndex01();
      }
    }));
    aSuite.addTest(new UnitChoiceUITest("getMinContentWidth01", new TestMethod()
    {
      public void run(j2meunit.framework.TestCase tc)
      {
        
        ((UnitChoiceUITest) tc).getMinContentWidth01();
      }
    }));
    aSuite.addTest(new UnitChoiceUITest("getMinContentHeight01", new TestMethod()
    {
      public void run(j2meunit.framework.TestCase tc)
      {
        
        ((UnitChoiceUITest) tc).getMinContentHeight01();
      }
    }));
    aSuite.addTest(new UnitChoiceUITest("getPrefContentWidth01", new TestMethod()
    {
      public void run(j2meunit.framework.TestCase tc)
      {
        
        ((UnitChoiceUITest) tc).getPrefContentWidth01();
      }
    }));
    aSuite.addTest(new UnitChoiceUITest("getPrefContentHeight01", new TestMethod()
    {
      public void run(j2meunit.framework.TestCase tc)
      {
        
        ((UnitChoiceUITest) tc).getPrefContentHeight01();
      }
    }));
    return aSuite;
  }


  
  /**
   * Testing (constructor) ChoiceUI()
   * Creating a ChoiceUI-Object with a  List-Object
   */
  public final void constructorTest01()
  {
    // Each test builds a fresh implicit List with an empty title and a new ChoiceUI, so no state
    // carries over between tests.
    list = new List("", Choice.IMPLICIT);
    choice = new ChoiceUI("", list, true);
    assertNotNull(choice);
  }

  /**
   * Testing traverseOut()
   */
  public final void traverseOut01()
  {
    list = new List("", Choice.IMPLICIT);
    choice = new ChoiceUI("", list, true);
    // traverseOut is called on an empty choice and passes unless it throws.
    choice.traverseOut();
    assertTrue(true);
  }
  
  /**
   * Testing traverse()
   */
  public final void traverse01()
  {
    
    list = new List("", Choice.IMPLICIT);
    choice = new ChoiceUI("", list, true);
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
    choice = new ChoiceUI("", list, true);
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
    choice = new ChoiceUI("", list, true);
    // Inserting first gives deleteAll an item to remove, so size() reaching 0 shows the removal.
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
    choice = new ChoiceUI("", list, true);
    choice.append("Test", null);
    // One append on an empty choice must make size() at least 1.
    assertTrue((choice.size() > 0));
  }

  /**
   * Testing setSelectedIndex()
   * Set default Selected Index
   */
  public final void setSelectedIndex01()
  {
    list = new List("", Choice.IMPLICIT);
    choice = new ChoiceUI("", list, true);
    // Appending first makes index 0 exist before it is selected.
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
    choice = new ChoiceUI("", list, true);
    // The returned sizes are not checked; only an exception fails these tests.
    choice.getMinContentWidth();
    assertTrue(true);
  }

  /**
   * Testing getMinContentHeight()
   */
  public final void getMinContentHeight01()
  {
    list = new List("", Choice.IMPLICIT);
    choice = new ChoiceUI("", list, true);
    choice.getMinContentHeight();
    assertTrue(true);
  }
  
  /**
   * Testing getPrefContentWidth()
   * Query the preferred content width of the choice for height 200
   */
  public final void getPrefContentWidth01()
  {
    list = new List("", Choice.IMPLICIT);
    choice = new ChoiceUI("", list, true);
    choice.getPrefContentWidth(200);
    assertTrue(true);
  }

  /**
   * Testing getPrefContentHeight()
   * Query the preferred content height of the choice for width 25
   */
  public final void getPrefContentHeight01()
  {
    list = new List("", Choice.IMPLICIT);
    choice = new ChoiceUI("", list, true);
    choice.getPrefContentHeight(25);
    assertTrue(true);
  }
  
}

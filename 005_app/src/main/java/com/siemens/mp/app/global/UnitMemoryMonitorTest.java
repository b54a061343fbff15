package com.siemens.mp.app.global;

import com.siemens.mp.app.calculatorconverter.CalcConvApp;
import com.siemens.mp.global.MemoryMonitor;

import j2meunit.framework.Test;
import j2meunit.framework.TestCase;
import j2meunit.framework.TestMethod;
import j2meunit.framework.TestSuite;

public class UnitMemoryMonitorTest extends TestCase
{
	//The MIDlet class for the J2MEUnit Testing
	private CalcConvApp calc;

	/**
	 * Creates a named test case
	 * 
	 */
	public UnitMemoryMonitorTest(String testName, TestMethod testMethod)
	{
		super(testName, testMethod);
	}

	/**
	 * Default constructor
	 * 
	 */
	public UnitMemoryMonitorTest()
	{
		super();
	}

	/**
	 * Returns the test cases.
	 * 
	 * @return The test cases.
	 */
	public Test suite()
	{
		TestSuite aSuite = new TestSuite();

		// A failed MIDlet construction only prints the exception class name. The suite is still
		// built and the tests still run.
		try
		{
			//Create a inctance of the MIDlet class
			calc = new CalcConvApp();
		}
		catch (Exception e)
		{
			System.out.println("Error:" + e.getClass().getName());
		}

		aSuite.addTest(new UnitMemoryMonitorTest("construct01", new TestMethod()
                                                                {
			public void run(TestCase tc)
			{
				((UnitMemoryMonitorTest) tc).construct01();
			}
		}
                                                         )
                      );
		aSuite.addTest(new UnitMemoryMonitorTest("stop01", new TestMethod()
                                                           {
			public void run(TestCase tc)
			{
				((UnitMemoryMonitorTest) tc).stop01();
			}
		}
                                                )
                      );
		return aSuite;
	}

	/**
	 * Test for the MemoryMonitor-Class.
	 * Just the constructor.
	 *
	 */
	public void construct01()
	{
		new MemoryMonitor();

		// This assertion cannot fail, so the test fails only if the MemoryMonitor constructor
		// throws.
		assertTrue(((true & true) & true) == true);
	}

	/**
	 * Test for the MemoryMonitor-Class.
	 * Just stopping the memory monitoor.
	 *
	 */
	public void stop01()
	{
		MemoryMonitor testMemMonitor = new MemoryMonitor();

		// stop() is called on a freshly built monitor with no other call before it. The test
		// passes as long as that does not throw.
		testMemMonitor.stop();

		assertTrue(((true & true) & true) == true);
	}
}

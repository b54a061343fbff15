package com.siemens.mp.app.global;

import com.siemens.mp.app.calculatorconverter.CalcConvApp;
import com.siemens.mp.global.ResourceException;

import j2meunit.framework.Test;
import j2meunit.framework.TestCase;
import j2meunit.framework.TestMethod;
import j2meunit.framework.TestSuite;

/**
 * DESCRIPTION: This class tests the class ResourceException
 *
 * 
 */
public class UnitResourceExceptionTest extends TestCase
{
	//The MIDlet class for the J2MEUnit Testing
	private CalcConvApp calc;

	/**
	 * Creates a named test case
	 * 
	 */
	public UnitResourceExceptionTest(String testName, TestMethod testMethod)
	{
		super(testName, testMethod);
	}

	/**
	 * Default constructor
	 * 
	 */
	public UnitResourceExceptionTest()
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
		// built and all three tests are still added.
		try
		{
			//Create a inctance of the MIDlet class
			calc = new CalcConvApp();
		}
		catch (Exception e)
		{
			System.out.println("Error:" + e.getClass().getName());
		}
		
		// Each test builds its own ResourceException, so the tests share no state and their order
		// does not matter.
		aSuite.addTest(new UnitResourceExceptionTest("construct01", new TestMethod()
                                                                    {
			public void run(TestCase tc)
			{
				((UnitResourceExceptionTest) tc).construct01();
			}
		}
                                                              )
                      );
		// This covers the two-argument constructor, which takes a message as well as the error
		// code.
		aSuite.addTest(new UnitResourceExceptionTest("construct02", new TestMethod()
                                                                    {
			public void run(TestCase tc)
			{
				((UnitResourceExceptionTest) tc).construct02();
			}
		}
                                                              )
                      );
		aSuite.addTest(new UnitResourceExceptionTest("getErrorCode01", new TestMethod()
                                                                    {
			public void run(TestCase tc)
			{
				((UnitResourceExceptionTest) tc).getErrorCode01();
			}
		}
                                                              )
                      );
		return aSuite;
	}

	/**
	 * Test for the ResourceException-Class.<br>
	 * Just the construct01-method.<br>
	 *
	 */
	public void construct01()
	{
		//Create the ResourceException with error code 1.
		new ResourceException(1);

		//Just checking if there was a fail trying to create the object.
		assertTrue(((true & true) & true) == true);
	}

	/**
	 * Test for the ResourceException-Class.<br>
	 * Just the construct02-method.<br>
	 *
	 */
	public void construct02()
	{
		//Create the ResourceException with error code 1.
		new ResourceException(1, "Test Error");

		//Just checking if there was a fail trying to create the object.
		assertTrue(((true & true) & true) == true);
	}

	/**
	 * Test for the ResourceException-Class.<br>
	 * Just though getErrorCode-method.<br>
	 *
	 */
	public void getErrorCode01()
	{
		// This must equal the code given to the constructor below. getErrorCode has to return that
		// code unchanged even when a message is also given.
		int expResult = 1;
		//Create the ResourceException with error code 1.
		ResourceException re = new ResourceException(1, "Test Error");

		// A code of 1 passed in must read back as 1.
		int result = re.getErrorCode();

		//Just checking if the error code was correctly set.
		assertTrue(result == expResult);
	}
}

/*
 * Tests the calculator memory held in SharedData: storing a value and reading it back, adding to
 * it, and clearing it. suite() first builds a CalcConvApp, then registers three cases, each
 * casting the running test case back to this class and calling one test method. Each test takes
 * SharedData from CalcConvApp.getInstance() and falls back to a new SharedData when that is null.
 * Each test writes the memory before it reads it, so the checked values do not depend on what
 * another test left there. Inputs, expected and current values and the pass or fail outcome go to
 * the TestCase log.
 */
package com.siemens.mp.app.calculatorconverter;

import com.siemens.mp.app.j2meunit.framework.TestCase;

import j2meunit.framework.Test;
import j2meunit.framework.TestMethod;
import j2meunit.framework.TestSuite;

public class UnitSharedDataTest extends TestCase {

	private CalcConvApp calc;

	public UnitSharedDataTest(String testName, TestMethod testMethod){
		super(testName,testMethod);
	}
	public UnitSharedDataTest(){}
	
	/*
	 * Assembles suite of tests 
	 */
	
	public Test suite(){
		try { 
			// A failure to construct the app is only printed, so the suite is still built and
			// returned.
			calc = new CalcConvApp();
			System.out.println("calc" + calc.toString());
		}catch(Exception e){System.out.println("Error:" +e.getClass().getName());}
		
		final TestSuite aSuite = new TestSuite();
		aSuite.addTest(new UnitSharedDataTest("setMemoryValueTest",new TestMethod() {
			public void run(j2meunit.framework.TestCase tc){
				((UnitSharedDataTest)tc).setMemoryValueTest();
			}
		}
		));
		aSuite.addTest(new UnitSharedDataTest("addMemoryValueTest",new TestMethod() {
			public void run(j2meunit.framework.TestCase tc){
				((UnitSharedDataTest)tc).addMemoryValueTest();
			}
		}
		));
		aSuite.addTest(new UnitSharedDataTest("clearMemoryValueTest",new TestMethod() {
			public void run(j2meunit.framework.TestCase tc){
				((UnitSharedDataTest)tc).clearMemoryValueTest();
			}
		}
		));
		
		return aSuite;
	}
	
	public void setMemoryValueTest(){
		writeLogTestCase("TC_[wolf4.Calculator.005]_001", "setMemoryTest");
		writeLogTestCase("TC_[wolf4.Calculator.007]_003", "setMemoryTest");
		writeLogExecTestCase("TC_[wolf4.Calculator.005]_001_01");
		writeLogExecTestCase("TC_[wolf4.Calculator.007]_003_01");
		writeLogInput("969");
		double inputValue;
		inputValue = 969;
		double resultValue;
		SharedData sharedData = null;
		try { 
			 sharedData = CalcConvApp.getInstance().getShared();
			 // getShared() may return null; a fresh SharedData lets the memory checks run without
			 // the app's instance.
			 if (sharedData == null)
				 sharedData = new SharedData();
		    sharedData.setMemoryValue(inputValue);
		 
		    resultValue = sharedData.getMemoryValue();
		    writeLogExpected("969");
		    writeLogCurrent((long) resultValue);
		    // Both sides are truncated to long, so the stored 969.0 compares as 969.
		    assertEquals(969L, (long) resultValue);
		}catch(Exception e){System.out.println("e.shared:" +e.getClass().getName()); writeLogResultFail(); fail(e.getClass().getName());}
		writeLogResultPass();
	}
	public void clearMemoryValueTest() {
		writeLogTestCase("TC_[wolf4.Calculator.005]_002", "addMemoryValueTest");
		writeLogExecTestCase("TC_[wolf4.Calculator.005]_002_01");
		SharedData sharedData = null;
		try { 
			 sharedData = CalcConvApp.getInstance().getShared();
			 if (sharedData == null)
				 sharedData = new SharedData(); 
			 double resultValue, inputValue, resultTemp, inputValue1;
		 
			 writeLogInput("4");
			 writeLogInput("696");
			 inputValue = 4;
			 inputValue1 = 696;
			 sharedData.setMemoryValue(inputValue);
			 
			 resultValue = sharedData.getMemoryValue();
			 // Reading the memory back and adding gives 4 + 696 = 700, which becomes the new
			 // memory value.
			 resultTemp = resultValue + inputValue1;
			 writeLogInput("700");
			 sharedData.setMemoryValue(resultTemp);
			 sharedData.getMemoryValue();
			 // The value set just before, 700, is cleared: the memory is empty (NaN) after.
			 sharedData.clearMemoryValue();
			 // An empty memory reads as NaN, and NaN never equals itself, so isNaN is the only way
			 // to check it.
			 assertTrue(Double.isNaN(sharedData.getMemoryValue()));
		}catch(Exception e){System.out.println("e1.shared:" +e.getClass().getName()); writeLogResultFail(); fail(e.getClass().getName());} 
		writeLogResultPass();
	}
	
	public void addMemoryValueTest() {
		writeLogTestCase("TC_[wolf4.Calculator.005]_002", "addMemoryValueTest");
		writeLogExecTestCase("TC_[wolf4.Calculator.005]_002_01");
		SharedData sharedData = null;
		try { 
			 sharedData = CalcConvApp.getInstance().getShared();
			 if (sharedData == null)
				 sharedData = new SharedData();
			 double resultValue, inputValue, resultTemp, inputValue1;
		 
			 writeLogInput("4");
			 writeLogInput("696");
			 inputValue = 4;
			 inputValue1 = 696;
			 sharedData.setMemoryValue(inputValue);
			 
			 resultValue = sharedData.getMemoryValue();
			 resultTemp = resultValue + inputValue1;
			 
			 writeLogInput("700");
			 sharedData.setMemoryValue(resultTemp);
			 resultValue = sharedData.getMemoryValue();
			 writeLogExpected("700");
			 writeLogCurrent((long) resultValue);
			 // Checks that the sum written in the step before, 700, is what the memory now holds.
			 assertEquals(700L, (long) resultValue);
		}catch(Exception e){System.out.println("e1.shared:" +e.getClass().getName()); writeLogResultFail(); fail(e.getClass().getName());}
		writeLogResultPass();
	}
	
}

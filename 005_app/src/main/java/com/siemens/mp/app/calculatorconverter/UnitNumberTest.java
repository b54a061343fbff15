package com.siemens.mp.app.calculatorconverter;

import com.siemens.mp.app.UIException;
import com.siemens.mp.app.j2meunit.framework.TestCase;

import j2meunit.framework.Test;
import j2meunit.framework.TestMethod;
import j2meunit.framework.TestSuite;

/*
 * Tests for the calculator operations and the unit conversions
 */

public class UnitNumberTest extends TestCase {

	private CalculatorCore calculatorCore;

	public UnitNumberTest(String testName, TestMethod testMethod){
		super(testName,testMethod);
	}
	public UnitNumberTest(){}
	
	/*
	 * Assembles suite of tests 
	 */
	
	public Test suite(){
		final TestSuite aSuite = new TestSuite();
		aSuite.addTest(new UnitNumberTest("performBasicOperationsTest",new TestMethod() {
			public void run(j2meunit.framework.TestCase tc){
				((UnitNumberTest)tc).performBasicOperationsTest();
			}
		}
		));
		aSuite.addTest(new UnitNumberTest("performAdvancedOperationsTest", new TestMethod() { 
			public void run (j2meunit.framework.TestCase tc) { 
				((UnitNumberTest)tc).performAdvancedOperationsTest(); 
			} 
		} 
		));
		aSuite.addTest(new UnitNumberTest("convertTest", new TestMethod() { 
			public void run (j2meunit.framework.TestCase tc) { 
				((UnitNumberTest)tc).convertTest(); 
			} 
		} 
		));
		aSuite.addTest(new UnitNumberTest("digitPrecisionTest", new TestMethod() { 
			public void run (j2meunit.framework.TestCase tc) { 
				((UnitNumberTest)tc).digitPrecisionTest(); 
			} 
		} 
		));
		aSuite.addTest(new UnitNumberTest("tooBigNumberTest", new TestMethod() { 
			public void run (j2meunit.framework.TestCase tc) { 
				((UnitNumberTest)tc).tooBigNumberTest(); 
			} 
		} 
		));
		return aSuite;
	}


	/*
	 * Feeds digits and operations into the calculator core
	 * in order to test that it can perform basic operations such as
	 * addition, subtraction, multiplication, division.
	 */
	
	public final void performBasicOperationsTest(){		
		// Each sub-case logs its identifier, inputs and expected value before driving the core, so
		// the log reads in the same order as the keys are entered.
		writeLogTestCase("TC_[wolf4.Calculator.002]_001","performBasicOperationsTest");
		writeLogExecTestCase("TC_[wolf4.Calculator.002]_001_01");
		
		System.out.println("performBasicOperationsTest 01");

		try{
			// Create an instance of the CalculatorCore class 
			calculatorCore=new CalculatorCore(false);

			System.out.println("calculatorCore" + calculatorCore.toString());
			
			// The core is reused across all four sub-cases, but each one gets a fresh InputLine.
			// The first argument of performOperation picks the key kind: 0 is a digit, 1 is an
			// operation and 2 is a function.
			InputLine inputLine=new InputLine();
			
			//Addition test 
			writeLogInput("5");
			writeLogInput("9");
			writeLogExpected("14");

			// 53 - Decimal code for 5			
			calculatorCore.performOperation(0,53,inputLine);
			
			// Operation 8: addition
			calculatorCore.performOperation(1,8,inputLine);
			
			// 57 - Decimal code for 9			
			calculatorCore.performOperation(0,57,inputLine);

			// Operation 7: equals
			calculatorCore.performOperation(1,7,inputLine);
			writeLogCurrent((long) inputLine.toDouble());
			// The cast to long truncates, so a result such as 13.9999 would fail as 13. The sums
			// here are chosen to come out exact.
			assertEquals(14L,(long) inputLine.toDouble());

			//Subtraction test 
			writeLogExecTestCase("TC_[wolf4.Calculator.002]_001_02");
			// Multi-digit operands are entered one digit key at a time, most significant first:
			// keys 1 then 5 build 15.
			inputLine=new InputLine();
			writeLogInput("15");
			writeLogInput("5");
			writeLogExpected("10");

			// 49 - Decimal code for 1
			calculatorCore.performOperation(0,49,inputLine);
			// 53 - Decimal code for 5
			calculatorCore.performOperation(0,53,inputLine);
						
			// Operation 6: subtraction
			calculatorCore.performOperation(1,6,inputLine);

			// 53 - Decimal code for 5			
			calculatorCore.performOperation(0,53,inputLine);
			// Operation 7: equals
			calculatorCore.performOperation(1,7,inputLine);
			writeLogCurrent((long) inputLine.toDouble());
			assertEquals(10L,(long) inputLine.toDouble());

			//Multiplication test 
			writeLogExecTestCase("TC_[wolf4.Calculator.002]_001_03");
			inputLine=new InputLine();
			writeLogInput("10");
			writeLogInput("2");
			writeLogExpected("20");

			// 49 - Decimal code for 1
			calculatorCore.performOperation(0,49,inputLine);
			// 48 - Decimal code for 0
			calculatorCore.performOperation(0,48,inputLine);
						
			// Operation 2: multiplication
			calculatorCore.performOperation(1,2,inputLine);

			// 50 - Decimal code for 2			
			calculatorCore.performOperation(0,50,inputLine);
			// Operation 7: equals
			calculatorCore.performOperation(1,7,inputLine);
			writeLogCurrent((long) inputLine.toDouble());
			assertEquals(20L,(long) inputLine.toDouble());

			//Division test 
			writeLogExecTestCase("TC_[wolf4.Calculator.002]_001_04");
			inputLine=new InputLine();
			writeLogInput("20");
			writeLogInput("4");
			writeLogExpected("5");
			
			// 50 - Decimal code for 2
			calculatorCore.performOperation(0,50,inputLine);
			// 48 - Decimal code for 0
			calculatorCore.performOperation(0,48,inputLine);
						
			// Operation 12: division
			calculatorCore.performOperation(1,12,inputLine);

			// 52 - Decimal code for 4
			calculatorCore.performOperation(0,52,inputLine);
			// Operation 7: equals
			calculatorCore.performOperation(1,7,inputLine);
			writeLogCurrent((long) inputLine.toDouble());
			assertEquals(5L,(long) inputLine.toDouble());
		
			System.out.println("performBasicOperationsTest 02");
			
			
				
		} catch (Exception e){
		    	System.out.println("UnitNumberTest.performBasicOperationsTest().error:" +e.getClass().getName());
		    	writeLogResultFail();
		    	fail(e.getClass().getName());
		}	
		// The pass entry is written after the try block, reached only when the block completed.
		writeLogResultPass();
	}

	/*
	 * Feeds digits and advanced functions into the calculator core
	 * in order to test that it can perform advanced operations.
	 */

	public final void performAdvancedOperationsTest() {
		writeLogTestCase("TC_[wolf4.Calculator.002]_002","performAdvancedOperationsTest");
		writeLogExecTestCase("TC_[wolf4.Calculator.002]_002_01");

		// Create an instance of the CalculatorCore class 
		calculatorCore=new CalculatorCore(false);

		InputLine inputLine=new InputLine();

		//Addition with a function applied to the second operand 
		writeLogInput("20");
		writeLogInput("10");
		writeLogExpected("22");
			
		// 50 - Decimal code for 2
		calculatorCore.performOperation(0,50,inputLine);
		// 48 - Decimal code for 0			
		calculatorCore.performOperation(0,48,inputLine);
		
		// Operation 8: addition
		calculatorCore.performOperation(1,8,inputLine);

		// 49 - Decimal code for 1			
		calculatorCore.performOperation(0,49,inputLine);
		
		// 48 - Decimal code for 0			
		calculatorCore.performOperation(0,48,inputLine);
		
		// Function 3
		calculatorCore.performOperation(2,3,inputLine);
		
		// Operation 7: equals
		calculatorCore.performOperation(1,7,inputLine);
		writeLogCurrent((long) inputLine.toDouble());
		assertEquals(22L,(long) inputLine.toDouble());

		//Square test 
		writeLogExecTestCase("TC_[wolf4.Calculator.002]_002_02");
		inputLine=new InputLine();
		writeLogInput("20");
		writeLogExpected("400");
		
		// 50 - Decimal code for 2
		calculatorCore.performOperation(0,50,inputLine);
		// 48 - Decimal code for 0			
		calculatorCore.performOperation(0,48,inputLine);
		
		// Function 5: square
		calculatorCore.performOperation(2,5,inputLine);

		// Operation 7: equals
		calculatorCore.performOperation(1,7,inputLine);
		writeLogCurrent((long) inputLine.toDouble());
		// 20 squared is 400, which is exactly representable, so the truncating cast does not alter
		// it.
		assertEquals(400L,(long) inputLine.toDouble());

		//Square root test 
		writeLogExecTestCase("TC_[wolf4.Calculator.002]_002_03");
		inputLine=new InputLine();
		writeLogInput("100");
		writeLogExpected("10");

		// 49 - Decimal code for 1
		calculatorCore.performOperation(0,49,inputLine);
		// 48 - Decimal code for 0
		calculatorCore.performOperation(0,48,inputLine);

		// 48 - Decimal code for 0
		calculatorCore.performOperation(0,48,inputLine);
			 				
		// Function 0: square root
		calculatorCore.performOperation(2,0,inputLine);

		// Operation 7: equals
		calculatorCore.performOperation(1,7,inputLine);
		writeLogCurrent((long) inputLine.toDouble());
		assertEquals(10L,(long) inputLine.toDouble());
		writeLogResultPass();
	}
	
	
	public final void convertTest(){
		writeLogTestCase("TC_[wolf4.UnitConverter.001]_003","convertTest");
		
		try{
			// Categories are selected by index and units by position within the category, so these
			// assertions depend on the order of the data tables.
			UnitConverterCore converterCore    =new UnitConverterCore();
			UnitConverterData data          =converterCore.getDataObject();
			

			Category category               =null;
			Unit fromUnit               =null;
			Unit toUnit                 =null;
			double valueToConvert           =0.0;

		/******* Test 1 : Test conversion of lengths*********************************************/ 
			
			writeLogExecTestCase("TC_[wolf4.UnitConverter.001]_003_01");
			
			/* Conversion from the length category : from category = 0 */
			writeLogInput("0");
			writeLogExpected("Length");
			data.setSelectedCategoryIndex(0);
			category =data.getSelectedCategory();
			writeLogCurrent(category.getName());
			// The category name is asserted before converting, so a reordered table fails here
			// with a clear mismatch instead of giving a wrong conversion result.
			assertEquals("Length", category.getName());

			/* Fetch two units */
			fromUnit    =category.getUnit(0); //unit 0 is MILLIMETRES
			toUnit      =category.getUnit(1); //unit 1 is CENTIMETRES

			/* Perform conversion */
			valueToConvert = 1000.0;
			writeLogInput("1000");
			writeLogInput("Millimetres");
			writeLogInput("Centimetres");
			writeLogExpected("100");
			// 1000 mm at 10 mm per cm gives exactly 100.
			double convertedValue =UnitConverterUI.convert(valueToConvert,fromUnit,toUnit);	
			writeLogCurrent((long) convertedValue);
			assertEquals(100L, (long) convertedValue);

		/******* Test 2 : Test conversion of temperatures****************************************/

			writeLogExecTestCase("TC_[wolf4.UnitConverter.001]_003_02");
			
			/* Conversion from the temperature category : from category = 1 */
			writeLogInput("1");
			writeLogExpected("Temperature");
			data.setSelectedCategoryIndex(1);
			category =data.getSelectedCategory();
			writeLogCurrent(category.getName());
			assertEquals("Temperature", category.getName());

			/* Fetch two units */
			fromUnit    =category.getUnit(0); // unit 0 is Celsius
			toUnit      =category.getUnit(1); // unit 1 is Fahrenheit

			/* Perform conversion */
			valueToConvert = 20.0;
			writeLogInput("20");
			writeLogInput("Celsius");
			writeLogInput("Fahrenheit");
			writeLogExpected("68");
			// 20 °C times 9/5 plus 32 gives 68 °F.
			convertedValue =UnitConverterUI.convert(valueToConvert,fromUnit,toUnit);	
			writeLogCurrent((long) convertedValue);
			assertEquals(68L, (long) convertedValue);

		/******* Test 3 : Test conversion of energies ********************************************/
		
			writeLogExecTestCase("TC_[wolf4.UnitConverter.001]_003_03");
			
			/* Conversion from the energy category : from category = 3 */
			writeLogInput("3");
			writeLogExpected("Energy");
			data.setSelectedCategoryIndex(3);
			category =data.getSelectedCategory();
			writeLogCurrent(category.getName());
			assertEquals("Energy", category.getName());

			/* Fetch two units */
			fromUnit    =category.getUnit(0); // unit 0 is Calories
			toUnit      =category.getUnit(1); // unit 1 is Kilocalories

			/* Perform conversion */
			valueToConvert = 20000.0;
			writeLogInput("20000");
			writeLogInput("Calories");
			writeLogInput("Kilocalories");
			writeLogExpected("20");
			// 20000 cal divided by 1000 gives 20 kcal.
			convertedValue =UnitConverterUI.convert(valueToConvert,fromUnit,toUnit);	
			writeLogCurrent((long) convertedValue);
			assertEquals(20L, (long) convertedValue);

		/******* Test 4 : Test conversion of velocities*******************************************/
		
			writeLogExecTestCase("TC_[wolf4.UnitConverter.001]_003_04");
			
			/* Conversion from the velocity category : from category = 4 */
			writeLogInput("4");
			writeLogExpected("Velocity");
			data.setSelectedCategoryIndex(4);
			category =data.getSelectedCategory();
			writeLogCurrent(category.getName());
			assertEquals("Velocity", category.getName());

			/* Fetch two units */
			fromUnit    =category.getUnit(0); // unit 0 is KilometresPerH
			toUnit      =category.getUnit(1); // unit 1 is MilesPerH

			/* Perform conversion */
			valueToConvert = 90.0;
			writeLogInput("90");
			writeLogInput("KilometresPerH");
			writeLogInput("MilesPerH");
			writeLogExpected("55.923408");
			convertedValue =UnitConverterUI.convert(valueToConvert,fromUnit,toUnit);	
			writeLogCurrent(convertedValue);
			// This assertion compares exact Double values, so any change to the conversion factor
			// or to the order of multiply and divide inside convert breaks it. 90 km/h giving
			// 55.923408 mph implies about 0.62137 mph per km/h.
			assertEquals(new Double(55.923408), new Double(convertedValue));

		/******* Test 5 : Test conversion of masses*********************************************/
			
			writeLogExecTestCase("TC_[wolf4.UnitConverter.001]_003_05");
			/* Conversion from the mass category : from category = 5 */
			writeLogInput("5");
			writeLogExpected("Mass");
			data.setSelectedCategoryIndex(5);
			category =data.getSelectedCategory();
			writeLogCurrent(category.getName());
			assertEquals("Mass", category.getName());

			/* Fetch two units */
			fromUnit    =category.getUnit(0); //unit 0 is milligrams
			toUnit      =category.getUnit(1); //unit 1 is grains

			/* Perform conversion */
			valueToConvert = 2500.0;
			writeLogInput("2500");
			writeLogInput("Milligrams");
			writeLogInput("Grains");
			writeLogExpected("38.580896");
			convertedValue =UnitConverterUI.convert(valueToConvert,fromUnit,toUnit);	
			writeLogCurrent(convertedValue);
			// 2500 mg giving 38.580896 grains implies about 0.015432 grains per milligram. The
			// comparison is exact.
			assertEquals(new Double(38.580896), new Double(convertedValue));

		/******* Test 6 : Test conversion of areas**************************************************/

			writeLogExecTestCase("TC_[wolf4.UnitConverter.001]_003_06");
			
			/* Conversion from the area category : from category = 6 */
			writeLogInput("6");
			writeLogExpected("Area");
			data.setSelectedCategoryIndex(6);
			category =data.getSelectedCategory();
			writeLogCurrent(category.getName());
			assertEquals("Area", category.getName());

			/* Fetch two units */
			fromUnit    =category.getUnit(0); //unit 0 is Square Millimetre
			toUnit      =category.getUnit(1); //unit 1 is Square Centimetre

			/* Perform conversion */
			valueToConvert = 3600.0;
			writeLogInput("3600");
			writeLogInput("SquareMm");
			writeLogInput("SquareCm");
			writeLogExpected("36");
			convertedValue =UnitConverterUI.convert(valueToConvert,fromUnit,toUnit);	
			writeLogCurrent(convertedValue);
			// 3600 mm² divided by 100 mm² per cm² gives 36.
			assertEquals(36L, (long) convertedValue);

		/******* Test 7 : Test conversion of volumes *************************************************/
			
			writeLogExecTestCase("TC_[wolf4.UnitConverter.001]_003_07");
			
			/* Conversion from the volume category : from category = 7 */
			writeLogInput("7");
			writeLogExpected("Volume_MEASURE");
			data.setSelectedCategoryIndex(7);
			category =data.getSelectedCategory();
			writeLogCurrent(category.getName());
			assertEquals("Volume_MEASURE", category.getName());

			/* Fetch two units */
			fromUnit    =category.getUnit(0); //unit 0 is Millilitres
			toUnit      =category.getUnit(1); //unit 1 is Centilitres

			/* Perform conversion */
			valueToConvert = 7000.0;
			writeLogInput("7000");
			writeLogInput("Millilitres");
			writeLogInput("Centilitres");
			writeLogExpected("700");
			convertedValue =UnitConverterUI.convert(valueToConvert,fromUnit,toUnit);	
			writeLogCurrent((long) convertedValue);
			// 7000 ml divided by 10 ml per cl gives 700.
			assertEquals(700L, (long) convertedValue);
			
		/******* Test 8 : Test conversion of powers ************************************************/
			
			writeLogExecTestCase("TC_[wolf4.UnitConverter.001]_003_08");
			
			/* Conversion from the power category : from category = 8 */
			writeLogInput("8");
			writeLogExpected("Power");
			data.setSelectedCategoryIndex(8);
			category =data.getSelectedCategory();
			writeLogCurrent(category.getName());
			assertEquals("Power", category.getName());

			/* Fetch two units */
			fromUnit    =category.getUnit(0); //unit 0 is Horsepower
			toUnit      =category.getUnit(1); //unit 1 is Kilowatts

			/* Perform conversion */
			valueToConvert = 800.0;
			writeLogInput("800");
			writeLogInput("Horsepower");
			writeLogInput("Kilowatts");
			writeLogExpected("588.3990400001574");
			convertedValue =UnitConverterUI.convert(valueToConvert,fromUnit,toUnit);	
			writeLogCurrent(convertedValue);
			// 800 hp giving 588.39904 kW implies 0.7354988 kW per horsepower. The trailing
			// 0000001574 is floating-point rounding from the conversion path and must match
			// exactly.
			assertEquals(new Double(588.3990400001574), new Double(convertedValue));
			
		/******* Test 9 : Test conversion of times ************************************************/
			
			writeLogExecTestCase("TC_[wolf4.UnitConverter.001]_003_09");
			
			/* Conversion from the time category : from category = 9 */
			writeLogInput("9");
			writeLogExpected("Time");
			data.setSelectedCategoryIndex(9);
			category =data.getSelectedCategory();
			writeLogCurrent(category.getName());
			assertEquals("Time", category.getName());

			/* Fetch two units */
			fromUnit    =category.getUnit(0); //unit 0 is Seconds
			toUnit      =category.getUnit(1); //unit 1 is Minutes

			/* Perform conversion */
			valueToConvert = 20.0;
			writeLogInput("20");
			writeLogInput("Seconds");
			writeLogInput("Minutes");
			writeLogExpected("0.3333333333333333");
			convertedValue =UnitConverterUI.convert(valueToConvert,fromUnit,toUnit);	
			writeLogCurrent(convertedValue);
			// 20 s divided by 60 gives one third, stored as the nearest double 0.3333333333333333.
			assertEquals(new Double(0.3333333333333333), new Double(convertedValue));
			
		/******* Test 10 : Test conversion of pressures ********************************************/
			
			writeLogExecTestCase("TC_[wolf4.UnitConverter.001]_003_10");
			
			/* Conversion from the pressure category : from category = 10 */
			writeLogInput("10");
			writeLogExpected("Pressure");
			data.setSelectedCategoryIndex(10);
			category =data.getSelectedCategory();
			writeLogCurrent(category.getName());
			assertEquals("Pressure", category.getName());

			/* Fetch two units */
			fromUnit    =category.getUnit(0); //unit 0 is Bars
			toUnit      =category.getUnit(1); //unit 1 is Atmospheres

			/* Perform conversion */
			valueToConvert = 3000.0;
			writeLogInput("3000");
			writeLogInput("Bars");
			writeLogInput("Atmospheres");
			writeLogExpected("2960.7698001480385");
			convertedValue =UnitConverterUI.convert(valueToConvert,fromUnit,toUnit);	
			writeLogCurrent(convertedValue);
			// 3000 bar divided by 1.01325 bar per atmosphere gives 2960.7698001480385.
			assertEquals(new Double(2960.7698001480385), new Double(convertedValue));

			/* SIGNAL SUCCESSFUL OUTCOME */
			writeLogResultPass();
		}
		catch(Exception uie){
			/* SIGNAL FAILED OUTCOME */
			writeLogResultFail();
			// Any exception from the block above is reported as a failure carrying its message.
			fail(uie.getMessage());
		}
	}
	
	/*
	 * Checks the precision of large conversion results and
	 * their formatting for display.
	 */
	
	public final void digitPrecisionTest(){	
		UnitConverterCore 	converterCore 	= new UnitConverterCore();
		UnitConverterData 	data 			= converterCore.getDataObject();		
		
		Category category       	=null;
		Unit fromUnit       		=null;
		Unit toUnit         		=null;
		double valueToConvert   =0.0;
		double convertedValue   = 0.0;
		String resultDisplayedOnScreen = "";

		writeLogTestCase("TC_[wolf4.UnitConverter.010]_001","digitPrecisionTest");
			
		/************* Test 1: Display maximum numbers of digits for value lesser than 1 000 000 000 ***************/
	
		try{
			writeLogExecTestCase("TC_[wolf4.UnitConverter.010]_001_01");
			
	
			/* Conversion from the power category : from category = 8 */
			writeLogInput("8");
			writeLogExpected("Power");
			data.setSelectedCategoryIndex(8);
			category =data.getSelectedCategory();
			writeLogCurrent(category.getName());
			assertEquals("Power", category.getName());

			/* Fetch two units */
			fromUnit    =category.getUnit(1); //unit 1 is Kilowatts
			toUnit      =category.getUnit(2); //unit 2 is Watts

			/* Perform conversion */
			valueToConvert = 1000000.0;
			writeLogInput("1000000");
			writeLogInput("Kilowatts");
			writeLogInput("Watts");
			writeLogExpected("1000000000");
			convertedValue =UnitConverterUI.convert(valueToConvert,fromUnit,toUnit);	
			writeLogCurrent((long) convertedValue);
			// 1,000,000 kW times 1000 W per kW gives 1,000,000,000 W. This fits in a long, so the
			// cast keeps every digit.
			assertEquals(1000000000L, (long) convertedValue);
		}
		catch(Exception uie){fail(uie.getMessage());}
		
		writeLogExecTestCase("TC_[wolf4.UnitConverter.010]_002_01");

		/************* Test 2: Display in "exponential form" for values greater or equal than 1 000 000 000 ***************/

		try{
			/* Conversion from the energy category : from category = 3 */
			writeLogInput("3");
			writeLogExpected("Energy");
			data.setSelectedCategoryIndex(3);
			category =data.getSelectedCategory();
			writeLogCurrent(category.getName());
			assertEquals("Energy", category.getName());

			/* Fetch two units */
			fromUnit    =category.getUnit(0); // unit 0 is Calories
			toUnit      =category.getUnit(1); // unit 1 is Kilocalories

			/* Perform conversion */
			valueToConvert = 10000000.0;
			writeLogInput("10000000");
			writeLogInput("Kilocalories");
			writeLogInput("Calories");
			writeLogExpected("1.0000000000000002E10");
			// The unit arguments are swapped relative to the fetch order, so this converts
			// kilocalories to calories. 10,000,000 kcal times 1000 gives 1e10, and rounding leaves
			// a 2 in the last digit.
			convertedValue =UnitConverterUI.convert(valueToConvert,toUnit,fromUnit);	
			writeLogCurrent(convertedValue);
			assertEquals((new Double(1.0000000000000002E10)), (new Double(convertedValue)) );

			// The formatted string is asserted separately from the numeric value. The formatter
			// must show 1.0000000000000002E10 as "1e10", dropping the rounding noise.
			resultDisplayedOnScreen = CalcConvApp.getFormattedValue(convertedValue);
			writeLogExpected("1e10");
			writeLogCurrent(resultDisplayedOnScreen);
			assertEquals(("1e10"), (resultDisplayedOnScreen));

			writeLogResultPass();
		}
		catch(Exception uie){fail(uie.getMessage());}	
	}
	
	
	/*
	 * Checks that formatting a number that is too big
	 * raises an UIException.
	 */
	
	public final void tooBigNumberTest(){		
		writeLogTestCase("TC_[wolf4.UnitConverter.011]_001","tooBigNumberTest");
		writeLogExecTestCase("TC_[wolf4.UnitConverter.011]_001_01");
		try{
			double d;
			writeLogInput("10000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000");
			writeLogExpected("com.siemens.mp.app.UIException");
 			// This parses to 1e100, a valid double, so the parse itself does not throw.
 			d = Double.parseDouble("10000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000");
			// The test passes only if getFormattedValue throws UIException for this value.
			System.out.println(CalcConvApp.getFormattedValue(d));
			// fail is reached only if no UIException was thrown. Its error is not a UIException,
			// so the catch below does not absorb it.
			fail("Should raise an UIException, because the number is too big");
		}catch(UIException uie){
			writeLogCurrent(uie.getClass().getName());
			writeLogResultPass();
		}	
	}
}

package com.siemens.mp.app.calculatorconverter;

import com.siemens.mp.app.UIException;
import com.siemens.mp.app.j2meunit.framework.TestCase;

import j2meunit.framework.Test;
import j2meunit.framework.TestMethod;
import j2meunit.framework.TestSuite;

/**
 * Tests of UnitConverterUI.convert on the categories built by UnitConverterData. Each test picks a
 * category by index, checks its name, and converts between two of its units.
 */
public class UnitConverterUITest extends TestCase {

	public UnitConverterUITest(String testName, TestMethod testMethod) {
		super(testName, testMethod);
	}

	public UnitConverterUITest() {
		super();
	}
	
	//Methods definition
	public Test suite() {
		TestSuite aSuite = new TestSuite(this.getClass().getName());
		aSuite
			.addTest(
			new UnitConverterUITest("convertTest_01", new TestMethod() {
				public void run(j2meunit.framework.TestCase tc) {
					((UnitConverterUITest) tc).convertTest_01();
				}
			}));
		aSuite
			.addTest(
			new UnitConverterUITest("convertTest_02", new TestMethod() {
				public void run(j2meunit.framework.TestCase tc) {
					((UnitConverterUITest) tc).convertTest_02();
				}
			}));
		aSuite
			.addTest(
			new UnitConverterUITest("convertTest_03", new TestMethod() {
				public void run(j2meunit.framework.TestCase tc) {
					((UnitConverterUITest) tc).convertTest_03();
				}
			}));
		aSuite
			.addTest(
			new UnitConverterUITest("convertTest_04", new TestMethod() {
				public void run(j2meunit.framework.TestCase tc) {
					((UnitConverterUITest) tc).convertTest_04();
				}
			}));
		aSuite
			.addTest(
			new UnitConverterUITest("convertTest_05", new TestMethod() {
				public void run(j2meunit.framework.TestCase tc) {
					((UnitConverterUITest) tc).convertTest_05();
				}
			}));
		aSuite
			.addTest(
			new UnitConverterUITest("convertTest_06", new TestMethod() {
				public void run(j2meunit.framework.TestCase tc) {
					((UnitConverterUITest) tc).convertTest_06();
				}
			}));
		aSuite
			.addTest(
			new UnitConverterUITest("convertTest_07", new TestMethod() {
				public void run(j2meunit.framework.TestCase tc) {
					((UnitConverterUITest) tc).convertTest_07();
				}
			}));
		aSuite
			.addTest(
			new UnitConverterUITest("convertTest_08", new TestMethod() {
				public void run(j2meunit.framework.TestCase tc) {
					((UnitConverterUITest) tc).convertTest_08();
				}
			}));
		aSuite
			.addTest(
			new UnitConverterUITest("convertTest_09", new TestMethod() {
				public void run(j2meunit.framework.TestCase tc) {
					((UnitConverterUITest) tc).convertTest_09();
				}
			}));
		aSuite
			.addTest(
			new UnitConverterUITest("convertTest_10", new TestMethod() {
				public void run(j2meunit.framework.TestCase tc) {
					((UnitConverterUITest) tc).convertTest_10();
				}
			}));
		aSuite
		.addTest(
		new UnitConverterUITest("digitPrecisionTest_01", new TestMethod() {
			public void run(j2meunit.framework.TestCase tc) {
				((UnitConverterUITest) tc).digitPrecisionTest_01();
			}
		}));
		aSuite
		.addTest(
		new UnitConverterUITest("digitPrecisionTest_02", new TestMethod() {
			public void run(j2meunit.framework.TestCase tc) {
				((UnitConverterUITest) tc).digitPrecisionTest_02();
			}
		}));	
		aSuite
		.addTest(
		new UnitConverterUITest("deleteTest_02", new TestMethod() {
			public void run(j2meunit.framework.TestCase tc) {
				((UnitConverterUITest) tc).deleteTest_02();
			}
		}));	aSuite
		.addTest(
		new UnitConverterUITest("commandAction_01", new TestMethod() {
			public void run(j2meunit.framework.TestCase tc) {
				((UnitConverterUITest) tc).commandAction_01();
			}
		}));	
		
		return aSuite;
	}


	/**
	 * Verifica as unidades da categoria comprimento (número fracionário)
	 */
	public final void convertTest_01() {
		try {
			//inicializar UnitConverterData como na app
			System.out.println("\n convertTest_01-");
			UnitConverterData data = new UnitConverterData();
			
			//pega a categoria Comprimento
			data.setSelectedCategoryIndex(0);
			Category category = data.getSelectedCategory();
			assertEquals("Length", category.getName());
			System.out.println("\n convertTest_02-");
			Unit unit1 = category.getUnit(0);
			Unit unit2 = category.getUnit(1);
			
			//inserir dados para converter
			double value = 1000d;
			
			//teste
			double result = UnitConverterUI.convert(value, unit1, unit2);
			System.out.println("\n convertTest_03-");
			// The cast to long truncates, so any result from 100 up to, but not including, 101
			// passes; 99.9999 fails.
			assertEquals(100L, (long) result);
			
		} catch (UIException e) {
			System.out.println("\n erro:"+e.getClass().getName());
			fail(e.getMessage());
		}
		
	}

	/**
	 * Verifica as unidades da categoria Temperatura (número maior igual a 1)
	 */
	public final void convertTest_02() {
		try {
			//inicializar UnitConverterData como na app
			UnitConverterData data = new UnitConverterData();
			
			//pega a categoria Temperatura
			data.setSelectedCategoryIndex(1);
			Category category = data.getSelectedCategory();
			assertEquals("Temperature", category.getName());
			
			Unit unit1 = category.getUnit(0);
			Unit unit2 = category.getUnit(1);
			
			//inserir dados para converter
			double value = 20d;
			
			//teste
			double result = UnitConverterUI.convert(value, unit1, unit2);
			// After truncation, 20 must give at least 68 and less than 69.
			assertEquals(68L, (long) result);
			
		} catch (UIException e) {
			fail(e.getMessage());
		}
	}
	
	/**
	 * Verifica as unidades da categoria Energy (número maior igual a 1)
	 */
	public final void convertTest_03() {
		try {
			//inicializar UnitConverterData como na app
			UnitConverterData data = new UnitConverterData();
			
			//pega a categoria Energy
			data.setSelectedCategoryIndex(3);
			Category category = data.getSelectedCategory();
			assertEquals("Energy", category.getName());
			
			Unit unit1 = category.getUnit(0);
			Unit unit2 = category.getUnit(1);
			
			//inicializar dados para converter
			double value = 20000d;
			
			//teste
			double result = UnitConverterUI.convert(value, unit1, unit2);
			// 20000 must give at least 20 and less than 21.
			assertEquals(20L, (long) result);
			
		} catch (UIException e) {
			fail(e.getMessage());
		}
	}
	
	
	/**
	 * Verifica as unidades da categoria Velocidade(número reduzido - Double internamente)
	 */
	public final void convertTest_04() {
		try {
			//inicializar UnitConverterData como na app
			UnitConverterData data = new UnitConverterData();
			
			//pega a categoria Velocity
			data.setSelectedCategoryIndex(4);
			Category category = data.getSelectedCategory();
			assertEquals("Velocity", category.getName());
			
			Unit unit1 = category.getUnit(0);
			Unit unit2 = category.getUnit(1);
			
			//inicializar dados para converter
			double value = 90d;
			
			//teste
			double result = UnitConverterUI.convert(value, unit1, unit2);
			// Double objects compare by exact bit pattern, so any change in the order or rounding
			// of the arithmetic in convert fails this test, even if the printed value barely
			// moves.
			assertEquals(new Double(55.923408), new Double(result));
			
		} catch (UIException e) {
			fail(e.getMessage());
		}
	}
	
	/**
	 * Verifica as unidades da categoria Mass(número reduzido - Double internamente)
	 */
	public final void convertTest_05() {
		try {
			//inicializar UnitConverterData como na app
			UnitConverterData data = new UnitConverterData();
			
			//pega a categoria Mass
			data.setSelectedCategoryIndex(5);
			Category category = data.getSelectedCategory();
			assertEquals("Mass", category.getName());
			
			Unit unit1 = category.getUnit(0);
			Unit unit2 = category.getUnit(1);
			
			//inicializar dados para converter
			double value = 2500d;
			
			//teste
			double result = UnitConverterUI.convert(value, unit1, unit2);
			// Exact bit comparison, as in convertTest_04.
			assertEquals(new Double(38.580896), new Double(result));
			
		} catch (UIException e) {
			fail(e.getMessage());
		}
	}
	
	/**
	 * Verifica as unidades da categoria Area(número maior igual a 1)
	 */
	public final void convertTest_06() {
		try {
			//inicializar UnitConverterData como na app
			UnitConverterData data = new UnitConverterData();
			
			//pega a categoria Area
			data.setSelectedCategoryIndex(6);
			Category category = data.getSelectedCategory();
			assertEquals("Area", category.getName());
			
			Unit unit1 = category.getUnit(0);
			Unit unit2 = category.getUnit(1);
			
			//inicializar dados para converter
			double value = 3600d;
			
			//teste
			double result = UnitConverterUI.convert(value, unit1, unit2);
			// 3600 must give at least 36 and less than 37.
			assertEquals(36L, (long) result);
			
		} catch (UIException e) {
			fail(e.getMessage());
		}
	}
	
	/**
	 * Verifica as unidades da categoria Volume measure (número maior que 1)
	 */
	public final void convertTest_07() {
		try {
			//inicializar UnitConverterData como na app
			UnitConverterData data = new UnitConverterData();
			
			//pega a categoria Volume
			data.setSelectedCategoryIndex(7);
			Category category = data.getSelectedCategory();
			assertEquals("Volume_MEASURE", category.getName());
			
			Unit unit1 = category.getUnit(0);
			Unit unit2 = category.getUnit(1);
			
			//inicializar dados para converter
			double value = 7000d;
			
			//teste
			double result = UnitConverterUI.convert(value, unit1, unit2);
			
			// 7000 must give at least 700 and less than 701.
			assertEquals(700L, (long) result);
			
		} catch (UIException e) {
			fail(e.getMessage());
		}
	}

	/**
	 * 	Verifica as unidades da categoria Power(número reduzido - Double internamente)
	 */
	
	
	public final void convertTest_08() {
		try {
			//inicializar UnitConverterData como na app
			UnitConverterData data = new UnitConverterData();
			
			//pega a categoria Power
			data.setSelectedCategoryIndex(8);
			Category category = data.getSelectedCategory();
			assertEquals("Power", category.getName());
			
			Unit unit1 = category.getUnit(0);
			Unit unit2 = category.getUnit(1);
			
			//inicializar dados para converter
			double value = 800d;
			
			//teste
			double result = UnitConverterUI.convert(value, unit1, unit2);
			
			// The trailing digits are rounding error that is part of the expected value, so the
			// result must match bit for bit.
			assertEquals(new Double(588.3990400001574), new Double(result));
			
		} catch (UIException e) {
			fail(e.getMessage());
		}
	}
	
	/**
	 * 	Verifica as unidades da categoria Time(número reduzido - Double internamente)
	 */
	
	
	public final void convertTest_09() {
		try {
			//inicializar UnitConverterData como na app
			UnitConverterData data = new UnitConverterData();
			
			//pega a categoria Time
			data.setSelectedCategoryIndex(9);
			Category category = data.getSelectedCategory();
			assertEquals("Time", category.getName());
			
			Unit unit1 = category.getUnit(0);
			Unit unit2 = category.getUnit(1);
			
			//inicializar dados para converter
			double value = 20d;
			
			//teste
			double result = UnitConverterUI.convert(value, unit1, unit2);
			
			// The expected value is the double nearest 20/60, one third.
			assertEquals(new Double(0.3333333333333333), new Double(result));
			
		} catch (UIException e) {
			fail(e.getMessage());
		}
	}
	
	/**
	 * 	Verifica as unidades da categoria Pressure(número reduzido - Double internamente)
	 */
	
	
	public final void convertTest_10() {
		try {
			//inicializar UnitConverterData como na app
			UnitConverterData data = new UnitConverterData();
			
			//pega a categoria Pressure
			data.setSelectedCategoryIndex(10);
			Category category = data.getSelectedCategory();
			assertEquals("Pressure", category.getName());
			
			Unit unit1 = category.getUnit(0);
			Unit unit2 = category.getUnit(1);
			
			//inicializar dados para converter
			double value = 3000;
			
			//teste
			double result = UnitConverterUI.convert(value, unit1, unit2);
			
			// Exact bit comparison, so the rounding in the last digits must stay as it is.
			assertEquals(new Double(2960.7698001480385), new Double(result));
			
		} catch (UIException e) {
			fail(e.getMessage());
		}
	}
	
	/**
	 * testa o tratamento de digitos para arredondamento, categoria Power  
	 */
	
	public final void digitPrecisionTest_01() {
		try {
			//inicializar UnitConverterData como na app
			UnitConverterData data = new UnitConverterData();
			
			//pega a categoria Power
			data.setSelectedCategoryIndex(8);
			Category category = data.getSelectedCategory();
			assertEquals("Power", category.getName());

			// Units 1 and 2 here, not 0 and 1. After truncation, 1E6 must give 1 000 000 000, a
			// factor of 1000.
			Unit unit1 = category.getUnit(1);
			Unit unit2 = category.getUnit(2);
			
			//inicializar dados para converter
			double value = 1E6d;
			
			//teste
			double result = UnitConverterUI.convert(value, unit1, unit2);
			assertEquals(1000000000L, (long) result);

			
		} catch (UIException e) {
			fail(e.getMessage());
		}
	}

	/**
	 * testa o tratamento de digitos para arredondamento, categoria Energy
	 */
	
	public final void digitPrecisionTest_02() {
		try {
			//inicializar UnitConverterData como na app
			UnitConverterData data = new UnitConverterData();
			
			//pega a categoria Energy
			data.setSelectedCategoryIndex(3);
			Category category = data.getSelectedCategory();
			assertEquals("Energy", category.getName());

			Unit unit1 = category.getUnit(0);
			Unit unit2 = category.getUnit(1);
			
			//inicializar dados para converter
			double value = 1E7d;
			
			//teste

			double result = UnitConverterUI.convert(value, unit2, unit1);
			// The units are reversed compared with convertTest_03. 1E7 must come out as 1E10 with
			// exactly the last-place error that toString shows here.
			assertEquals("1.0000000000000002E10", new Double(result).toString());

			
		} catch (UIException e) {
			fail(e.getMessage());
		}
	}

	public final void deleteTest_01() {
		
	}
	
	public final void deleteTest_02() {
		
	}	
	
	public final void commandAction_01() {
		
	}
	
}

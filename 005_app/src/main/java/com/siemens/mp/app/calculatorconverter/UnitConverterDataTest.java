/*
 * Checks the unit converter model through j2meunit. Each test builds its own UnitConverterData,
 * picks a category by index and asserts on category names, unit names and counts, on results from
 * UnitConverterUI.convert, on edits made to a unit, and on a save-then-load round trip. Only
 * saveValuesTest writes through PersistenceManager and reads the result back, so it is the one
 * test that depends on anything outside a single model object. The category order asserted in
 * getCategoriesTest gives the indices the other tests use, such as 1 for Temperature and 2 for
 * Currency.
 */
package com.siemens.mp.app.calculatorconverter;

import com.siemens.mp.app.PersistenceManager;
import com.siemens.mp.app.UIException;
import com.siemens.mp.app.j2meunit.framework.TestCase;

import j2meunit.framework.Test;
import j2meunit.framework.TestMethod;
import j2meunit.framework.TestSuite;

/**
 * Tests for the unit converter categories, units, conversions and persistence.
 */
public class UnitConverterDataTest extends TestCase {
    /**
     * Used by suite, where the name labels the test in results and testMethod is the callback the
     * framework runs for that instance.
     */
    public UnitConverterDataTest(String testName, j2meunit.framework.TestMethod testMethod) {
        super(testName, testMethod);
    }

    /**
     * Takes neither a name nor a test method; the runnable test instances are created through the
     * two-argument constructor inside suite.
     */
    public UnitConverterDataTest() {
        super();
    }

    /**
     * Builds the suite of tests of this class.
     *
     * @return the suite of tests being tested
     */
    public Test suite() {
        // J2ME offers no reflection, so each test is registered by hand: an anonymous TestMethod
        // casts the TestCase the framework passes back to this class and calls one method. A new
        // test method must also be added here, or it never runs.
        TestSuite aSuite = new TestSuite();

        aSuite.addTest(new UnitConverterDataTest("getCategoriesTest", new TestMethod() {
            public void run(j2meunit.framework.TestCase tc) {
                ((UnitConverterDataTest) tc).getCategoriesTest();
            }
        }));

        aSuite.addTest(new UnitConverterDataTest("getUnitsByCategoryTest", new TestMethod() {
            public void run(j2meunit.framework.TestCase tc) {
                ((UnitConverterDataTest) tc).getUnitsByCategoryTest();
            }
        }));

        aSuite.addTest(new UnitConverterDataTest("currencyConversionTest", new TestMethod() {
            public void run(j2meunit.framework.TestCase tc) {
                ((UnitConverterDataTest) tc).currencyConversionTest();
            }
        }));

        aSuite.addTest(new UnitConverterDataTest("editCurrencyTest", new TestMethod() {
            public void run(j2meunit.framework.TestCase tc) {
                ((UnitConverterDataTest) tc).editCurrencyTest();
            }
        }));

        aSuite.addTest(new UnitConverterDataTest("saveValuesTest", new TestMethod() {
            public void run(j2meunit.framework.TestCase tc) {
                ((UnitConverterDataTest) tc).saveValuesTest();
            }
        }));

        // The name string is only a label; the call inside run decides which method executes, so
        // renaming a test method means editing both places.
        aSuite.addTest(new UnitConverterDataTest("getStoreData", new TestMethod() {
            public void run(j2meunit.framework.TestCase tc) {
                ((UnitConverterDataTest) tc).getStoreData();
            }
        }));

        return aSuite;
    }

    /**
     * Tests if the category is filled with name.
     */
    public final void getCategoriesTest() {
        // A fresh model per test keeps the selection and any added units from leaking between
        // tests. Names are compared exactly as stored, including Volume_MEASURE, and indices 0 to
        // 10 give eleven categories in this fixed order.
        UnitConverterData data = new UnitConverterData();

        assertEquals("Length", data.getCategory(0).getName());
        assertEquals("Temperature", data.getCategory(1).getName());
        assertEquals("Currency", data.getCategory(2).getName());
        assertEquals("Energy", data.getCategory(3).getName());
        assertEquals("Velocity", data.getCategory(4).getName());
        assertEquals("Mass", data.getCategory(5).getName());
        assertEquals("Area", data.getCategory(6).getName());
        assertEquals("Volume_MEASURE", data.getCategory(7).getName());
        assertEquals("Power", data.getCategory(8).getName());
        assertEquals("Time", data.getCategory(9).getName());
        assertEquals("Pressure", data.getCategory(10).getName());
    }

    /**
     * Tests if each category has a specific number of units.
     */
    public final void getUnitsByCategoryTest() {
        UnitConverterData data = new UnitConverterData();
        // Each block selects a category by index and reads it back through getSelectedCategory, so
        // the selection path is covered as well as the unit lists. The size check comes before the
        // per-index name checks, so a changed count fails there first.
        data.setSelectedCategoryIndex(0);

        Category category = data.getSelectedCategory();

        assertEquals("Length", category.getName());
        assertEquals(10, category.size());

        Unit unit = category.getUnit(0);
        assertEquals("Millimetres", unit.getName());

        unit = category.getUnit(1);
        assertEquals("Centimetres", unit.getName());

        unit = category.getUnit(2);
        assertEquals("Inches", unit.getName());

        unit = category.getUnit(3);
        assertEquals("Feet", unit.getName());

        unit = category.getUnit(4);
        assertEquals("Yards", unit.getName());

        unit = category.getUnit(5);
        assertEquals("Metres", unit.getName());

        unit = category.getUnit(6);
        assertEquals("Kilometres", unit.getName());

        unit = category.getUnit(7);
        assertEquals("Miles", unit.getName());

        unit = category.getUnit(8);
        assertEquals("NauticalMiles", unit.getName());

        unit = category.getUnit(9);
        assertEquals("LightYear", unit.getName());

        // Selection switches categories on the same model; the local Category reference is simply
        // replaced by the newly selected one.
        data.setSelectedCategoryIndex(1);
        category = data.getSelectedCategory();

        assertEquals("Temperature", category.getName());
        assertEquals(3, category.size());

        unit = category.getUnit(0);
        assertEquals("Celsius", unit.getName());

        unit = category.getUnit(1);
        assertEquals("Fahrenheit", unit.getName());

        unit = category.getUnit(2);
        assertEquals("Kelvin", unit.getName());

        data.setSelectedCategoryIndex(2);
        category = data.getSelectedCategory();

        assertEquals("Currency", category.getName());
        // Currency starts with zero units, unlike every other category here, so the currency tests
        // below must add their units before they use them.
        assertEquals(0, category.size());

        data.setSelectedCategoryIndex(3);
        category = data.getSelectedCategory();

        assertEquals("Energy", category.getName());
        assertEquals(8, category.size());

        unit = category.getUnit(0);
        assertEquals("Calories", unit.getName());

        unit = category.getUnit(1);
        assertEquals("Kilocalories", unit.getName());

        unit = category.getUnit(2);
        assertEquals("Joules", unit.getName());

        unit = category.getUnit(3);
        assertEquals("Kilojoules", unit.getName());

        unit = category.getUnit(4);
        assertEquals("Wattsecond", unit.getName());

        unit = category.getUnit(5);
        assertEquals("Watthour", unit.getName());

        unit = category.getUnit(6);
        assertEquals("Kilowatthour", unit.getName());

        unit = category.getUnit(7);
        assertEquals("Electronvolts", unit.getName());

        data.setSelectedCategoryIndex(4);
        category = data.getSelectedCategory();

        assertEquals("Velocity", category.getName());
        assertEquals(6, category.size());

        unit = category.getUnit(0);
        assertEquals("KilometresPerH", unit.getName());

        unit = category.getUnit(1);
        assertEquals("MilesPerH", unit.getName());

        unit = category.getUnit(2);
        assertEquals("MetresPerSec", unit.getName());

        unit = category.getUnit(3);
        assertEquals("MilesPerSec", unit.getName());

        unit = category.getUnit(4);
        assertEquals("Knots", unit.getName());

        unit = category.getUnit(5);
        assertEquals("Mach", unit.getName());

        data.setSelectedCategoryIndex(5);
        category = data.getSelectedCategory();

        assertEquals("Mass", category.getName());
        assertEquals(7, category.size());

        unit = category.getUnit(0);
        assertEquals("Milligrams", unit.getName());

        unit = category.getUnit(1);
        assertEquals("Grains", unit.getName());

        unit = category.getUnit(2);
        assertEquals("Grams", unit.getName());

        unit = category.getUnit(3);
        assertEquals("Ounces", unit.getName());

        unit = category.getUnit(4);
        assertEquals("Pounds", unit.getName());

        unit = category.getUnit(5);
        assertEquals("Kilograms", unit.getName());

        unit = category.getUnit(6);
        assertEquals("MetricTons", unit.getName());

        data.setSelectedCategoryIndex(6);
        category = data.getSelectedCategory();

        assertEquals("Area", category.getName());
        assertEquals(11, category.size());

        unit = category.getUnit(0);
        assertEquals("SquareMm", unit.getName());

        unit = category.getUnit(1);
        assertEquals("SquareCm", unit.getName());

        unit = category.getUnit(2);
        assertEquals("SquareInches", unit.getName());

        unit = category.getUnit(3);
        assertEquals("SquareFeet", unit.getName());

        unit = category.getUnit(4);
        assertEquals("SquareYards", unit.getName());

        unit = category.getUnit(5);
        assertEquals("SquareMetres", unit.getName());

        unit = category.getUnit(6);
        assertEquals("SquareKm", unit.getName());

        unit = category.getUnit(7);
        assertEquals("SquareMiles", unit.getName());

        unit = category.getUnit(8);
        assertEquals("Acres", unit.getName());

        unit = category.getUnit(9);
        assertEquals("Ares", unit.getName());

        unit = category.getUnit(10);
        assertEquals("Hectares", unit.getName());

        data.setSelectedCategoryIndex(7);
        category = data.getSelectedCategory();

        assertEquals("Volume_MEASURE", category.getName());
        // Volume holds the most units, 16, at indices 0 to 15; inserting or reordering one shifts
        // every later index asserted in this block.
        assertEquals(16, category.size());

        unit = category.getUnit(0);
        assertEquals("Millilitres", unit.getName());

        unit = category.getUnit(1);
        assertEquals("Centilitres", unit.getName());

        unit = category.getUnit(2);
        assertEquals("Litres", unit.getName());

        unit = category.getUnit(3);
        assertEquals("CubicMm", unit.getName());

        unit = category.getUnit(4);
        assertEquals("CubicCm", unit.getName());

        unit = category.getUnit(5);
        assertEquals("CubicInches", unit.getName());

        unit = category.getUnit(6);
        assertEquals("CubicFeet", unit.getName());

        unit = category.getUnit(7);
        assertEquals("CubicMetres", unit.getName());

        unit = category.getUnit(8);
        assertEquals("GallonsUS", unit.getName());

        unit = category.getUnit(9);
        assertEquals("GallonsUK", unit.getName());

        unit = category.getUnit(10);
        assertEquals("PintsUK", unit.getName());

        unit = category.getUnit(11);
        assertEquals("LiquidOzUS", unit.getName());

        unit = category.getUnit(12);
        assertEquals("LiquidOzUK", unit.getName());

        unit = category.getUnit(13);
        assertEquals("DryPints", unit.getName());

        unit = category.getUnit(14);
        assertEquals("LiquidPintsUS", unit.getName());

        unit = category.getUnit(15);
        assertEquals("Barrels", unit.getName());

        data.setSelectedCategoryIndex(8);
        category = data.getSelectedCategory();

        assertEquals("Power", category.getName());
        assertEquals(4, category.size());

        unit = category.getUnit(0);
        assertEquals("Horsepower", unit.getName());

        unit = category.getUnit(1);
        assertEquals("Kilowatts", unit.getName());

        unit = category.getUnit(2);
        assertEquals("Watts", unit.getName());

        unit = category.getUnit(3);
        assertEquals("Milliwatts", unit.getName());

        data.setSelectedCategoryIndex(9);
        category = data.getSelectedCategory();

        assertEquals("Time", category.getName());
        assertEquals(6, category.size());

        unit = category.getUnit(0);
        assertEquals("Seconds", unit.getName());

        unit = category.getUnit(1);
        assertEquals("Minutes", unit.getName());

        unit = category.getUnit(2);
        assertEquals("Hours", unit.getName());

        unit = category.getUnit(3);
        assertEquals("Days", unit.getName());

        unit = category.getUnit(4);
        assertEquals("Weeks", unit.getName());

        unit = category.getUnit(5);
        assertEquals("Years", unit.getName());

        data.setSelectedCategoryIndex(10);
        category = data.getSelectedCategory();

        assertEquals("Pressure", category.getName());
        assertEquals(5, category.size());

        unit = category.getUnit(0);
        assertEquals("Bars", unit.getName());

        unit = category.getUnit(1);
        assertEquals("Atmospheres", unit.getName());

        unit = category.getUnit(2);
        assertEquals("Pascals", unit.getName());

        unit = category.getUnit(3);
        assertEquals("Torr", unit.getName());

        unit = category.getUnit(4);
        assertEquals("PoundsPerSqInch", unit.getName());
    }

    /**
     * Exchange rate conversion between two added currencies, with 'Euro'
     * added as the base unit.
     */
    public final void currencyConversionTest() {
        UnitConverterData data = new UnitConverterData();
        data.setSelectedCategoryIndex(2);
        Category category = data.getSelectedCategory();

        assertEquals("Currency", category.getName());

        // Euro gets factor 1.0, and the fourth argument is true only for Euro, the unit the
        // javadoc calls the base. Units go in at the next free index, so Euro lands at 0 and Real
        // at 1.
        category.addUnit("Euro", 1.0, 0.0, true, 0);

        Unit unit1 = category.getUnit(0);

        assertEquals("Euro", unit1.getName());
        assertEquals("Currency", category.getName());

        // Real gets factor 3.5 and false as the fourth argument, making it the non-base currency
        // beside Euro.
        category.addUnit("Real", 3.5, 0.0, false, 0);
        Unit unit2 = category.getUnit(1);
        assertEquals("Real", unit2.getName());
        assertEquals("Currency", category.getName());

        try {
            double operand = 2d;
            // Converting 2 Euro to Real, the test expects 7, which is 2 times Real's factor 3.5
            // over Euro's 1.0. The cast to long truncates, so any result from 7.0 up to just under
            // 8 passes.
            double result = UnitConverterUI.convert(operand, unit1, unit2);
            assertEquals(7, (long) result);
        } catch (UIException uie) {
            // A UIException thrown by convert becomes a test failure that carries its message.
            fail(uie.getMessage());
        }
    }

    /**
     * Add unit to currency category and edit it later.
     */
    public final void editCurrencyTest() {
        UnitConverterData data = new UnitConverterData();
        data.setSelectedCategoryIndex(2);
        Category category = data.getSelectedCategory();

        assertEquals("Currency", category.getName());

        category.addUnit("Euro", 1.0, 0.0, true, 0);

        Unit unit1 = category.getUnit(0);

        assertEquals("Euro", unit1.getName());
        assertEquals("Currency", category.getName());

        category.addUnit("Real", 3.5, 0.0, false, 0);
        Unit unit2 = category.getUnit(1);
        assertEquals("Real", unit2.getName());
        assertEquals("Currency", category.getName());

        // Fetching index 1 a second time must still give Real, showing that repeated lookups
        // return the same unit.
        unit2 = category.getUnit(1);
        assertEquals("Real", unit2.getName());

        // The setters change the Unit object itself; the checks read back through the same
        // reference, and the new factor 3.0 is compared after truncation to long.
        unit2.setName("RealVenda");
        unit2.setFactor(3.0);

        assertEquals("RealVenda", unit2.getName());
        assertEquals(3, (long) unit2.getFactor());
    }

    /**
     * Save selected values to persistence.
     */
    public final void saveValuesTest() {
        // This first manager only writes; a second manager, created after the model is replaced,
        // only reads.
        PersistenceManager persistence = new PersistenceManager();
        UnitConverterData data = new UnitConverterData();

        data.setSelectedCategoryIndex(1);
        Category category = data.getSelectedCategory();

        assertEquals("Temperature", category.getName());

        // Index 0 is Celsius and index 1 is Fahrenheit, as getUnitsByCategoryTest asserts, and
        // these two choices are what the reload later checks.
        category.setFirstUnit(0);
        category.setSecondUnit(1);

        double numToBeConverted = 20d;

        try {
            double result = UnitConverterUI.convert(numToBeConverted, category.getFirstUnit(), category.getSecondUnit());
            // 20 Celsius is 20 × 9/5 + 32 = 68 Fahrenheit. Truncation to long means a value
            // slightly under 68 would read as 67 and fail.
            assertEquals(68, (long) result);
        } catch (UIException uie) {
            fail(uie.getMessage());
        }
        // Stores the number that was converted, so the reload can check that it comes back as 20.
        category.setLastValue(numToBeConverted);
        // Queues the whole model for writing, with the Temperature selection, both unit choices
        // and the last value already set on it.
        persistence.addToWriteQueue(data);

        // The first manager is shut down, its write done, before a second one is created, so the
        // read below goes through a new manager.
        persistence.shutdown();

        // Replacing the model drops every in-memory setting, so the Temperature selection, the
        // Celsius and Fahrenheit choices and the value 20 asserted below can only arrive through
        // the reader.
        data = new UnitConverterData();
        persistence = new PersistenceManager();

        persistence.addToReadQueue(data);

        try {
            // Blocks until the read of this object completes, with -1 passed as the wait limit; an
            // interrupt fails the test with its message.
            persistence.waitForReadComplete(data, -1);
        } catch (InterruptedException uie) {
            fail(uie.getMessage());
        }
        persistence.shutdown();

        category = data.getSelectedCategory();

        assertEquals("Temperature", category.getName());
        assertEquals("Celsius", category.getFirstUnit().getName());
        assertEquals("Fahrenheit", category.getSecondUnit().getName());
        assertEquals(20, (long) category.getLastValue());
    }

    /**
     * Object is transformed in String for persistence.
     */
    public final void getStoreData() {
        // A manager is started here and shut down after serialization, but the text itself is
        // taken straight from the model.
        PersistenceManager persistence = new PersistenceManager();
        UnitConverterData data = new UnitConverterData();

        data.setSelectedCategoryIndex(1);
        // The returned category is discarded; the call only makes sure the model is serialized
        // with Temperature selected.
        data.getSelectedCategory();

        String sText = data.getStoreData();

        persistence.shutdown();

        // The test requires only that getStoreData produce a non-empty String, not any particular
        // layout or content.
        assertTrue(sText.length() > 0);
    }
}

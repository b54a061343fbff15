/*
 * Builds the converter's categories from static tables, one Category per entry of NAMES, each
 * filled by passing the comma records of the matching UNITS row to addUnit, and keeps which
 * category is selected. It serves the category display names as a NameList. getStoreData flattens
 * the selection, each category's two unit indexes and last value, and the currency units into
 * lines; parseStoreData reads them back in the same order, rebuilding the currency units, which
 * have no built-in records.
 */
package com.siemens.mp.app.calculatorconverter;

import com.siemens.mp.app.Persistable;

/**
 * The converter's categories and units, the selected category, and each category's two units and
 * last value. The selections, last values and currencies are kept in the record store
 * "UnitConverter_Data"; with nothing stored, 20 Celsius to Fahrenheit is shown.
 */
class UnitConverterData implements NameList, Persistable {

	/**
	 * Index of the currency category in NAMES; its UNITS row is empty, so its units come only from
	 * the store or the user, and the constructor flags only this category as currency.
	 */
	static final int CURRENCY = 2;

	/**
	 * Index of Temperature in NAMES, and the value mSelectedIndex starts with.
	 */
	private static final int DEFAULT_CATEGORY = 1;
	private static final double DEFAULT_VALUE = 20;

	/**
	 * NAMES, DISPLAY_NAMES and UNITS are parallel: the constructor reads all three at the same
	 * index up to NAMES.length, so an entry added to one must be added to the others at the same
	 * place.
	 */
	private static final String[] NAMES = { "Length", "Temperature", "Currency", "Energy", "Velocity",
			"Mass", "Area", "Volume_MEASURE", "Power", "Time", "Pressure" };
	private static final String[] DISPLAY_NAMES = { "Length", "Temperature", "Currency", "Energy",
			"Velocity", "Mass", "Area", "Volume", "Power", "Time", "Pressure" };

	/** Records name,factor,offset,isBase[,display name]; a factor is units per base unit. */
	private static final String[][] UNITS = {
			{ "Millimetres,1000,0,false", "Centimetres,100,0,false", "Inches,39.37007874015748,0,false",
					"Feet,3.280839895013123,0,false", "Yards,1.0936132983377078,0,false", "Metres,1,0,true",
					"Kilometres,0.001,0,false", "Miles,6.213711922373339E-4,0,false",
					"NauticalMiles,5.399568034557236E-4,0,false,Nautical miles",
					"LightYear,1.0570008340246154E-16,0,false,Light years" },
			{ "Celsius,1,0,true", "Fahrenheit,1.8,32,false", "Kelvin,1,273.15,false" },
			{},
			{ "Calories,859.845,0,false", "Kilocalories,0.859845,0,false", "Joules,3600,0,false",
					"Kilojoules,3.6,0,false", "Wattsecond,3600,0,false,Watt seconds",
					"Watthour,1,0,true,Watt hours", "Kilowatthour,0.001,0,false,Kilowatt hours",
					"Electronvolts,2.2469432668058747E22,0,false" },
			{ "KilometresPerH,1,0,true,km/h", "MilesPerH,0.6213712,0,false,mph",
					"MetresPerSec,0.2777777777777778,0,false,m/s", "MilesPerSec,1.726031111111111E-4,0,false,Miles/s",
					"Knots,0.5399568034557236,0,false", "Mach,8.162972105491721E-4,0,false" },
			{ "Milligrams,1,0,true", "Grains,0.0154323584,0,false", "Grams,0.001,0,false",
					"Ounces,3.5273961949580415E-5,0,false", "Pounds,2.2046226218487755E-6,0,false",
					"Kilograms,1.0E-6,0,false", "MetricTons,1.0E-9,0,false,Metric tons" },
			{ "SquareMm,1000000,0,false,mm\u00b2", "SquareCm,10000,0,false,cm\u00b2",
					"SquareInches,1550.0031000062002,0,false,Square inches",
					"SquareFeet,10.763910416709722,0,false,Square feet",
					"SquareYards,1.1959900463010802,0,false,Square yards", "SquareMetres,1,0,true,m\u00b2",
					"SquareKm,1.0E-6,0,false,km\u00b2", "SquareMiles,3.861021585424458E-7,0,false,Square miles",
					"Acres,2.471053814671653E-4,0,false", "Ares,0.01,0,false", "Hectares,1.0E-4,0,false" },
			{ "Millilitres,1000,0,false", "Centilitres,100,0,false", "Litres,1,0,true",
					"CubicMm,1000000,0,false,mm\u00b3", "CubicCm,1000,0,false,cm\u00b3",
					"CubicInches,61.02374409473229,0,false,Cubic inches",
					"CubicFeet,0.035314666721488586,0,false,Cubic feet", "CubicMetres,0.001,0,false,m\u00b3",
					"GallonsUS,0.26417205235814845,0,false,Gallons (US)",
					"GallonsUK,0.21996924829908776,0,false,Gallons (UK)",
					"PintsUK,1.759753986392702,0,false,Pints (UK)",
					"LiquidOzUS,33.814022701843,0,false,Fluid oz (US)",
					"LiquidOzUK,35.19507972785405,0,false,Fluid oz (UK)",
					"DryPints,1.8161659685377118,0,false,Dry pints (US)",
					"LiquidPintsUS,2.1133764188651876,0,false,Liquid pints (US)",
					"Barrels,0.006289810770432105,0,false" },
			{ "Horsepower,1.359621524875,0,false", "Kilowatts,1,0,true", "Watts,1000,0,false",
					"Milliwatts,1000000,0,false" },
			{ "Seconds,3600,0,false", "Minutes,60,0,false", "Hours,1,0,true",
					"Days,0.041666666666666664,0,false", "Weeks,0.005952380952380952,0,false",
					"Years,1.1407711613050422E-4,0,false" },
			{ "Bars,1.01325,0,false", "Atmospheres,1,0,true", "Pascals,101325,0,false", "Torr,760,0,false",
					"PoundsPerSqInch,14.69594877551345,0,false,psi" } };

	private Category[] mCategories = new Category[NAMES.length];
	private int mSelectedIndex = DEFAULT_CATEGORY;

	UnitConverterData() {
		for (int i = 0; i < NAMES.length; i++) {
			mCategories[i] = new Category(NAMES[i], DISPLAY_NAMES[i], i == CURRENCY, DEFAULT_VALUE);
			for (int j = 0; j < UNITS[i].length; j++) {
				mCategories[i].addUnit(UNITS[i][j], false);
			}
			// Temperature has three records, so its second unit is index 1, Fahrenheit; the empty
			// currency row gets 0.
			mCategories[i].setSecondUnit(UNITS[i].length > 1 ? 1 : 0);
		}
	}

	public int size() {
		return mCategories.length;
	}

	public Category getCategory(int pIndex) {
		return mCategories[pIndex];
	}

	public Category getSelectedCategory() {
		return mCategories[mSelectedIndex];
	}

	public int getSelectedCategoryIndex() {
		return mSelectedIndex;
	}

	/**
	 * No range check: an index outside 0..size()-1, also one read from the store, makes
	 * getSelectedCategory throw ArrayIndexOutOfBoundsException.
	 */
	public void setSelectedCategoryIndex(int pIndex) {
		mSelectedIndex = pIndex;
	}

	public String getNameListEntry(int pIndex) {
		return mCategories[pIndex].getDisplayName();
	}

	public int getNameListSize() {
		return size();
	}

	public String getStoreName() {
		return "UnitConverter_Data";
	}

	/**
	 * One line with the selected category, one line "first,second,last value" per category, then
	 * one line per currency.
	 */
	public String getStoreData() {
		// A category with first unit 0 and second unit 1 writes 0,1, followed by its last value;
		// no '\n' follows the final line.
		StringBuffer sb = new StringBuffer().append(mSelectedIndex);
		for (int i = 0; i < mCategories.length; i++) {
			Category cat = mCategories[i];
			sb.append('\n').append(cat.getFirstIndex()).append(',').append(cat.getSecondIndex()).append(',')
					.append(cat.getLastValue());
		}
		Category currencies = mCategories[CURRENCY];
		for (int i = 0; i < currencies.size(); i++) {
			// Written with getRecord, four fields and no display name, the form parseStoreData
			// hands back to addUnit.
			sb.append('\n').append(currencies.getUnit(i).getRecord());
		}
		return sb.toString();
	}

	/**
	 * Reads what getStoreData wrote; null or an empty string (nothing stored) keeps the defaults.
	 */
	public void parseStoreData(String pData) {
		if (pData == null || pData.length() == 0) {
			return;
		}
		Category currencies = mCategories[CURRENCY];
		// Emptied first, so the stored currencies replace those already held instead of being
		// added a second time.
		currencies.deleteAll();
		int line = 0;
		int start = 0;
		// The <= bound lets the text after the last '\n' be read too: with no '\n' left, end
		// becomes the length, and start then passes it, ending the loop.
		while (start <= pData.length()) {
			int end = pData.indexOf('\n', start);
			if (end < 0) {
				end = pData.length();
			}
			String s = pData.substring(start, end);
			if (line == 0) {
				mSelectedIndex = Integer.parseInt(s);
			} else if (line <= mCategories.length) {
				Category cat = mCategories[line - 1];
				// For 0,5,2.5 the commas sit at 1 and 3, giving first unit 0, second unit 5 and
				// last value 2.5; a line with fewer fields or a non-number throws
				// NumberFormatException or StringIndexOutOfBoundsException out of this method,
				// with earlier lines already applied.
				int c1 = s.indexOf(',');
				int c2 = s.indexOf(',', c1 + 1);
				cat.setLastValue(Double.parseDouble(s.substring(c2 + 1)));
				cat.setFirstUnit(Integer.parseInt(s.substring(0, c1)));
				cat.setSecondUnit(Integer.parseInt(s.substring(c1 + 1, c2)));
			} else {
				currencies.addUnit(s, false);
			}
			line++;
			start = end + 1;
		}
	}
}

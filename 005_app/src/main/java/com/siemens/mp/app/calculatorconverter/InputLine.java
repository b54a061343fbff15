package com.siemens.mp.app.calculatorconverter;

import com.siemens.mp.app.UIException;

/**
 * The number being typed, as text: an optional minus, at most 10 mantissa digits with at most one
 * point, then optionally an 'e', a minus and at most 2 exponent digits. A lone leading zero is
 * replaced by the next digit; an empty line stands for 0.
 */
class InputLine {

	private static final int MAX_MANTISSA_DIGITS = 10;
	private static final int MAX_EXPONENT_DIGITS = 2;

	private StringBuffer mText = new StringBuffer();

	public void addChar(char pChar) {
		String text = mText.toString();
		int e = text.indexOf('e');
		if (pChar >= '0' && pChar <= '9') {
			if (e >= 0) {
				if (countDigits(text.substring(e)) < MAX_EXPONENT_DIGITS) {
					mText.append(pChar);
				}
			} else if (text.equals("0") || text.equals("-0")) {
				mText.setCharAt(mText.length() - 1, pChar);
			} else if (countDigits(text) < MAX_MANTISSA_DIGITS) {
				mText.append(pChar);
			}
		} else if (pChar == '.') {
			if (e < 0 && text.indexOf('.') < 0) {
				if (countDigits(text) == 0) {
					mText.append('0');
				}
				mText.append('.');
			}
		} else if (pChar == 'e') {
			if (e < 0 && countDigits(text) > 0) {
				if (text.endsWith(".")) {
					mText.append('0');
				}
				mText.append('e');
			}
		} else if (pChar == '-') {
			// A minus starts an empty line or an exponent.
			if (text.length() == 0 || text.endsWith("e")) {
				mText.append('-');
			}
		}
	}

	private static int countDigits(String pText) {
		int n = 0;
		for (int i = 0; i < pText.length(); i++) {
			if (Character.isDigit(pText.charAt(i))) {
				n++;
			}
		}
		return n;
	}

	/** Removes the last character; a lone zero left behind goes too. */
	public void deleteChar() {
		if (mText.length() > 0) {
			mText.setLength(mText.length() - 1);
		}
		String text = mText.toString();
		if (text.equals("0") || text.equals("-0")) {
			clear();
		}
	}

	public void clear() {
		mText.setLength(0);
	}

	public boolean isEmpty() {
		return mText.length() == 0;
	}

	/** Shows pValue as CalcConvApp formats it; NaN, or a value too big to show, empties the line. */
	public void setNumber(double pValue) {
		try {
			setText(Double.isNaN(pValue) ? "" : CalcConvApp.getFormattedValue(pValue));
		} catch (UIException e) {
			clear();
		}
	}

	public void setText(String pText) {
		mText = new StringBuffer(pText);
	}

	/** True when the line holds a number; an exponent still being typed counts. */
	public boolean isValidNumber() {
		String text = numberText();
		if (countDigits(text) == 0) {
			return false;
		}
		try {
			Double.parseDouble(text);
			return true;
		} catch (NumberFormatException e) {
			return false;
		}
	}

	/**
	 * Changes a sign: of the whole number with pWholeNumber, else of the part being typed, the
	 * exponent once an 'e' is there. An empty line stays empty.
	 */
	public void changeSign(boolean pWholeNumber) {
		if (mText.length() == 0) {
			return;
		}
		int at = pWholeNumber ? 0 : mText.toString().indexOf('e') + 1;
		if (at < mText.length() && mText.charAt(at) == '-') {
			mText.deleteCharAt(at);
		} else {
			mText.insert(at, '-');
		}
	}

	/** The value of the line; 0 when it holds no number. */
	public double toDouble() {
		return isValidNumber() ? Double.parseDouble(numberText()) : 0.0;
	}

	/** The text without an unfinished exponent. */
	private String numberText() {
		String text = mText.toString();
		int e = text.indexOf('e');
		if (e >= 0 && countDigits(text.substring(e)) == 0) {
			text = text.substring(0, e);
		}
		return text;
	}

	public String toString() {
		return mText.toString();
	}
}

package com.siemens.mp.app.calculatorconverter;

import com.siemens.mp.app.Application;
import com.siemens.mp.app.MessageBox;
import com.siemens.mp.app.PersistenceManager;
import com.siemens.mp.app.UIException;

import java.util.Vector;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;

/**
 * The calculator and unit converter MIDlet. One instance at a time (the last built); it switches
 * between its states, keeps the shared data and shows the message boxes and alerts.
 */
public class CalcConvApp extends Application {

	public static final int STATE_CALC = 1;
	public static final int STATE_CONV = 2;
	/** Asking for the first (base) currency of an empty category. */
	public static final int STATE_NEW_BASE_CURRENCY = 3;

	private static final int TEXT_TITLE = 100;
	private static final int TEXT_OUT_OF_RANGE = 130;
	private static final int TEXT_YES = 7;
	private static final int TEXT_NO = 8;

	/** Set when a value too big to show was met while switching to the converter; it shows it after. */
	public static boolean SHOW_ALERT = false;

	private static CalcConvApp instance;
	private static boolean sCalcCalledFromConv;

	/** The state shown; both names are read. */
	int mCurrentState;
	int currentState;

	private int mInitialState = STATE_CALC;
	private boolean mStarted;
	private boolean mTransition;
	private UIException mTooBigValueException;
	private double mTransferValue = Double.NaN;

	private final PersistenceManager mPersistenceManager = new PersistenceManager();
	private final SharedData mShared = new SharedData();
	private CalculatorCore mCalculatorCore;
	private UnitConverterCore mConverterCore;

	public CalcConvApp() {
		instance = this;
	}

	public static CalcConvApp getInstance() {
		return instance;
	}

	/** Starts reading the kept data. */
	public void initializeApp() {
		mPersistenceManager.addToReadQueue(mShared);
	}

	protected void startApp() {
		if (!mStarted) {
			mStarted = true;
			initializeApp();
			enterState(mInitialState);
		}
	}

	protected void pauseApp() {
	}

	protected void destroyApp(boolean pUnconditional) {
		saveAll();
		mPersistenceManager.shutdown();
	}

	public void quitApp() {
		destroyApp(true);
		notifyDestroyed();
	}

	private void saveAll() {
		mPersistenceManager.addToWriteQueue(mShared);
		if (mCalculatorCore != null) {
			mCalculatorCore.getUI().shutdown();
		}
		if (mConverterCore != null) {
			mConverterCore.saveData();
		}
	}

	/**
	 * Shows the calculator (1), the converter (2) or the form for a first currency (3). A value set
	 * with setTransferValue goes to the screen shown.
	 */
	public void enterState(int pState) {
		int previous = mCurrentState;
		mCurrentState = currentState = pState;
		mPersistenceManager.addToWriteQueue(mShared);
		if (pState == STATE_CALC) {
			setCalledFromConverter(previous == STATE_CONV || previous == STATE_NEW_BASE_CURRENCY);
			if (mCalculatorCore == null) {
				mCalculatorCore = new CalculatorCore();
			}
			mCalculatorCore.fromAnotherApp = isCalcCalledFromConv();
			mCalculatorCore.activate();
		} else if (pState == STATE_CONV) {
			UnitConverterCore core = getConverterCore();
			double value = takeTransferValue();
			if (!Double.isNaN(value)) {
				try {
					mPersistenceManager.waitForReadComplete(core.getDataObject(), -1);
				} catch (InterruptedException e) {
				}
				core.getDataObject().getSelectedCategory().setLastValue(value);
			}
			setTransition(true);
			core.activate();
			setTransition(false);
		} else if (pState == STATE_NEW_BASE_CURRENCY) {
			setDisplayable(new EnterNewBaseCurrency(getConverterCore()));
		}
	}

	private UnitConverterCore getConverterCore() {
		if (mConverterCore == null) {
			mConverterCore = new UnitConverterCore();
		}
		return mConverterCore;
	}

	/** From the calculator to the converter and back again. */
	public void back() {
		enterState(mCurrentState == STATE_CALC ? STATE_CONV : STATE_CALC);
	}

	public void setInitialState(int pState) {
		mInitialState = pState;
	}

	public int getInitialState() {
		return mInitialState;
	}

	public static boolean isCalcCalledFromConv() {
		return sCalcCalledFromConv;
	}

	public static void setCalledFromConverter(boolean pCalled) {
		sCalcCalledFromConv = pCalled;
	}

	/** A value for the next screen entered. */
	public void setTransferValue(double pValue) {
		mTransferValue = pValue;
	}

	/** The value set for the next screen, NaN when none; it is then gone. */
	double takeTransferValue() {
		double value = mTransferValue;
		mTransferValue = Double.NaN;
		return value;
	}

	public boolean inTransition() {
		return mTransition;
	}

	public void setTransition(boolean pTransition) {
		mTransition = pTransition;
	}

	public UIException getTooBigValueException() {
		return mTooBigValueException;
	}

	public void setTooBigValueException(UIException pException) {
		mTooBigValueException = pException;
		SHOW_ALERT = true;
	}

	public PersistenceManager getPersistenceManager() {
		return mPersistenceManager;
	}

	public SharedData getShared() {
		return mShared;
	}

	public Display getDisplay() {
		return Display.getDisplay(this);
	}

	public void setDisplayable(Displayable pDisplayable) {
		getDisplay().setCurrent(pDisplayable);
	}

	public String getAppTitle() {
		return getLocalizedText(TEXT_TITLE);
	}

	/** True on a screen narrower than 128 pixels. */
	public boolean isSmallDisplay() {
		Canvas probe = new Canvas() {
			protected void paint(Graphics g) {
			}
		};
		return probe.getWidth() < 128;
	}

	/** Shows the error's text until dismissed, then pNext. */
	public void showAlert(UIException pException, Displayable pNext) {
		Alert alert = new Alert(getAppTitle(), pException == null ? "" : pException.getMessage(), null,
				AlertType.ERROR);
		alert.setTimeout(Alert.FOREVER);
		if (pNext != null) {
			getDisplay().setCurrent(alert, pNext);
		} else {
			getDisplay().setCurrent(alert);
		}
	}

	/**
	 * Shows a message box; the answer pFirstId (when not -1) gives the result 0, pSecondId 1.
	 * pTitleId -1 is the application's title.
	 */
	public void showMessageBox(int pBoxId, int pTitleId, int pTextId, AlertType pType, int pFirstId,
			int pSecondId, Displayable pNext, CommandListener pListener) {
		setDisplayable(new MessageBox(pBoxId, pTitleId == -1 ? getAppTitle() : getLocalizedText(pTitleId),
				getLocalizedText(pTextId), pType, pFirstId == -1 ? null : getLocalizedText(pFirstId),
				getLocalizedText(pSecondId), getDisplay(), pNext, pListener));
	}

	/** A question answered No (0) or Yes (1). */
	public void showMessageBoxYesNo(int pBoxId, int pTitleId, int pTextId, Displayable pNext,
			CommandListener pListener) {
		showMessageBox(pBoxId, pTitleId, pTextId, AlertType.CONFIRMATION, TEXT_NO, TEXT_YES, pNext, pListener);
	}

	/** The same with the title and text given; a null title is the application's. */
	public void showMessageBoxPlainYesNo(int pBoxId, String pTitle, String pText, Displayable pNext,
			CommandListener pListener) {
		setDisplayable(new MessageBox(pBoxId, pTitle == null ? getAppTitle() : pTitle, pText,
				AlertType.CONFIRMATION, getLocalizedText(TEXT_NO), getLocalizedText(TEXT_YES), getDisplay(),
				pNext, pListener));
	}

	/** The parts of pText between the separators. */
	public static String[] splitString(String pText, String pSeparator) {
		Vector parts = new Vector();
		int start = 0;
		int end;
		while ((end = pText.indexOf(pSeparator, start)) >= 0) {
			parts.addElement(pText.substring(start, end));
			start = end + pSeparator.length();
		}
		parts.addElement(pText.substring(start));
		String[] result = new String[parts.size()];
		parts.copyInto(result);
		return result;
	}

	/**
	 * pValue with at most 10 significant digits and no trailing zeros; from 1e9, and below 1e-4,
	 * as mantissa, 'e' and exponent ("1e10"). A value that can't be shown (from 1e100, infinite or
	 * NaN) throws UIException.
	 */
	public static String getFormattedValue(double pValue) throws UIException {
		if (Double.isNaN(pValue) || Double.isInfinite(pValue)) {
			throw new UIException(TEXT_OUT_OF_RANGE);
		}
		if (pValue == 0.0) {
			return "0";
		}
		// Double.toString gives "123.45" or "1.2345E10": take its digits and decimal exponent.
		String s = Double.toString(Math.abs(pValue));
		int ePos = s.indexOf('E');
		int exp = ePos < 0 ? 0 : Integer.parseInt(s.substring(ePos + 1));
		String mantissa = ePos < 0 ? s : s.substring(0, ePos);
		int dot = mantissa.indexOf('.');
		StringBuffer digits = new StringBuffer(mantissa.substring(0, dot) + mantissa.substring(dot + 1));
		exp += dot - 1;
		while (digits.length() > 1 && digits.charAt(0) == '0') {
			digits.deleteCharAt(0);
			exp--;
		}
		if (digits.length() > 10) {
			boolean up = digits.charAt(10) >= '5';
			digits.setLength(10);
			for (int i = 9; up && i >= 0; i--) {
				if (digits.charAt(i) == '9') {
					digits.setCharAt(i, '0');
				} else {
					digits.setCharAt(i, (char) (digits.charAt(i) + 1));
					up = false;
				}
			}
			if (up) {
				digits.insert(0, '1');
				exp++;
			}
		}
		int end = digits.length();
		while (end > 1 && digits.charAt(end - 1) == '0') {
			end--;
		}
		digits.setLength(end);
		if (exp >= 100) {
			throw new UIException(TEXT_OUT_OF_RANGE);
		}
		StringBuffer out = new StringBuffer(pValue < 0 ? "-" : "");
		if (exp >= 9 || exp < -4) {
			out.append(digits.charAt(0));
			if (digits.length() > 1) {
				out.append('.').append(digits.toString().substring(1));
			}
			out.append('e').append(exp);
		} else if (exp >= 0) {
			while (digits.length() <= exp) {
				digits.append('0');
			}
			out.append(digits.toString().substring(0, exp + 1));
			if (digits.length() > exp + 1) {
				out.append('.').append(digits.toString().substring(exp + 1));
			}
		} else {
			out.append("0.");
			for (int i = -1; i > exp; i--) {
				out.append('0');
			}
			out.append(digits);
		}
		return out.toString();
	}
}

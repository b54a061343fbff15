package com.siemens.mp.app.calculatorconverter;

import com.siemens.mp.app.UIException;

/**
 * The calculator: its screen, its data and the rules that turn keys into numbers. A key is a kind
 * and a code; unknown codes do nothing.
 */
class CalculatorCore {

	/** Kinds of key. */
	static final int KIND_CHAR = 0;
	static final int KIND_OPERATION = 1;
	static final int KIND_FUNCTION = 2;
	static final int KIND_MEMORY = 3;
	static final int KIND_EDIT = 4;

	/** KIND_CHAR codes are the characters ('0'-'9', '.', 'e'). KIND_OPERATION codes: */
	static final int OP_MUL = 2;
	static final int OP_SUB = 6;
	static final int OP_EQUALS = 7;
	static final int OP_ADD = 8;
	static final int OP_DIV = 12;

	/** KIND_FUNCTION codes, applied to the number shown. */
	static final int FN_SQRT = 0;
	static final int FN_SIGN = 1;
	static final int FN_PERCENT = 3;
	static final int FN_SQUARE = 5;

	/** KIND_MEMORY codes. */
	static final int MEM_SAVE = 14;
	static final int MEM_RECALL = 16;
	static final int MEM_CLEAR = 17;

	/** KIND_EDIT code. */
	static final int ED_DELETE = 9;

	/** Input states: no number typed since the last operation, typing one, a result shown, a number set by a function or recall. */
	static final int INPUT_NEW = 0;
	static final int INPUT_TYPING = 1;
	static final int INPUT_RESULT = 2;
	static final int INPUT_OPERAND = 3;

	/** True when the calculator was opened from the converter; then its Back command returns there. */
	boolean fromAnotherApp;

	private final Calculator mCalculator = new Calculator();
	private final CalculatorData mData = new CalculatorData();
	private final CalculatorUI mUserInterface;
	private int mInputState = INPUT_NEW;

	CalculatorCore() {
		this(CalcConvApp.isCalcCalledFromConv());
	}

	CalculatorCore(boolean pFromAnotherApp) {
		fromAnotherApp = pFromAnotherApp;
		CalcConvApp.getInstance().getPersistenceManager().addToReadQueue(mData);
		mUserInterface = new CalculatorUI(this);
	}

	public void activate() {
		CalcConvApp app = CalcConvApp.getInstance();
		try {
			app.getPersistenceManager().waitForReadComplete(mData, -1);
		} catch (InterruptedException e) {
		}
		double transfer = app.takeTransferValue();
		if (!Double.isNaN(transfer)) {
			mUserInterface.setInputLine(transfer);
		}
		mUserInterface.updateCommands();
		app.setDisplayable(mUserInterface);
	}

	public void saveData() {
		CalcConvApp.getInstance().getPersistenceManager().addToWriteQueue(mData);
	}

	public CalculatorUI getUI() {
		return mUserInterface;
	}

	CalculatorData getDataObject() {
		return mData;
	}

	Calculator getCalculator() {
		return mCalculator;
	}

	void setMInputState(int pState) {
		mInputState = pState;
	}

	/** The sign of an operation, "" for other codes. */
	public String getOperatorChar(int pOperation) {
		switch (pOperation) {
		case OP_ADD:
			return "+";
		case OP_SUB:
			return "-";
		case OP_MUL:
			return "*";
		case OP_DIV:
			return "/";
		case OP_EQUALS:
			return "=";
		default:
			return "";
		}
	}

	public void performOperation(int pKind, int pCode, InputLine pLine) {
		switch (pKind) {
		case KIND_CHAR:
			if (mInputState != INPUT_TYPING) {
				if (mInputState == INPUT_RESULT) {
					mCalculator.reset();
				}
				pLine.clear();
				mInputState = INPUT_TYPING;
			}
			pLine.addChar((char) pCode);
			break;
		case KIND_OPERATION:
			if (getOperatorChar(pCode).length() == 0) {
				break;
			}
			if (mInputState == INPUT_NEW && pCode != OP_EQUALS
					&& mCalculator.getPending() != OP_EQUALS) {
				// Another operation right after one replaces it.
				mCalculator.setPending(pCode);
				break;
			}
			show(mCalculator.calculate(pCode, pLine.toDouble()), pLine);
			mInputState = pCode == OP_EQUALS ? INPUT_RESULT : INPUT_NEW;
			break;
		case KIND_FUNCTION:
			performFunction(pCode, pLine);
			break;
		case KIND_MEMORY:
			CalcConvApp app = CalcConvApp.getInstance();
			SharedData shared = app.getShared();
			if (pCode == MEM_SAVE || pCode == MEM_CLEAR) {
				if (pCode == MEM_SAVE) {
					shared.setMemoryValue(pLine.toDouble());
				} else {
					shared.clearMemoryValue();
				}
				app.getPersistenceManager().addToWriteQueue(shared);
			} else if (pCode == MEM_RECALL && !Double.isNaN(shared.getMemoryValue())) {
				show(shared.getMemoryValue(), pLine);
				mInputState = INPUT_OPERAND;
			}
			break;
		case KIND_EDIT:
			// Delete takes the last character typed; with none, it clears like Clear.
			if (pCode == ED_DELETE && mInputState == INPUT_TYPING && !pLine.isEmpty()) {
				pLine.deleteChar();
			} else if (pCode == ED_DELETE) {
				mCalculator.reset();
				pLine.clear();
				mInputState = INPUT_NEW;
			}
			break;
		}
	}

	private void performFunction(int pCode, InputLine pLine) {
		double value = pLine.toDouble();
		switch (pCode) {
		case FN_SIGN:
			// While typing, the sign of the part being typed; else of the whole number.
			pLine.changeSign(mInputState != INPUT_TYPING);
			return;
		case FN_SQRT:
			value = Math.sqrt(value);
			break;
		case FN_SQUARE:
			value = value * value;
			break;
		case FN_PERCENT:
			// Percent of the first operand when an operation waits: 20 + 10 % gives 20 + 2.
			value = mCalculator.getPending() == OP_EQUALS ? value / 100
					: mCalculator.getResult() * value / 100;
			break;
		default:
			return;
		}
		show(value, pLine);
		mInputState = INPUT_OPERAND;
	}

	/** Shows pValue; a value that can't be shown clears the calculation and shows why. */
	private void show(double pValue, InputLine pLine) {
		try {
			pLine.setText(CalcConvApp.getFormattedValue(pValue));
		} catch (UIException e) {
			mCalculator.reset();
			pLine.clear();
			mInputState = INPUT_NEW;
			CalcConvApp.getInstance().showAlert(e, mUserInterface);
		}
	}
}

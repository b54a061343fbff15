package com.siemens.mp.app.calculatorconverter;

/**
 * The arithmetic of the calculator: the running result and the operation waiting for its second
 * operand. Operations are CalculatorCore's OP_ codes.
 */
class Calculator {

	private double mResult;
	private int mPending = CalculatorCore.OP_EQUALS;

	void reset() {
		mResult = 0.0;
		mPending = CalculatorCore.OP_EQUALS;
	}

	/** The running result, the first operand of the waiting operation. */
	double getResult() {
		return mResult;
	}

	int getPending() {
		return mPending;
	}

	void setPending(int pOperation) {
		mPending = pOperation;
	}

	/**
	 * Applies the waiting operation to pOperand, makes pOperation the waiting one and returns the
	 * new result. With none waiting, pOperand becomes the result.
	 */
	double calculate(int pOperation, double pOperand) {
		switch (mPending) {
		case CalculatorCore.OP_ADD:
			mResult += pOperand;
			break;
		case CalculatorCore.OP_SUB:
			mResult -= pOperand;
			break;
		case CalculatorCore.OP_MUL:
			mResult *= pOperand;
			break;
		case CalculatorCore.OP_DIV:
			mResult /= pOperand;
			break;
		default:
			mResult = pOperand;
		}
		mPending = pOperation;
		return mResult;
	}
}

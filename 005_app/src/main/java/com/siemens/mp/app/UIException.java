package com.siemens.mp.app;

/**
 * An error to show the user; it carries the id of its text (-1 when it has none).
 */
public class UIException extends Exception {

	private final int mTextId;

	public UIException() {
		mTextId = -1;
	}

	public UIException(int pTextId) {
		super(Application.getLocalizedText(pTextId));
		mTextId = pTextId;
	}

	public int getTextId() {
		return mTextId;
	}
}

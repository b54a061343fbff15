package com.siemens.mp.app;

/**
 * An error to show the user, with its text looked up by id (none without one).
 */
public class UIException extends Exception {

	public UIException() {
	}

	public UIException(int pTextId) {
		super(Application.getLocalizedText(pTextId));
	}
}

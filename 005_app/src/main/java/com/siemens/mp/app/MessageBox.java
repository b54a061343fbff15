package com.siemens.mp.app;

import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;

/**
 * A question or notice with one or two answers. The first answer gives the result 0, the second
 * 1. When answered, the box shows its next screen and then tells its listener, with itself as the
 * Displayable.
 */
public class MessageBox extends Form implements CommandListener {

	private final int mBoxId;
	private int mResult = -1;
	private final Command mFirst;
	private final Display mDisplay;
	private final Displayable mNext;
	private final CommandListener mListener;

	/** pFirst may be null for a box with one answer. */
	public MessageBox(int pBoxId, String pTitle, String pText, AlertType pType, String pFirst,
			String pSecond, Display pDisplay, Displayable pNext, CommandListener pListener) {
		super(pTitle);
		mBoxId = pBoxId;
		mDisplay = pDisplay;
		mNext = pNext;
		mListener = pListener;
		append(new StringItem(null, pText));
		mFirst = pFirst == null ? null : new Command(pFirst, Command.BACK, 1);
		if (mFirst != null) {
			addCommand(mFirst);
		}
		addCommand(new Command(pSecond, Command.OK, 1));
		setCommandListener(this);
		if (pType != null) {
			pType.playSound(pDisplay);
		}
	}

	public int getBoxId() {
		return mBoxId;
	}

	/** 0 or 1 for the answer given; -1 before one is given. */
	public int getResult() {
		return mResult;
	}

	public void commandAction(Command pCommand, Displayable pDisplayable) {
		mResult = pCommand == mFirst ? 0 : 1;
		if (mNext != null) {
			mDisplay.setCurrent(mNext);
		}
		if (mListener != null) {
			mListener.commandAction(pCommand, this);
		}
	}
}

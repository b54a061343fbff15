/*
 * Turns key presses and menu commands into CalculatorCore.performOperation calls on this screen's
 * one InputLine, then repaints so that paint shows the new state. The extended-mode flag in the
 * core's CalculatorData decides which commands are offered, and it is saved when the mode changes,
 * when the screen is hidden and at shutdown. Going to the converter hands the number shown to
 * CalcConvApp as a transfer value before the state changes.
 */
package com.siemens.mp.app.calculatorconverter;

import com.siemens.mp.app.Application;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The calculator screen. Keys: digits, '*' the point, '#' the exponent in extended mode and the
 * sign change otherwise; joystick up +, down -, left *, right /, fire =. The functions, the memory,
 * the modes and the way to the converter are commands.
 */
class CalculatorUI extends Canvas implements CommandListener {

	/**
	 * Ids handed to Application's help and bitmap lookups.
	 */
	private static final int HELP_ID = 101;
	private static final int BITMAP_MEMORY = 1;

	/**
	 * Built once from localized text ids; the third argument orders them in the menu, and Extended
	 * and Normal share priority 8 because updateCommands never offers both at once.
	 */
	private static final Command CMD_MEM_SAVE = new Command(Application.getLocalizedText(9), Command.SCREEN, 2);
	private static final Command CMD_MEM_RECALL = new Command(Application.getLocalizedText(10), Command.SCREEN, 3);
	private static final Command CMD_MEM_CLEAR = new Command(Application.getLocalizedText(11), Command.SCREEN, 4);
	private static final Command CMD_SIGN_CHANGE = new Command(Application.getLocalizedText(106), Command.SCREEN, 1);
	private static final Command CMD_SQRT = new Command(Application.getLocalizedText(12), Command.SCREEN, 5);
	private static final Command CMD_SQUARE = new Command(Application.getLocalizedText(13), Command.SCREEN, 6);
	private static final Command CMD_PERCENT = new Command(Application.getLocalizedText(14), Command.SCREEN, 7);
	/**
	 * Clear is a BACK command, so it sits apart from the SCREEN menu entries.
	 */
	private static final Command CMD_CLEAR = new Command(Application.getLocalizedText(5), Command.BACK, 1);
	private static final Command CMD_EXTENDED = new Command(Application.getLocalizedText(4), Command.SCREEN, 8);
	private static final Command CMD_NORMAL = new Command(Application.getLocalizedText(6), Command.SCREEN, 8);
	private static final Command CMD_CONVERTER = new Command(Application.getLocalizedText(3), Command.SCREEN, 9);
	private static final Command CMD_HELP = new Command(Application.getLocalizedText(1), Command.SCREEN, 10);
	private static final Command CMD_EXIT = new Command(Application.getLocalizedText(133), Command.EXIT, 11);

	/**
	 * updateCommands removes and re-adds exactly these commands, so a new command must be listed
	 * here or it stays on screen in both modes.
	 */
	private static final Command[] sCommands = { CMD_MEM_SAVE, CMD_MEM_RECALL, CMD_MEM_CLEAR,
			CMD_SIGN_CHANGE, CMD_SQRT, CMD_SQUARE, CMD_PERCENT, CMD_CLEAR, CMD_EXTENDED, CMD_NORMAL,
			CMD_CONVERTER, CMD_HELP, CMD_EXIT };

	private final CalculatorCore mCore;
	private final InputLine mInputLine = new InputLine();

	CalculatorUI(CalculatorCore pCore) {
		mCore = pCore;
		setTitle(CalcConvApp.getInstance().getAppTitle());
		updateCommands();
		setCommandListener(this);
	}

	/** All the calculator's commands. */
	static Command[] getSCommands() {
		return sCommands;
	}

	/** Offers the commands of the current mode, and Back when opened from the converter. */
	void updateCommands() {
		// Removes everything first, so a second call after a mode switch leaves no command from
		// the old mode.
		for (int i = 0; i < sCommands.length; i++) {
			removeCommand(sCommands[i]);
		}
		// BACK_COMMAND is not in sCommands, so it is removed on its own here.
		removeCommand(Application.BACK_COMMAND);
		boolean extended = mCore.getDataObject().isExtendedModeEnabled();
		for (int i = 0; i < sCommands.length; i++) {
			Command c = sCommands[i];
			boolean show;
			// For example, with extended mode off, every command except square root, square,
			// percent and Normal is added, so the menu offers Extended.
			if (c == CMD_EXTENDED) {
				show = !extended;
			} else if (c == CMD_SQRT || c == CMD_SQUARE || c == CMD_PERCENT || c == CMD_NORMAL) {
				show = extended;
			} else {
				show = true;
			}
			if (show) {
				addCommand(c);
			}
		}
		if (mCore.fromAnotherApp) {
			addCommand(Application.BACK_COMMAND);
		}
	}

	public void commandAction(Command pCommand, Displayable pDisplayable) {
		CalcConvApp app = CalcConvApp.getInstance();
		if (pCommand == CMD_MEM_SAVE) {
			mCore.performOperation(CalculatorCore.KIND_MEMORY, CalculatorCore.MEM_SAVE, mInputLine);
		} else if (pCommand == CMD_MEM_RECALL) {
			mCore.performOperation(CalculatorCore.KIND_MEMORY, CalculatorCore.MEM_RECALL, mInputLine);
		} else if (pCommand == CMD_MEM_CLEAR) {
			mCore.performOperation(CalculatorCore.KIND_MEMORY, CalculatorCore.MEM_CLEAR, mInputLine);
		} else if (pCommand == CMD_SIGN_CHANGE) {
			mCore.performOperation(CalculatorCore.KIND_FUNCTION, CalculatorCore.FN_SIGN, mInputLine);
		} else if (pCommand == CMD_SQRT) {
			mCore.performOperation(CalculatorCore.KIND_FUNCTION, CalculatorCore.FN_SQRT, mInputLine);
		} else if (pCommand == CMD_SQUARE) {
			mCore.performOperation(CalculatorCore.KIND_FUNCTION, CalculatorCore.FN_SQUARE, mInputLine);
		} else if (pCommand == CMD_PERCENT) {
			mCore.performOperation(CalculatorCore.KIND_FUNCTION, CalculatorCore.FN_PERCENT, mInputLine);
		} else if (pCommand == CMD_CLEAR) {
			mCore.performOperation(CalculatorCore.KIND_EDIT, CalculatorCore.ED_DELETE, mInputLine);
		} else if (pCommand == CMD_EXTENDED || pCommand == CMD_NORMAL) {
			// The flag is set before updateCommands runs because that method reads it to pick the
			// menu.
			mCore.getDataObject().setExtendedModeEnabled(pCommand == CMD_EXTENDED);
			mCore.saveData();
			updateCommands();
		} else if (pCommand == CMD_CONVERTER || pCommand == Application.BACK_COMMAND) {
			// The number shown goes over to the converter.
			app.setTransferValue(mInputLine.toDouble());
			// back() also leads to the converter while the calculator is the current state, and
			// enterState or the core reads the transfer value set above.
			if (pCommand == CMD_CONVERTER) {
				app.enterState(CalcConvApp.STATE_CONV);
			} else {
				app.back();
			}
		} else if (pCommand == CMD_HELP) {
			Application.openHelpResource(HELP_ID);
		} else if (pCommand == CMD_EXIT) {
			app.quitApp();
		}
		repaint();
	}

	protected void keyPressed(int pKeyCode) {
		handleKey(pKeyCode, false);
	}

	/**
	 * Passes true so that holding a key enters its digit or operation only once.
	 */
	protected void keyRepeated(int pKeyCode) {
		handleKey(pKeyCode, true);
	}

	/** Turns a key into a calculator key; repeats are ignored, and so are keys with no meaning here. */
	void handleKey(int pKeyCode, boolean pRepeated) {
		if (pRepeated) {
			return;
		}
		// MIDP key codes for the number keys are their characters, so the code itself is passed as
		// the character to type.
		if (pKeyCode >= '0' && pKeyCode <= '9') {
			mCore.performOperation(CalculatorCore.KIND_CHAR, pKeyCode, mInputLine);
		} else if (pKeyCode == '*') {
			// The star key types the point; InputLine puts a 0 before it when no digit has been
			// typed yet.
			mCore.performOperation(CalculatorCore.KIND_CHAR, '.', mInputLine);
		} else if (pKeyCode == '#') {
			if (mCore.getDataObject().isExtendedModeEnabled()) {
				mCore.performOperation(CalculatorCore.KIND_CHAR, 'e', mInputLine);
			} else {
				mCore.performOperation(CalculatorCore.KIND_FUNCTION, CalculatorCore.FN_SIGN, mInputLine);
			}
		} else {
			int action;
			// getGameAction throws for a code that is not a valid key, and such keys are ignored
			// without a repaint.
			try {
				action = getGameAction(pKeyCode);
			} catch (IllegalArgumentException e) {
				return;
			}
			int operation;
			switch (action) {
			case UP:
				operation = CalculatorCore.OP_ADD;
				break;
			case DOWN:
				operation = CalculatorCore.OP_SUB;
				break;
			case LEFT:
				operation = CalculatorCore.OP_MUL;
				break;
			case RIGHT:
				operation = CalculatorCore.OP_DIV;
				break;
			case FIRE:
				operation = CalculatorCore.OP_EQUALS;
				break;
			default:
				return;
			}
			mCore.performOperation(CalculatorCore.KIND_OPERATION, operation, mInputLine);
		}
		repaint();
	}

	/** Shows pValue as the number to calculate with. */
	void setInputLine(double pValue) {
		mInputLine.setNumber(pValue);
		// INPUT_OPERAND makes the next digit start a new number instead of extending this one,
		// without resetting the calculation as a shown result would.
		mCore.setMInputState(CalculatorCore.INPUT_OPERAND);
		repaint();
	}

	/** Keeps the calculator's settings when the application ends. */
	void shutdown() {
		// Called from CalcConvApp.saveAll when the application ends.
		mCore.saveData();
	}

	protected void showNotify() {
		repaint();
	}

	protected void hideNotify() {
		// Runs whenever another screen, such as an alert or message box, covers this one, so the
		// mode is saved then too.
		mCore.saveData();
	}

	/**
	 * Draws the memory mark and the waiting operation in a small line at the top, and the number
	 * (0 when none is typed) right-aligned below.
	 */
	protected void paint(Graphics g) {
		if (g == null) {
			// Called outside a paint callback with no Graphics: nothing to draw on.
			return;
		}
		int w = getWidth();
		int h = getHeight();
		// The whole canvas is filled first, because a paint call has to cover every pixel that it
		// shows.
		g.setColor(0xFFFFFF);
		g.fillRect(0, 0, w, h);
		g.setColor(0x000000);
		Font small = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_SMALL);
		g.setFont(small);
		// A NaN memory value means memory is empty, as the recall path in CalculatorCore also
		// treats it.
		if (!Double.isNaN(CalcConvApp.getInstance().getShared().getMemoryValue())) {
			Image mark = Application.getBitmap(BITMAP_MEMORY);
			if (mark != null) {
				g.drawImage(mark, 2, 2, Graphics.TOP | Graphics.LEFT);
			} else {
				// A letter is drawn instead when no bitmap is available.
				g.drawString("M", 2, 2, Graphics.TOP | Graphics.LEFT);
			}
		}
		Calculator calc = mCore.getCalculator();
		// After typing 12 and pressing up, calculate leaves 12 as the result with addition
		// waiting, so "12 +" is drawn at the top right.
		if (calc.getPending() != CalculatorCore.OP_EQUALS) {
			// A separate InputLine is used only to format the result; a result too large to show
			// leaves it empty.
			InputLine first = new InputLine();
			first.setNumber(calc.getResult());
			g.drawString(first + " " + mCore.getOperatorChar(calc.getPending()), w - 2, 2, Graphics.TOP | Graphics.RIGHT);
		}
		Font large = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_LARGE);
		g.setFont(large);
		String number = mInputLine.isEmpty() ? "0" : mInputLine.toString();
		// The number is centred vertically: with a height of 160 and a font height of 20, its top
		// is at 70.
		g.drawString(number, w - 2, (h - large.getHeight()) / 2, Graphics.TOP | Graphics.RIGHT);
	}
}

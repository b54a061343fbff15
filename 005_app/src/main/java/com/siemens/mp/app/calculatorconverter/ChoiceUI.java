package com.siemens.mp.app.calculatorconverter;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.List;

/*
 * The Class ChoiceUI is used to draw the choices and also used to handle the
 * traverse
 */

public class ChoiceUI extends BaseChoice {

	/**
	 * When true, the next DOWN press from location 1 is consumed once and the flag is cleared,
	 * keeping focus here.
	 */
	boolean isInChoice = false;

	/* Constructor for the Class */
	protected ChoiceUI(String label, List list, boolean isFocus_in) {
		super(label);
		tempList = list;
		isFocus = isFocus_in;

		/*
		 * Determine the traversal capabilities of this class depending on the
		 * interaction modes of the with whose content it is associated.
		 */
		int interactionMode = getInteractionModes();
		horz = (interactionMode & TRAVERSE_HORIZONTAL) != 0;
		vert = (interactionMode & TRAVERSE_VERTICAL) != 0;
	}

	protected void traverseOut() {
		isFocus = false;
		repaint();
	}

	/**
	 * Returning true keeps focus inside this item and false lets the form move it on. location
	 * steps between 0, 1 and 2, and isFocus is set even when focus leaves.
	 */
	protected boolean traverse(int dir, int viewportWidth, int viewportHeight,
			int[] visRect_inout) {
		isFocus = true;
		if (horz && vert) { // if both horz and vert traversal are possible
			switch (dir) {
			case Canvas.UP:
				if (location == 2) {
					location = 1;
				} else {
					if (getReference().equals(this.toString())) {
						location = 1;
						return true;
					} else {
						location = 0;
						return false;
					}
				}
				break;

			case Canvas.LEFT:
				// Selection wraps at both ends; the list must not be empty.
				if (tempList.getSelectedIndex() == 0) {
					tempList.setSelectedIndex((tempList.size() - 1), true);
				} else {
					tempList.setSelectedIndex(tempList.getSelectedIndex() - 1,
							true);
				}
				this.repaint();
				UnitConverterUI.getInstance().itemStateChanged(this);
				// UnitConverterUI is told of the new selection before returning true, so focus
				// stays here.
				return true;

			case Canvas.RIGHT:
				if (tempList.getSelectedIndex() == (tempList.size() - 1)) {
					tempList.setSelectedIndex(0, true);
				} else {
					tempList.setSelectedIndex(tempList.getSelectedIndex() + 1,
							true);
				}
				this.repaint();
				UnitConverterUI.getInstance().itemStateChanged(this);
				return true;

			case Canvas.DOWN:
				if (location == 0) {
					location = 1;
				} else {
					location = 2;
					if (isInChoice) {
						isInChoice = false;
						return true;
					} else {
						return false;
					}
				}
				break;
			}
		} // end of if
		// only one of horz or vert traversal is possible
		else if ((horz || vert)) {
			// With a single axis, keys only move location and never change the selection.
			switch (dir) {
			case Canvas.UP:
			case Canvas.LEFT:
				if (location == 2) {
					location = 1;
				} else {
					location = 0;
					return false;
				}
				break;

			case Canvas.DOWN:
			case Canvas.RIGHT:
				if (location == 0) {
					location = 1;
				} else {
					location = 2;
					return false;
				}
				break;
			} // end of switch
		} // end of if

		// Also reached when neither axis is supported.
		return true;
	}

	/*
	 * Overrides to paint the diffrent types of choices
	 */
	protected void paint(Graphics g, int w, int h) {
		g.setColor(0x00000000);
		g.setFont(Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD,
				Font.SIZE_MEDIUM));
		int dist = 0;
		tempList.getString(tempList.getSelectedIndex());

		int stringSize = g.getFont().stringWidth(
				tempList.getString(tempList.getSelectedIndex()));
		int cons2 = 3;
		int cons3 = 6;
		int cons4 = 6;

		int val3 = g.getFont().getBaselinePosition() + stringSize + 12 - 10;

		/*
		 * if the Choice has Focus
		 */
		if (isFocus) {
			g.fillTriangle(12, 2, 12, 18, 4, 10);
			// Example: baseline 14, text width 40 gives a box of width 47 from x 17, and a right
			// arrow from x 68, always 4 px past the box.
			dist = g.getFont().getBaselinePosition() + stringSize + cons2 - 10;
			g.fillRect(17, 2, dist, 23);
			g.setColor(0x00FFFFFF);
			g.drawString(tempList.getString(tempList.getSelectedIndex()), 20,
					2, Graphics.TOP | Graphics.LEFT);
			g.setColor(0x00000000);
			g.fillTriangle(val3 + cons3 + cons4, 2, val3 + cons3 + cons4 + 8,
					10, val3 + cons3 + cons4, 18);
		} else {
			g.drawString(tempList.getString(tempList.getSelectedIndex()), 0, 2,
					Graphics.TOP | Graphics.LEFT);
		}
	}

	protected int getMinContentWidth() {
		return 100;
	}

	protected int getMinContentHeight() {
		// Covers the 23 px box drawn from y 2.
		return 25;
	}

	protected int getPrefContentWidth(int height) {
		return 300;
	}

	protected int getPrefContentHeight(int width) {
		return 25;
	}
}

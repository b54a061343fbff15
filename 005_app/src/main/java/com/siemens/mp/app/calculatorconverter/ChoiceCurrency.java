/*
 * Shows the currently selected entry of a backing List as a single-line item and lets the user
 * cycle through the entries with left and right keys. After each change it notifies
 * EnterNewBaseCurrency. The traversal handler steps a location value between 0, 1 and 2, and
 * returns false when focus should leave the item. The handler also sets isFocus, which traverseOut
 * clears. paint reads isFocus to draw either a highlighted box with arrows on both sides or plain
 * text.
 */
package com.siemens.mp.app.calculatorconverter;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.List;

/* 
 * The Class ChoiceCurrency is used to draw the choices and also used to handle the traverse
 * 
 */

public class ChoiceCurrency extends BaseChoice {

    /**
     * When set, the next DOWN that moves location to 2 keeps focus once by returning true, and
     * clears the flag. Nothing in this class sets it.
     */
    boolean isInChoice=false;

    /* Constructor for the Class */
    protected ChoiceCurrency(String label, List list, boolean isFocus_in) {
        super(label);
        tempList = list;
        isFocus = isFocus_in;

        /* Determine the traversal capabilities of this class depending on
         * the interaction modes of the with whose content it is associated. */
        int interactionMode = getInteractionModes();
        // These two flags choose which branch of traverse runs; if neither is set, traverse skips
        // both switches and simply returns true.
        horz = (interactionMode & TRAVERSE_HORIZONTAL) != 0;
        vert = (interactionMode & TRAVERSE_VERTICAL) != 0;
    }

    /**
     * Clearing focus and repainting makes paint fall back to the plain text with no box or arrows.
     */
    protected void traverseOut() {
        isFocus = false;
        repaint();
    }

    /**
     * Returning true keeps focus on this item and returning false lets it move on. Every call
     * first marks the item focused, even one that ends up returning false.
     */
    protected boolean traverse(int dir, int viewportWidth, int viewportHeight, int[] visRect_inout) {
        isFocus = true;
        if (horz && vert) { // if both horz and vert traversal are possible                                    
            switch (dir) {
                case Canvas.UP:
                    if (location == 2) {
                        location = 1;
                    } else {
                        // UP from location 0 or 1 keeps focus at location 1 only when
                        // getReference() matches this item's toString(). Otherwise location resets
                        // to 0 and focus is released.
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
                    // The selection wraps, so with 5 entries index 0 goes to 4; otherwise it steps
                    // back by one.
                    if (tempList.getSelectedIndex() == 0) {
                        tempList.setSelectedIndex((tempList.size() - 1), true);
                    } else {
                        tempList.setSelectedIndex(tempList.getSelectedIndex() - 1, true);
                    }
                    this.repaint();
                    // The listener is told after every left or right change; after the break the
                    // method returns true, so focus stays here.
                    EnterNewBaseCurrency.getInstance().itemStateChanged(this);
                    break;

                case Canvas.RIGHT:
                    // The last index wraps to 0, so with 5 entries index 4 goes to 0.
                    if (tempList.getSelectedIndex() == (tempList.size() - 1)) {
                        tempList.setSelectedIndex(0, true);
                    } else {
                        tempList.setSelectedIndex(tempList.getSelectedIndex() + 1, true);
                    }
                    this.repaint();
                    EnterNewBaseCurrency.getInstance().itemStateChanged(this);
                    break;

                case Canvas.DOWN:
                    // DOWN from location 0 only enters the item; from 1 or 2 it moves to 2 and
                    // releases focus unless isInChoice is set.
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
        else if ((horz ||
                vert)) {
            // With a single axis, all four keys only step location by one. Left and right never
            // change the selection here. False is returned when stepping past either end.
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
            } //end of switch
        } //end of if
        return true;
    }

    /*
     * Overrides to paint the diffrent types of choices 
     */
    protected void paint(Graphics g, int w, int h) {
        g.setColor(0x00000000);
        g.setFont(Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_MEDIUM));
        int dist = 0;
        tempList.getString(tempList.getSelectedIndex());

        // The width of the selected text in the bold medium font sets where the highlight box ends
        // and where the right arrow sits.
        int stringSize = g.getFont().stringWidth(tempList.getString(tempList.getSelectedIndex()));
        int cons2 = 3;
        int cons3 = 6;
        int cons4 = 6;

        // For example, with baseline 12 and text width 40, val3 = 12 + 40 + 2 = 54, so the right
        // arrow starts at x 66. In the same case dist = 12 + 40 + 3 − 10 = 45, so the box spans x
        // 17 to 62.
        int val3 = g.getFont().getBaselinePosition() + stringSize + 12 - 10;

        /*
         * if the Choice has Focus
         */
        if (isFocus) {
            // Left-pointing arrow with its tip at x 4 and its base at x 12, spanning y 2 to 18.
            g.fillTriangle(12, 2, 12, 18, 4, 10);
            dist = g.getFont().getBaselinePosition() + stringSize + cons2 - 10;
            // A black box 23 pixels tall; the text is then drawn in white on it at x 20.
            g.fillRect(17, 2, dist, 23);
            g.setColor(0x00FFFFFF);
            g.drawString(tempList.getString(tempList.getSelectedIndex()), 20, 2, Graphics.TOP | Graphics.LEFT);
            g.setColor(0x00000000);
            // Right-pointing arrow: its base is at val3 + 12 and its tip is 8 pixels further right
            // at y 10.
            g.fillTriangle(val3 + cons3 + cons4, 2, val3 + cons3 + cons4 + 8, 10, val3 + cons3 + cons4, 18);
        } else {
            // Without focus, the text is drawn at x 0 in black and no arrows are drawn.
            g.drawString(tempList.getString(tempList.getSelectedIndex()), 0, 2, Graphics.TOP | Graphics.LEFT);
        }
    }

    /**
     * Fixed sizes; the height or width arguments passed to the preferred-size methods are ignored.
     */
    protected int getMinContentWidth() {
        return 100;
    }

    protected int getMinContentHeight() {
        return 25;
    }

    protected int getPrefContentWidth(int height) {
        return 300;
    }

    protected int getPrefContentHeight(int width) {
        return 25;
    }
}

package com.siemens.mp.app.calculatorconverter;

import javax.microedition.lcdui.CustomItem;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.List;

/**
 * A choice drawn by its subclass, one entry at a time. Its entries and selection are those of
 * tempList, the full-screen List that is shown to pick an entry.
 */
public abstract class BaseChoice extends CustomItem {

	List tempList;
	boolean isFocus;
	boolean horz;
	boolean vert;
	/** 0 above, 1 in, 2 below this item while traversing. */
	int location;
	private String reference = "";

	protected BaseChoice(String pLabel) {
		super(pLabel);
	}

	public String getReference() {
		return reference;
	}

	public int size() {
		return tempList.size();
	}

	public void append(String pText, Image pImage) {
		tempList.append(pText, pImage);
	}

	public void insert(int pIndex, String pText, Image pImage) {
		tempList.insert(pIndex, pText, pImage);
	}

	public void deleteAll() {
		tempList.deleteAll();
	}

	public int getSelectedIndex() {
		return tempList.getSelectedIndex();
	}

	public void setSelectedIndex(int pIndex, boolean pSelected) {
		tempList.setSelectedIndex(pIndex, pSelected);
		repaint();
	}
}

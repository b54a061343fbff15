/*
 * Callback interface that receives the standard MIDP item which has gained focus.
 */
package com.siemens.mp.lcdui;

public interface ItemFocusListener {

	public void focusedItem(javax.microedition.lcdui.Item item);
}

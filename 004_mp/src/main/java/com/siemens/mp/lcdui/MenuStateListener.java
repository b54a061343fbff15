/*
 * Callback interface that receives a menu and an index when the highlight changes.
 */
package com.siemens.mp.lcdui;

public interface MenuStateListener {
	
	public void highlightStateChanged(Menu menu, int index);

}

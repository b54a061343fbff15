/*
 * Callback interface that receives the tab sheet which has gained focus.
 */
package com.siemens.mp.lcdui;

public interface TabFocusListener 
{
	public void focusedTabSheet(TabSheet tabSheet);
}

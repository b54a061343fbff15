package com.siemens.mp.lcdui;

/**
 * Same callback name as MenuStateListener, but receives the XList and the element number.
 */
public  interface XListStateListener
{
	
/**
 * 
 * @param list komplett gesetzte Liste
 * @param elementNum Nummer des Methoden auslösenden Listenelements
 */

	public void highlightStateChanged(XList list, int elementNum);

}

/*
 * Callback interface with a single method that takes an integer data identifier.
 */
package com.siemens.mp.lcdui;

public interface ListItemFeeder
{
	public void itemDataRequest(int dataID);
	
}

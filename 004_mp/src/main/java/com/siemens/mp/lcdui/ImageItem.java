/*
 * Siemens-style image item whose two constructors ignore every argument and build the standard
 * MIDP image item with no label, image or alternate text.
 */
package com.siemens.mp.lcdui;

public class ImageItem extends javax.microedition.lcdui.ImageItem 
{
	
    // javax.microedition.lcdui.ImageItem
	
	public ImageItem(String label, String altText,  int cmdListener,  String attributes)
	{
		super(null,null,0,null);
	}
	
    public ImageItem(String label, String altText,  int cmdListener,  String attributes, int width, int height)
    {
    	super(null,null,0,null);
    } 
    
}

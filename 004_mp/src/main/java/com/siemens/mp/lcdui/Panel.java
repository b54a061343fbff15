/*
 * Form subclass whose two constructors pass a null title to the standard form and ignore the title
 * string and show flag. Its placement and size methods, and its overrides of the inherited
 * item-list methods, do not touch the form.
 */
package com.siemens.mp.lcdui;

import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.ItemStateListener;

public class Panel extends Form{

	public static final int ITEMPOSITION_CENTERED = 0;
	public static final int ITEMPOSITION_LEFTTOP = 1;

	public Panel(String s)
	{				
	  super(null);
	}
	
	public Panel(String s, boolean show)
	{
	  super(null);
	}

	public void placeItem(javax.microedition.lcdui.Item item, int i, int j)
	{
	}
	
	public void placeItem(javax.microedition.lcdui.Item item, int i, int j, int k, int l, int pos)
	{
	}
	
	/**
	 * Returns zero for any item, including null, without consulting any layout; getHeight below
	 * does the same.
	 */
	public int getWidth(javax.microedition.lcdui.Item item) 
	{
		return 0;
	}
		
	public int getHeight(javax.microedition.lcdui.Item item)
	{
		return 0;
	}

    // von Form geerbt...
	
	public int append(Image img)
	{
		return 0;
	}
	
	/**
	 * Overrides Form.append without calling it, so the form's own item list stays empty and every
	 * call returns index zero.
	 */
	public int append(javax.microedition.lcdui.Item item)
	{
		return 0;
	}
		
	public int append(String s)
	{
		return 0;
	}
	
	/**
	 * Returns null for every index, including negative or large ones, where the inherited get
	 * would throw.
	 */
	public javax.microedition.lcdui.Item get(int i)
	{
		return null;
	}
	
	public void insert(int i, javax.microedition.lcdui.Item item)
	{
		
	}
	
	public void set(int i, javax.microedition.lcdui.Item item)
	{
		
	}

    /**
     * The listener is not passed to the inherited setter, so no item state callbacks are
     * registered through this method.
     */
    public void setItemStateListener(ItemStateListener listener)
    {
    	
    }
    
	public void delete(int i)
	{
	}

	public void delete(javax.microedition.lcdui.Item item)
	{
	}
		
	public void deleteAll()
	{
	}
	
}

/*
 * Custom item that asks for zero as its minimum and preferred content width and height and draws
 * nothing in paint.
 */
package com.siemens.mp.lcdui;

import javax.microedition.lcdui.CustomItem;
import javax.microedition.lcdui.Graphics;

public class Item extends CustomItem {

  /**
   * Package-private, so only classes in this package can create it; the label is not passed to
   * CustomItem.
   */
  Item (String label)
  {
	super(null);
  }
    	
  protected int getMinContentWidth()
  {
	return 0;	
  }
	
  protected int getMinContentHeight()
  {
	return 0;	
  }	
	
  protected int getPrefContentWidth(int height)
  {
	return 0;	
  }
	
  protected int getPrefContentHeight(int width)
  {
	return 0;	
  }

  protected void paint(Graphics g, int w, int h)
  {
  }


}

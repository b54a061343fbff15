/*
 * Custom item for video whose constructor passes a null label to CustomItem and ignores position,
 * size and display flags. Every position, size and status method returns zero, and paint draws
 * nothing.
 */
package com.siemens.mp.lcdui;

import javax.microedition.lcdui.CustomItem;
import javax.microedition.lcdui.Graphics;

public class VideoItem extends CustomItem
{
public VideoItem(java.lang.String s, int x, int y, int width, int height, boolean display, int showDetails, boolean show)
{
	super(null);
}

public int getDisplayX()
{
	return 0;
}

public int getDisplayY()
{
	return 0;
}

public int getMaxHeight()
{
	return 0;
}

public int getMaxWidth()
{
	return 0;
}

public void setDisplayFullScreen(boolean show)
{
	
}

/**
 * Returns zero rather than any height given to setDisplaySize; getWidth below behaves the same
 * way.
 */
public int getHeight() 
{
	return 0;
}

public int getWidth() 
{
	return 0;
}

public int setVisible(boolean show)
{
	return 0;
}

public int setStarted(boolean show)
{
	return 0;
}

public int setDisplaySize(int x, int y, int width, int height)
{
	return 0;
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
	;
}


}

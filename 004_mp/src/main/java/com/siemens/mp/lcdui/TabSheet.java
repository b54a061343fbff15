/*
 * Class holding a displayable with icon images in name only: the constructors and setIcon keep
 * nothing, and getDisplayable returns null.
 */
package com.siemens.mp.lcdui;

import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;

public class TabSheet 
{

	public TabSheet(Displayable smallIcondisplayable, Image image) 
	{
		
	}
	
	public TabSheet( Displayable largeIcondisplayable, Image activeImage, Image inaktiveImage) 
	{
  
	}
	
	public void setIcon(int position, Image img)
	{
		
	}
	
	public Displayable getDisplayable(){
		return null;
	}

}

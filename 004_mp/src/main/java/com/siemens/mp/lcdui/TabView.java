/*
 * Form subclass for a set of tab sheets, built with a null title. Its append, insert, set, delete
 * and focus methods keep no sheets, and each query returns zero or null.
 */
package com.siemens.mp.lcdui;

import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Image;

public class TabView extends Form
{

  public static final int    TABSHEET_ACTIVE = 0;
  public static final int    TABSHEET_NONACTIVE = 1;

  public TabView()
  {  
	  super(null);
  }
  
  /**
   * Returns zero for any sheet appended, and insertTabSheet does the same, so the index cannot be
   * used to fetch the sheet later; getSheet returns null.
   */
  public int appendTabSheet(TabSheet tabSheet)
  {	
	 return 0;
  }

  public int insertTabSheet(int pos, TabSheet tabSheet)
  {
	return 0;  
  }

  public void setTabSheet(int i, TabSheet tabSheet)
  {
	  
  }
	 	
  public void deleteTabSheet(TabSheet tabSheet)
  {	  
  }
  
  public void deleteTabSheet(int tabSheetPos)
  {
	  
  }
  
  public void setTabIcon(int i, int position, Image img)
  {
	  
  }
  
  public void setFocus(TabSheet tabSheet)
  {	
  }
  
  public void setFocus(int tabSheetPos)
  {

  }  
  
  public TabSheet getFocus()
  {      
      return null;
  }

  public void setTabFocusListener(TabFocusListener foclistener)
  {
	  
  }
  
  public TabFocusListener getTabFocusListener ()
  {
  	return null;
  }
  
  /**
   * Reports zero sheets no matter how many were appended, consistent with getFocus and getSheet
   * returning null.
   */
  public int size()
  {
	  return 0;
  } 
  
  public int getSelectedIndex()
  {
	  return 0;
  }
  
  public TabSheet getSheet(int position)
  {
	  return null;
  }	  

  public int getPosition(TabSheet sheet)
  {
	  return 0;
  }
}

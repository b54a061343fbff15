/*
 * Subclass of the standard MIDP text box that adds mark, copy, paste and caret methods. The
 * constructor passes null text and zero values to the parent, ignoring its own arguments, and the
 * added methods keep no state.
 */
package com.siemens.mp.lcdui;

public class TextBox extends javax.microedition.lcdui.TextBox
{
  public static final int START_MARK = 0;
  public static final int END_MARK   = 1;
	
  public TextBox(String title, String text, int maxSize, int constraints) 
  {
    super(null,null,0,0);
  }


  /**
   * Returns false for any position, so every mark request is reported as refused, and copy then
   * yields null.
   */
  public boolean mark(int position)
  {
	 return false;
  }
  
  public boolean mark()
  {
	 return false;
  }     
  
  
  public void unmark()
  {
	  
  }
  
  
  public String copy()
  {
	  return null;
  }
   
  
  public void paste(String s)
  {
  
  }
  
  //always false
  public boolean isMarkPossible()
  {
	  return false;
  }
  
  //always false
  public boolean setCaretPosition(int position)
  {
	  return false;
  }
  
  //always false
  public boolean openSymbolTable(String title, int symbolTableNr, int subsetNr, int selectedSymbol)
  {
	  return false;
  }
  
  

}

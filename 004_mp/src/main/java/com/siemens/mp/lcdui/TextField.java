/*
 * Subclass of the standard MIDP text field with the same mark, copy, paste and caret methods as
 * this package's text box, plus a mode icon state. None of these methods store anything, and the
 * constructor passes null text and zero values to the parent.
 */
package com.siemens.mp.lcdui;

public class TextField extends javax.microedition.lcdui.TextField {
	 
  public static final int EXPONENT    = 0x80;
  public static final int START_MARK = 0;
  public static final int END_MARK   = 1;
	  
  public TextField(String label, String text, int maxSize, int constraints)
  {
	  super(null,null,0,0);   
  }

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
  
  
  public boolean isMarkPossible() 
  { 
	  return false; 
  }

  public boolean setCaretPosition(int position)
  {
	  return false;
  }
  public boolean openSymbolTable(String title, int symbolTableNr, int subsetNr, int selectedSymbol)
  {
	  return false;
  }
  
  public void setModeIconState(boolean state)
  {
  
  }
  
  /**
   * Returns false even right after setModeIconState(true), because the setter does not keep its
   * argument.
   */
  public boolean getModeIconState()
  {
	  return false;
  }
 
}

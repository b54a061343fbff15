/*
 * List subclass for entries with enable flags, character search and a key dispatcher. All three
 * constructors pass a null title, type zero and null arrays to List, ignoring their own arguments.
 * The listener, dispatcher and entry methods keep nothing, so getters return null and appends
 * return zero.
 */
package com.siemens.mp.lcdui;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.List;

public class XList extends List {

	public XList(String title, int listType, XListConfig listconfig)
	{  
		super(null,0,null,null);
	}
  
	public XList(String title, int listType, String[] strings, Image[] imgs, XListConfig listconfig)
	{	
		super(null,0,null,null);
	}

	public XList(String title, int listType, String[] stringElements, Image[] imageElements, XListConfig xlc, boolean[] enabled)
	{  
		super(null,0,null,null);		
	}

  /**
   * The listener is not stored, so getCharSearchListener returns null even right after this call;
   * the XList state listener pair behaves the same way.
   */
  public void setCharSearchListener(CharSearchListener listener)
  { 
  }
  
  public CharSearchListener getCharSearchListener() 
  {	  
  	return null;
  }
  
  public void setSelectedIndexAfterCharSearchCallback(int elementNumber)
  {
  	
  }
  	
  public void setXListStateListener(XListStateListener listener)
  { 
  
  }
  
  
  public XListStateListener getXListStateListener()
  { 
	  return null;
  }
  
  public void enableEntry(int elementNumber, boolean enable)
  { 
  
  }
  
	public KeyDispatcher getKeyDispatcher()
	{
		return null;
	}
	
	public void setKeyDispatcher(KeyDispatcher keyDispatcher)
	{
	
	}
	
	/**
	 * Overrides List.append without calling it, so the list stays empty and each entry is reported
	 * at index zero.
	 */
	public int append(String stringPart, Image imagePart)
	{
		return 0;
	}
	
	public int append(String stringPart, Image imagePart, boolean enabled)
	{
		return 0;
	}
	
	public void insert(int elementNum, String stringPart, Image imagePart)
	{
	}
	
	public void insert(int elementNum, String stringPart, Image imagePart, boolean enabled)
	{
	
	}
	
	/**
	 * The empty delete and deleteAll bodies make no index check, so out-of-range numbers raise no
	 * exception here.
	 */
	public void delete(int elementNum)
	{
	}
	
	public void deleteAll()
	{

	}
	
	public void set(int elementNum, String stringPart, Image imagePart)
	{	
	}
	
	public void set(int elementNum, String stringPart, Image imagePart, boolean enabled)
	{
	
	}

}

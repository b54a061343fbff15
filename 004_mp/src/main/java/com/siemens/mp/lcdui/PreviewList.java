/*
 * XList subclass for entries that carry a preview string and image. Both constructors pass a null
 * title, type zero and a null config to XList, and each list method here replaces XList's without
 * changing the list.
 */
package com.siemens.mp.lcdui;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Image;

public class PreviewList  extends XList{
	
	public PreviewList(String title,int listType, PreviewListConfig plc)
	{	   
		super(null,0,null);
	}
	
	/**
	 * The string, preview and image arrays and the config are not read, so none of these elements
	 * become list entries.
	 */
	public PreviewList(String s, int listType, String[] stringElements, String[] preview, Image[] img, PreviewListConfig plc)
	{
		super(null,0,null);
	}
	
	public int append(String s, String preview, Image img, boolean enable)
	{
		return 0;
	}
	
	public int append(String stringPart, String preview, Image img)
	{
		return 0;
	}

	public int append(String stringPart, Image img)
	{
		return 0;
	}
	
	public void delete(int elementNum)
	{
		
	}

	public void deleteAll()
	{
	
	}

	/**
	 * Returns null for every index, as getPreviewString below does, so callers must handle a
	 * missing font and text.
	 */
	public Font getPreviewFont(int elementNum)
	{
		return null;
	}
	
	public String getPreviewString(int elementNum)
	{
		return null;
	}
	
	public void insert(int elementNum, String s, String preview, Image img, boolean enable)
	{
	}

	public void insert(int elementNum, String stringPart, String preview, Image img)
	{
	
	}
	
	public void insert(int elementNum, String stringPart, Image img)
	{
	
	}
	
	public void set(int elementNum, String s, String preview, Image img, boolean enable)
	{
	
	}
	
	public void set(int elementNum, String stringPart, String preview, Image img)
	{
	
	}	
	
	public void setPreviewFont(int elementNum, Font f)
	{
	
	}

}

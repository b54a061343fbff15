package com.siemens.mp.lcdui;

public class XListConfig
{
  
  /**
   * Single-bit flags meant to be OR'ed: XLIST_CHAR_SEARCH | XLIST_SHORTCUT_ON = 6.
   */
  public static final int XLIST_DONT_SHOW_BACKGROUND = 1;
  public static final int XLIST_CHAR_SEARCH          = 2;
  public static final int XLIST_SHORTCUT_ON          = 4;
  public static final int XLIST_BIGLETTERS_ON        = 8;
  public static final int XLIST_ENTRY_ABBREVIATION_ON= 16;
  
  
/**
 * Erzeuge config Objekt
 *
 */
public XListConfig()
{
}

/**
 * The flag word is dropped.
 */
public XListConfig(int listConfig)
{
}


	/**
	 *
	 * @param listConfig (XList__Flagname__)
	 * @param isFlagActive
	 */
	public void setFlag(int listConfig, boolean isFlagActive)
	{
	}

	/**
	 * 
	 * @param listConfig (XList__Flagname__)
	 * @return true oder false
	 */
	public boolean isFlagActive(int listConfig)
	{
		// False for every flag, even after setFlag(flag, true).
		return false;
	}
}

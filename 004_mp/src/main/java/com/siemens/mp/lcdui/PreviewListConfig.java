/*
 * XListConfig subclass that adds three preview-list flag bits; its constructors and setFlag ignore
 * their arguments.
 */
package com.siemens.mp.lcdui;

public class PreviewListConfig extends XListConfig{
  
  /**
   * Each value is a single bit above the XListConfig bits 1 through 16, so they can be combined
   * with those by OR.
   */
  public static final int PREVIEWLIST_THUMBNAIL_VIEW=0x40000;
  public static final int PREVIEWLIST_ALIGN_PREVIEW_TO_MAINTEXT=0x80000;
  public static final int PREVIEWLIST_TWO_PREV_LINES=0x100000;
  
  public PreviewListConfig()
  {
  	
  }
  
  public PreviewListConfig(int listConfig)
  {
  }
  
  public void setFlag(int listConfig, boolean isFlagActive)
  {
	  
  }
  
}

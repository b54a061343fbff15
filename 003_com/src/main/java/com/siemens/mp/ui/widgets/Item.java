/*
 * Stores a widget label in Java and pushes it to the native widget.
 */
package com.siemens.mp.ui.widgets;

import com.siemens.mp.misc.NativeMem;

public class Item extends NativeMem
{
  private int nativeWidget;
  private String label;
  private String emptyString = new String("");

  /**
   * A null label stays null for getLabel but is sent to the native side as an empty string.
   */
  public void setLabel(String text)
  {
    this.label = text;
    if (text != null)
      setNativeLabel(label);
    else
      setNativeLabel(emptyString);
  }

  public String getLabel()
  {
    return label;
  }

  private native void setNativeLabel(String str);

}

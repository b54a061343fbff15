/*
 * Defines permission target codes and a check that forwards to the native ConfirmationRequest with
 * no prompt text.
 */
package com.siemens.mp.misc;

public class Security
{
  public static final int JAVA_CALL = 0;
  public static final int FILE_IO = 1;
  public static final int SEND_SMS = 2;
  public static final int GET_MDN = 3;
  public static final int NETWORK_ACCESS = 4;
  public static final int PLATFORM = 5;


  /**
   * Returns the native result as is.
   */
  public static boolean SecurityCheck(int target, Object param)
  {
    return ConfirmationRequest(null, target, param);
  }

  public static native boolean ConfirmationRequest(String text, int target, Object param);
}

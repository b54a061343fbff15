/*
 * An interface with no methods.
 */
package com.siemens.mp.lcdui;

public interface KeyDispatcher {

}

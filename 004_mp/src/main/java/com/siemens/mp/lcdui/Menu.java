/*
 * A class with no members.
 */
package com.siemens.mp.lcdui;

public class Menu {

}

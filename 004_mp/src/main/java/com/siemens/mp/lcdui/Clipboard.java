package com.siemens.mp.lcdui;

/**
 * Clipboard
 */
public class Clipboard
{

    /**
     * read
     *
     * @return String
     */
    public native String read();

    /**
     * write
     *
     * @param text String
     */
    public native void write(String text);
}

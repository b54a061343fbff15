/*
 * Declares two no-argument callbacks, hideNotify and showNotify, which every implementer must
 * provide.
 */
package com.siemens.mp.lcdui;

public interface FocusListener
{

    /**
     * hideNotify
     */
    public abstract void hideNotify();

    /**
     * showNotify
     */
    public abstract void showNotify();
}

package com.siemens.mp.lcdui;

/**
 * Callback that receives the XList and the current text of its search input field.
 */
public interface CharSearchListener
{

    /**
     * searchInputFieldChanged
     *
     * @param list XList
     * @param searchText String
     */
    public abstract void searchInputFieldChanged(XList list, String searchText);
}

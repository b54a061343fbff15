package com.siemens.mp.lcdui;

/**
 * AsyncList
 */
public class AsyncList extends XList implements AsyncListInterface
{

    /**
     * Creates a new AsyncList object
     *
     * @param title String
     * @param listType int
     * @param size int
     * @param feeder ListItemFeeder
     * @param config XListConfig
     */
    public AsyncList(String title, int listType, int size, ListItemFeeder feeder,
            XListConfig config)
    {
        // Title, type, size, feeder and config are all discarded; XList receives null, 0, null.
        super(null, 0, null);
    }

    /**
     * append
     *
     * @param text String
     * @param image javax.microedition.lcdui.Image
     * @return int
     */
    public int append(String text, javax.microedition.lcdui.Image image)
    {
        // Always 0, so every append reports the same index.
        return 0;
    }

    /**
     * deleteAll
     */
    public void deleteAll()
    {
    }

    /**
     * delete
     *
     * @param index int
     */
    public void delete(int index)
    {
    }

    /**
     * getImage
     *
     * @param index int
     * @return javax.microedition.lcdui.Image
     */
    public javax.microedition.lcdui.Image getImage(int index)
    {
        return null;
    }

    /**
     * insert
     *
     * @param index int
     * @param text String
     * @param image javax.microedition.lcdui.Image
     */
    public void insert(int index, String text, javax.microedition.lcdui.Image image)
    {
    }

    /**
     * isBlocked
     *
     * @return boolean
     */
    public boolean isBlocked()
    {
        // Always false, so code that waits while the list is blocked never waits.
        return false;
    }

    /**
     * pendingEntries
     *
     * @return int[]
     */
    public int[] pendingEntries()
    {
        // Returns null, not an empty array, so check for null before iterating.
        return null;
    }

    /**
     * refresh
     */
    public void refresh()
    {
    }

    /**
     * set
     *
     * @param index int
     * @param text String
     * @param image javax.microedition.lcdui.Image
     */
    public void set(int index, String text, javax.microedition.lcdui.Image image)
    {
    }

    /**
     * setSize
     *
     * @param size int
     */
    public void setSize(int size)
    {
    }

    /**
     * size
     *
     * @return int
     */
    public int size()
    {
        // Stays 0 even after setSize or append.
        return 0;
    }
}

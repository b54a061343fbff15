package com.siemens.mp.lcdui;

import javax.microedition.lcdui.Image;

/**
 * AsyncPreviewList
 */
public class AsyncPreviewList extends PreviewList implements AsyncListInterface
{

    /**
     * Creates a new AsyncPreviewList object
     *
     * @param title String
     * @param listType int
     * @param size int
     * @param feeder ListItemFeeder
     * @param config PreviewListConfig
     */
    public AsyncPreviewList(String title, int listType, int size, ListItemFeeder feeder,
            PreviewListConfig config)
    {
        // All five arguments are discarded; PreviewList receives null, 0, null.
        super(null, 0, null);
    }

    /**
     * append
     *
     * @param text String
     * @param previewText String
     * @param image Image
     * @return int
     */
    public int append(String text, String previewText, Image image)
    {
        return 0;
    }

    /**
     * append
     *
     * @param text String
     * @param image Image
     * @return int
     */
    public int append(String text, Image image)
    {
        // Returns 0 like the three-argument form, so appended indexes never advance.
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
        // Always null.
        return null;
    }

    /**
     * insert
     *
     * @param index int
     * @param text String
     * @param previewText String
     * @param image Image
     */
    public void insert(int index, String text, String previewText, Image image)
    {
    }

    /**
     * insert
     *
     * @param index int
     * @param text String
     * @param image Image
     */
    public void insert(int index, String text, Image image)
    {
    }

    /**
     * isBlocked
     *
     * @return boolean
     */
    public boolean isBlocked()
    {
        // Always false, so the list never reports itself as blocked.
        return false;
    }

    /**
     * pendingEntries
     *
     * @return int[]
     */
    public int[] pendingEntries()
    {
        // Returns null rather than an empty array.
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
     * @param previewText String
     * @param image Image
     */
    public void set(int index, String text, String previewText, Image image)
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
        // Always 0, whatever setSize was given.
        return 0;
    }
}

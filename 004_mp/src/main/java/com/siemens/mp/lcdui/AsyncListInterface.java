package com.siemens.mp.lcdui;

/**
 * Implemented by both AsyncList and AsyncPreviewList, so size and pending entries can be queried
 * on either type.
 */
public interface AsyncListInterface
{

    /**
     * setSize
     *
     * @param size int
     */
    public abstract void setSize(int size);

    /**
     * size
     *
     * @return int
     */
    public abstract int size();

    /**
     * refresh
     */
    public abstract void refresh();

    /**
     * isBlocked
     *
     * @return boolean
     */
    public abstract boolean isBlocked();

    /**
     * pendingEntries
     *
     * @return int[]
     */
    public abstract int[] pendingEntries();
}

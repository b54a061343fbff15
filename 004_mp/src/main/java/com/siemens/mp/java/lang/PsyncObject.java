package com.siemens.mp.java.lang;

/**
 * Psync-specific methods for the class <i>java.lang.Object</i>
 */
public class PsyncObject {
    /**
     * Takes the lock as an argument instead of being called on it. Like Object.wait, it declares
     * InterruptedException, which callers must catch or propagate.
     */
    public static final native void wait(Object lock, long sleepframes)
            throws InterruptedException;
}

package com.siemens.mp.io.file;

/**
 * Internal (package-private) implementation of a FileSystemListener
 */
class Listener implements FileSystemListener {

    /**
     * From FileSystemListener
     */
    public void rootAdded(FileSystemEvent ev) {
    }

    /**
     * From FileSystemListener
     */
    public void rootRemoved(FileSystemEvent ev) {
    }
}

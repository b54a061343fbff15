/*
 * Callbacks for a storage root being added or removed.
 */
package com.siemens.mp.io.file;

public interface FileSystemListener {

    public void rootAdded(FileSystemEvent ev);

    public void rootRemoved(FileSystemEvent ev);
}

package com.siemens.mp.util.zip;

import com.siemens.mp.misc.NativeMem;

/**
 * This class represents a member of a ZIP archive.
 * 
 */
public class ZipEntry extends NativeMem {

	/** Stored as is in the archive (no compression). */
	public static final int STORED = 0;

	/** Compressed with DEFLATE algorithm. */
	public static final int DEFLATED = 8;

	/**
	 * Constructs a new ZipEntry with the specified name.
	 */
	ZipEntry(String name, ZipFile file) {
	}

	/**
	 * Constructs a new ZipEntry with the specified name.
	 */
	public ZipEntry(String name) {
	}

	/**
	 * Gets the name of the entry.
	 * 
	 * @return the entry name as a string. This will be null if the name was not
	 *         initialized.
	 */
	public String getName() {
		// The name is null for every entry, the same result the Javadoc gives for an uninitialized
		// name.
		return null;
	}

	/**
	 * Gets the size of the eventual entry.
	 * 
	 * @return the size of the eventual entry.
	 */
	public long getSize() {
		// The setters keep no state. Size, compressed size, time and CRC all read back as 0,
		// whatever values were set.
		return 0;
	}

	/**
	 * Sets the modification time of the entry.
	 * 
	 * @param time the modification time of the entry in milliseconds.
	 */
	public void setTime(long time) {
	}

	/**
	 * Gets the modification time of the entry.
	 * 
	 * @return the modification time of the entry in milliseconds.
	 */
	public long getTime() {
		return 0;
	}

	/**
	 * Sets the uncompressed size of the entry data.
	 * 
	 * @param size the uncompressed size in bytes.
	 */
	public void setSize(long size) {
	}

	/**
	 * Gets the size of the compressed entry data.
	 * 
	 * @return the size of the compressed entry data.
	 */
	public long getCompressedSize() {
		return 0;
	}

	/**
	 * Sets the size of the compressed entry data.
	 * 
	 * @param size the size of the compressed entry data.
	 */
	public void setCompressedSize(long size) {
	}

	/**
	 * Sets the CRC of the entry data.
	 * 
	 * @param crc the CRC value to use.
	 */
	public void setCrc(long crc) {
	}

	/**
	 * Gets the crc of the eventual entry.
	 * 
	 * @return the crc of the eventual entry.
	 */
	public long getCrc() {
		return 0;
	}

	/**
	 * Sets the compression method of the entry.
	 * 
	 * @param method the compression method to use.
	 */
	public void setMethod(int method) {
	}

	/**
	 * Gets the compression method of the eventual entry.
	 * 
	 * @return the compression method of the eventual entry.
	 */
	public int getMethod() {
		// The result 0 equals STORED, so every entry reports uncompressed storage, whatever
		// setMethod was given.
		return 0;
	}

	/**
	 * Sets the extra data of the entry.
	 * 
	 * @param extra the extra data to use.
	 */
	public void setExtra(byte[] extra) {
	}

	/**
	 * Gets the extra data of the eventual entry.
	 * 
	 * @return The extra data of the eventual entry.
	 */
	public byte[] getExtra() {
		// The result is null, not an empty array, even after setExtra.
		return null;
	}

	/**
	 * Sets the zip file entry comment.
	 * 
	 * @param comment the comment to use.
	 */
	public void setComment(String comment) {
	}

	/**
	 * Gets the zip file entry comment.
	 * 
	 * @return the comment for the entry or null if not specified.
	 */
	public String getComment() {
		return null;
	}

	/**
	 * Checks if the eventual entry is a directory.
	 * 
	 * @return true if this is a directory.
	 */
	public boolean isDirectory() {
		// The result is false for every entry, so no entry is ever reported as a directory.
		return false;
	}

	/**
	 * Gets a string representation of this ZIP entry.
	 * 
	 * @return a string representation of this ZIP entry.
	 */
	public String toString() {
		// The result is null for every entry, so code that prints or compares it must handle null.
		return null;
	}
}

package com.siemens.mp.util.zip;

import com.siemens.mp.misc.NativeMem;

import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;

/**
 * A Zip archive opened by file name. Entries are fetched by name with getEntry or walked with
 * entries(), and close releases the file.
 */
public class ZipFile extends NativeMem {

	/**
	 * Opens a Zip file for reading.
	 * 
	 * @param name the file name
	 * @exception IOException if an error occurs when creating the file instance
	 */
	public ZipFile(String name) throws IOException {
	}

	/**
	 * Closes the Zip file.
	 * 
	 * @exception IOException if an error occurs closing the file.
	 */
	public void close() throws java.io.IOException {
	}

	/**
	 * Returns the path name of this Zip file.
	 * 
	 * @return the path name of the ZIP file.
	 */
	public String getName() {
		return null;
	}

	/**
	 * Gets an enumeration of the Zip file entries.
	 * 
	 * @return an enumeration of the Zip file entries
	 */
	public java.util.Enumeration entries() {
		// The result is null rather than an empty enumeration, so iteration needs a null check
		// first.
		return null;
	}

	/**
	 * Returns an input stream for reading the contents of the specified zip file
	 * entry.
	 * 
	 * @param entry the zip file entry.
	 * @return the input stream for reading the contents of the specified zip file
	 *         entry.
	 * @exception IOException if an error occurs creating input stream from the
	 *                zip file.
	 */
	public java.io.InputStream getInputStream(ZipEntry entry) throws java.io.IOException {
		return null;
	}

	/**
	 * Returns the number of Zip file entries in this Zip file.
	 * 
	 * @return the number of Zip file entries.
	 */
	public int size() {
		// The count is 0, whatever archive was opened.
		return 0;
	}

	/**
	 * Gets the entry in the Zip file identified by the name.
	 * 
	 * @param name the name of the entry.
	 * @return the Zip file entry.
	 */
	public ZipEntry getEntry(String name) {
		// Every name gives null, the same result as a name that is not in the archive.
		return null;
	}

	/**
	 * Implementation of {@link java.util.Enumeration Enumeration} interface for
	 * Zip file entries.
	 */
	class ZipFileEnumerator implements java.util.Enumeration {
		/**
		 * This enumeration is always empty. hasMoreElements is false, and nextElement returns null
		 * instead of throwing NoSuchElementException.
		 */
		ZipFileEnumerator(ZipFile zipFile, String absUrl) {
		}

		/**
		 * Returns true if this enumeration contains more elements, <code>false</code>
		 * otherwise.
		 * 
		 * @return <code>true</code> if more elements exist, <code>false</code>
		 *         otherwise.
		 */
		public boolean hasMoreElements() {
			return false;
		}

		/**
		 * Returns the next object of this enumeration.
		 * 
		 * @return the accessed object or <code>null</code> if there is no more
		 *         object.
		 */
		public Object nextElement() {
			return null;
		}
	}
}

package com.siemens.mp.util.zip;

/**
 * Represents an exception that occurred in a Zip file.
 * 
 */
public class ZipException extends Exception {

	/**
	 * Constructs a <code>ZipException</code> with detailed message.
	 * 
	 * @param message a detailed message.
	 */
	public ZipException(String message) {
	}

	/**
	 * Constructs a <code>ZipException</code>.
	 */
	public ZipException() {
	}
}

package com.siemens.mp.util;

import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * The <code>Properties</code> class represents a persistent set of properties.
 * It extends the <code>Hashtable</code> by adding default values.
 * <p>
 * The <code>Properties</code> class uses a <code>String</code> instance for its
 * key and element.
 * 
 */
public class Properties extends Hashtable {

	/** A property list that contains the default values for unset keys. */
	protected Properties defaults;

	/**
	 * Creates an empty property list with no default values.
	 */
	public Properties() {
	}

	/**
	 * Creates an empty property list with the specified defaults.
	 * 
	 * @param properties the defaults.
	 */
	public Properties(Properties properties) {
	}

	/**
	 * Reads a property list (key and element pairs) from the input stream.
	 * 
	 * @param inStream the input stream
	 * @exception IOException if an error occurred when reading from the input
	 *                stream.
	 */
	public synchronized void load(java.io.InputStream inStream) throws java.io.IOException {
	}

	/**
	 * Searches for the property with the specified key in the property list. If
	 * the key is not found in this property list, the default property list, and
	 * its defaults, recursively, are then checked. The method returns
	 * <code>null</code> if the property is not found.
	 * 
	 * @param key the property key.
	 * @return the value in this property list with the specified key value.
	 */
	public String getProperty(String key) {
		// The result is null for every key, so the chain held in the defaults field is not
		// consulted.
		return null;
	}

	/**
	 * Searches for the property with the specified key in the property list. If
	 * the key is not found in this property list, the default property list, and
	 * its defaults, recursively, are then checked. The method returns
	 * <code>null</code> if the property is not found.
	 * 
	 * @param key the property key.
	 * @param defaultValue a default value.
	 * 
	 * @return the value in this property list with the specified key value.
	 */
	public String getProperty(String key, String defaultValue) {
		// The result is null for every key and every defaultValue. A caller that needs a fallback
		// must apply it itself.
		return null;
	}

	/**
	 * Returns an enumeration of all the keys in this property list, including
	 * distinct keys in the default property list if a key of the same name has
	 * not already been found from the main properties list.
	 * 
	 * @return an enumeration of all the keys in this property list, including the
	 *         keys in the default property list.
	 */
	public Enumeration propertyNames() {
		// The result is null rather than an empty enumeration, so a loop over the names needs a
		// null check first.
		return null;
	}

	/**
	 * Prints this property list out to the specified output stream. This method
	 * is useful for debugging.
	 * 
	 * @param os the output stream.
	 */
	public void list(java.io.PrintStream os) {
	}
}

package com.siemens.mp.app;

/**
 * A data object that PersistenceManager keeps in the record store of its name, as the text it
 * gives.
 */
public interface Persistable {

	String getStoreName();

	String getStoreData();

	/** Called with the stored text after a read. */
	void parseStoreData(String data);
}

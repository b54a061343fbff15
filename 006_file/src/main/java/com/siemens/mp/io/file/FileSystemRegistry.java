package com.siemens.mp.io.file;

import java.util.Enumeration;

public class FileSystemRegistry {
	
	/**
	 * Package-private constructor to
	 * avoid instances outside this package 
	 */
	FileSystemRegistry()
	{ };
	
    /**
     * Lists the available roots; no roots are provided.
     * @return always null.
     */
   static public Enumeration listRoots()
   {
	   // Callers must check for null before iterating, since no empty enumeration is returned.
	   return null;
	   
   }
}

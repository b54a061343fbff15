package com.siemens.mp.io;

import com.siemens.mp.misc.NativeMem;
import com.siemens.mp.misc.Security;

import java.io.IOException;

/**
 * Handles file access and the checking for access rights.
 * 
 */
public class File {
    
  
  /**
   * Static and shared; passed to storeDirEntry when access is granted.
   */
  private static NativeMem memHelper =  new NativeMem();
  private int theFileDescriptor = INVALID_FD; 
    
    private static final int INVALID_FD = -1;
    
    /** return code for checkFileName that indicates that the filename */
    /** already contains a drive and is used as it is */
    private static final int OUTSIDE_STORAGE_PATH = 0;
    /** return code for checkFileName that indicates that the filename */
    /** is relative to the storage path */
    private static final int INSIDE_STORAGE_PATH = 1;
    /** Drive in which the phone stores the data*/
    private static final String STORAGE_DRIVE="a:";
    
  
    
    /**
     * checks if a given filename is valid, i.e. is not null or empty and
     * does not contain "..". A name starting with a path separator is
     * prefixed with the storage drive. For a name containing a drive the
     * access rights for its directory are checked first.
     * @param fileName the filename to be checked.
     * @throws IllegalArgumentException if the path name is not valid because
     * it is either = null, is empty, contains the parent directory specifier
     * "..", or accesses to files for which the application does not have 
     * access rights to.  
     *
     * @return 0 (OUTSIDE_STORAGE_PATH) if a full path has been specified in
     *           which case the path can be used directly for accessing data,
     *         1  (INSIDE_STORAGE_PATH) if the full path has to be built
     *            from the storage path first.
     */
    private static int checkFileName(String fileName) {
    	if(fileName == null){
    		throw new IllegalArgumentException("file name must not be null");
    	}
    	if(fileName.length() == 0){
    		throw new IllegalArgumentException("file name must not be empty");
    	}
    	
    	if(fileName.charAt(0) == '\\' || fileName.charAt(0) == '/'){
    		// Done before the ".." and ":" checks, so "/x.txt" becomes "a:/x.txt" and is treated
    		// as a full path, never relative.
    		fileName = STORAGE_DRIVE + fileName;
    	}
    	
    	// Also rejects names merely containing two dots in a row, such as "a..b".
    	if(fileName.indexOf("..") != -1){
    		throw new IllegalArgumentException("access to parent directory is not allowed");        	   
    	}
    	if(fileName.indexOf(":") != -1){         
    		// A backslash anywhere wins over slashes; only a name with no backslash falls back to
    		// the last slash.
    		int lastIndex = fileName.lastIndexOf('\\');
    		if(lastIndex == -1){
    			lastIndex = fileName.lastIndexOf('/');
    		}
    		String directoryName;
    		if(lastIndex == -1){
    			// With no separator the whole name, drive included, is checked.
    			directoryName = fileName;
    		} else if(lastIndex == 2){
    			// A file in the root, as in "a:/f.txt".
    			directoryName = "<Root>";
    		} else {
    			// Skips the first three characters, as in "a:/": "a:/dir/f.txt" gives "dir".
    			directoryName = fileName.substring(3, lastIndex);
    		}
    		if(!isAccessible(directoryName)){
    			// Asks the user only when the directory is not already accessible; approval
    			// records it with storeDirEntry.
    			if(!Security.ConfirmationRequest(directoryName, Security.FILE_IO, new NativeMem())){
    				throw new IllegalArgumentException("insufficient access to file " + fileName);
    			} else {
    				storeDirEntry(directoryName, memHelper);
    			}
    		}		
    		return OUTSIDE_STORAGE_PATH;
    	}
    	// Callers compare against it and only then prepend the storage path.
    	return INSIDE_STORAGE_PATH;
    }
    
    /**
     * Shared by all debugWrite calls regardless of file name, so each write lands after the bytes
     * of the previous one.
     */
    private static int debugPosition = 0;
      
    // debugWrite appends infoString to the given file for debugging purpose.
    // Returns the length of infoString, -1 if a file operation fails or 0 on an exception.
    public static int debugWrite(String fileName, String infoString){
        int theFileDescriptor = INVALID_FD;
        try {
        	String path = fileName;
        	// checkFileName may throw IllegalArgumentException here, but the catch turns it into a
        	// return of 0.
        	if(checkFileName(fileName) == INSIDE_STORAGE_PATH){
        		path = buildPath(fileName);
        	}
 
            if((theFileDescriptor = sysDebugOpen(path)) < 0 ){
                return -1;
            }
            byte[] returnByteArray = infoString.getBytes();        
            if(sysSeek(theFileDescriptor, debugPosition) < 0){
                sysClose(theFileDescriptor);
                return -1;
            }
            if(sysWrite(theFileDescriptor, returnByteArray, 0, returnByteArray.length) < 0){
                sysClose(theFileDescriptor);
                return -1;
            }
            // Advanced before close, so a failed close still moves the offset.
            debugPosition += returnByteArray.length;
            if(sysClose(theFileDescriptor) < 0){
                return -1;
            }
          // Returns characters, which can differ from the bytes written for non-ASCII text.
          return infoString.length();
        }catch(Exception e){
             try{
                 if(theFileDescriptor >= 0){
                     sysClose(theFileDescriptor);
                 }
             }catch(IOException ex){}
             return 0;
        }
    }
    
    /**
     * Opens a file and allocates a file descriptor.
     * @param fileName
     * @return file descriptor
     * @throws IOException
     */
    public int open(String fileName) throws IOException {
    	String path = fileName;
    	if(checkFileName(fileName) == INSIDE_STORAGE_PATH){
    		path = buildPath(fileName);
    	}
    		
    	// Remembered in this instance; close resets it to -1 only when sysClose succeeds.
    	theFileDescriptor = sysOpen(path);
        return theFileDescriptor;
       
    }
    
    public static int exists(String fileName){
        String path;
        path = fileName;
        // checkFileName runs outside the try, so an invalid name throws IllegalArgumentException
        // instead of returning -1.
        if(checkFileName(fileName) == INSIDE_STORAGE_PATH){
            path = buildPath(fileName);
        }
        try{
            return sysExists(path);
        } catch (IOException ex) {
            return -1;
        }
    }
    
    /**
     * Move the 'seek position' to the seek position 'seekpos' of the file
     * @param fileDescriptor
     * @return the result of the seek operation
     * @throws IOException
     */
    public int seek(int fileDescriptor, int seekpos) throws IOException {
         return sysSeek(fileDescriptor, seekpos);
    }
    
    /**
     * Get length of the file for the 'file descriptor'
     * @return the file length in bytes
     * @throws IOException
     */
    public int length(int fileDescriptor) throws IOException {
        return sysLength(fileDescriptor);
    }

    /**
     * Close the 'file descriptor'
     * @param fileDescriptor
     * @return the result of the close operation
     * @throws IOException
     */
    public int close(int fileDescriptor) throws IOException {
    	int result = sysClose(fileDescriptor);
    	// A negative result leaves theFileDescriptor unchanged.
    	if(result >= 0){
    		theFileDescriptor = INVALID_FD;
    	}
    	return result;
    }
    
    /**
     * Write 'numBytes' from the buffer into the file for the 'file descriptor' 
     * at the 'file seek position'
     * @param fileDescriptor
     * @param buf
     * @param offset
     * @param numBytes
     * @return the result of the write operation
     * @throws IOException
     */
    public int write(int fileDescriptor, byte buf[], int offset, int numBytes) throws IOException {
        return sysWrite(fileDescriptor, buf, offset, numBytes);
    }
    
    
    /** read bytes from file to buffer .
     * 
     * @param fileDescriptor file has been opened by the method open
     * @param buf destination buffer
     * @param offset offset in buffer
     * @param numBytes number of bytes to be read
     * @return the result of the read operation
     * @throws IOException 
     */    
    public int read(int fileDescriptor, byte buf[], int offset, int numBytes) throws IOException {
        return sysRead(fileDescriptor, buf, offset, numBytes);
    }
    
    /**
     * Delete the specified file
     * @param fileName
     * @return the result of the delete operation
     */
    public static int delete(String fileName) throws IOException{
    	String path = fileName;
    	if(checkFileName(fileName) == INSIDE_STORAGE_PATH){
    		path = buildPath(fileName);
    	}
        return sysDelete(path);
    }
    
    
    /**
     * Return space available (free space)
     * @return 
     * @throws IOException
     */
    public native static int spaceAvailable() throws IOException; 

    
    /**
     * Rename or moves file 'source' to 'dest' 
     * @param source
     * @param dest
     * @return the result of the rename operation
     * @throws IOException
     */
    public static int rename(String source, String dest) throws IOException{
    	String sourcePath = source;
    	String destPath = dest;
    	
    	// Each name is checked on its own, so the user may be asked to confirm twice.
    	if(checkFileName(source) == INSIDE_STORAGE_PATH){
    		sourcePath = buildPath(source);
    	}
    	if(checkFileName(dest) == INSIDE_STORAGE_PATH){
    		destPath = buildPath(dest);
    	}
    	return sysRename(sourcePath, destPath);
    }

    
    /**
     * Copy file 'source' to 'dest' 
     * @param source
     * @param dest
     * @return the result of the copy operation
     * @throws IOException
     */
    public static int copy(String source,String dest) throws IOException{
    	String sourcePath = source;
    	String destPath = dest;
    	
    	// As in rename, both names are checked and each may prompt.
    	if(checkFileName(source) == INSIDE_STORAGE_PATH){
    		sourcePath = buildPath(source);
    	}
    	if(checkFileName(dest) == INSIDE_STORAGE_PATH){
    		destPath = buildPath(dest);
    	}
    	return sysCopy(sourcePath, destPath);
    }
    
    /**
     * Accept folder name and checks if directory or not
     * @param pathName
     * @return true..if directory, false..if not directory
     * @throws IOException
     */
    public static boolean isDirectory(String pathName) throws IOException {
    	String path = pathName;
    	if(checkFileName(pathName) == INSIDE_STORAGE_PATH){
    		path = buildPath(pathName);
    	}
        return sysIsDirectory(path);
    }

    
    /**
     * Accept folder name and returns all the files and folders inside this folder.
     * 
     * @param pathName
     * @return String list containing the file and folders
     * @throws IOException
     */
    public static String[] list(String pathName) throws IOException{
    	String path = pathName;
    	if(checkFileName(pathName) == INSIDE_STORAGE_PATH){
    		path = buildPath(pathName);
    	}
        return sysList(path);
    }  
    
    /**
     * Returns the storage path that relative file names are appended to
     * 
     * @return storage path
     * @throws IOException
     */    
    private static native String getStoragePath() throws IOException;
    
    /**
     * builds a full path from a filename provided using the storage path
     * information. 
     * 
     * @param fileName name of the file that shall be accessed relative 
     * to the storage path
     */
    private static String buildPath(String fileName){
    	String fullPathName;
    	try{
    		// Plain concatenation; no separator is inserted between storage path and name.
    		fullPathName = getStoragePath() + fileName;
    		if(fullPathName == null){
    			throw new IllegalArgumentException("Filename null");
    		}
    	
    		return fullPathName;
    	} catch (IOException ex) {
    		// An IOException from getStoragePath surfaces as an unchecked NullPointerException to
    		// every caller.
    		throw new NullPointerException("getStoragePath failed");
    	}
    }
    
    /**
     * Truncates the specified file to the specified size.
     * 
     * @param fileDescriptor file descriptor of file to be truncated
     * @param length new file size     
     */
    public native static void truncate(int fileDescriptor, int length) throws IOException;
   



    private native static int sysDebugOpen(String fileName)throws IOException;
    private native static int sysExists(String fileName) throws IOException;
    private native int sysOpen(String fileName) throws IOException;
    private native static int sysClose(int theFileDescriptor) throws IOException;
    private native static int sysRead(int theFileDescriptor, byte[] buf, int off, int len) throws IOException;
    private native static int sysWrite(int theFileDescriptor, byte[] b, int off, int len) throws IOException;
    private native static int sysSeek(int theFileDescriptor, int pos) throws IOException;
    private native static int sysLength(int theFileDescriptor) throws IOException;
    private native static int sysDelete(String fileName) throws IOException;
    private native static int sysCopy(String source,String dest) throws IOException;
    private native static int sysRename(String source,String dest) throws IOException;
    
    private static native void storeDirEntry(String directoryName,NativeMem security);
    private static native boolean isAccessible(String directoryName);
    private static native boolean sysIsDirectory (String s);
    private static native String[] sysList(String s);
    
    
}

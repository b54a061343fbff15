package com.siemens.mp.io;

import com.siemens.mp.misc.NativeMem;
import com.siemens.mp.misc.Security;

import java.io.IOException;

/**
 * Relative names map under the storage path, and names with a drive go through an access check. An
 * instance remembers only the descriptor from open; the fd-taking methods use their argument.
 */
public class File {
    /**
     * Shared by every debugWrite call for any file name. Each call seeks here before writing and
     * then advances by the bytes written, so successive outputs are laid end to end.
     */
    private static int debugPosition=0;
	/**
	 * The value of a file descriptor that indicates that no file 
	 * is opened.
	 */
	private static final int INVALID_FD = -1;

	/**
	 * Indicates that the specified file is outside of the storage path.
	 * 
	 */
	public static final int OUTSIDE_STORAGE_PATH = 0;

	/**
	 * Indicates that the specified file is inside the storage path.
	 * 
	 */
	public static final int INSIDE_STORAGE_PATH  = 1;

	/**
	 * The drive of the storage path.
	 * 
	 */
    public static final String STORAGE_DRIVE = "a:";
	
	/**
	 * Shared NativeMem passed when storing a granted directory entry.
	 * 
	 */
    private static NativeMem memHelper = new NativeMem();
    
    /**
	 * Stores the file descriptor.
	 * 
	 */
    private int theFileDescriptor = INVALID_FD;
	
    /**
	 * Helper method to check wether the file name is inside of our storage
	 * path. Names with a drive are checked for access and may require
	 * the user's confirmation.
	 * 
	 * @param  name	a filename
	 * 
	 * @return INSIDE_STORAGE_PATH, if the file name is inside our storage
	 *         path, otherwise OUTSIDE_STORAGE_PATH.
	 * 
	 */
	public static int checkFileName(String name) 
	{
		// Check null
		if (name == null) {
			throw new IllegalArgumentException(
				"file name must not be null");
		}
		// Check empty string
		if( name.length() == 0){
			throw new IllegalArgumentException(
				"file name must not be empty");
		}
		// If absolute path, assume storage path
		if ((name.charAt(0) == '\\') || (name.charAt(0) == '/')) { 
			// The added drive makes the ':' test below true, so a rooted name gets the same access
			// check as a drive name and is reported OUTSIDE_STORAGE_PATH.
			name = STORAGE_DRIVE + name;
		}
		// Check for any attempt to leave the storage path
		if (name.indexOf("..") != -1 ){
				// Any ".." substring is refused, even inside a single name such as "a..b".
				throw new IllegalArgumentException(
					"access to parent directory is not allowed");
		}
					
		if (name.indexOf(":") != -1 ){
			String rest="";
			// A backslash wins over a slash when both occur. The directory is the text between the
			// two-character drive plus separator and the last separator: "a:/dir/sub/f.txt" gives
			// "dir/sub", "a:/f.txt" gives "<Root>", and "b:f.txt" with no separator gives the
			// whole name.
			int i = name.lastIndexOf('\\');
			if(i==-1)
				i=name.lastIndexOf('/');
			if(i==-1) rest= name;
			else if(i==2) rest = "<Root>";
			else rest = name.substring(3,i);
	
			boolean allowed = isAccessible(rest);
			if(!allowed) {
				NativeMem dataForServer = new NativeMem();
    			// Reached only when the directory is not already accessible. A refusal throws, and
    			// a grant is recorded through the shared memHelper.
    			allowed = Security.ConfirmationRequest(rest,Security.FILE_IO,dataForServer);
				if(!allowed) {
					throw new IllegalArgumentException(
						"insufficient access to file " + 
						name);
				} else {
    				storeDirEntry(rest,memHelper);
    			}
			}
			// Callers never prefix drive names with the storage path; these reach native code
			// exactly as the caller passed them.
			return OUTSIDE_STORAGE_PATH;
		}
							
		// This covers relative names without a drive, which callers prefix with the storage path.
		return INSIDE_STORAGE_PATH;
	}
	
 	
    /**
     * Write a string to a file 
     */
    public static int debugWrite(String filename, String string) {
		int fd = INVALID_FD;
		try {
			boolean fileInsideStoragePath = true;	
			String filenameToOpen = filename;
			
			fileInsideStoragePath = (checkFileName(filename) == INSIDE_STORAGE_PATH);
			
			if(fileInsideStoragePath){
				filenameToOpen = buildPath(filename);	
			}
			
			// The file is reopened on every call, so the seek below is what places this text after
			// earlier debug output.
			if ((fd = sysDebugOpen(filenameToOpen)) < 0)
			    return -1;
	
			byte[] b = string.getBytes();
	
			if (sysSeek(fd,debugPosition) < 0) {    
				sysClose(fd);
				return -1;
			    }
			if (sysWrite(fd, b, 0, b.length) < 0) {
				sysClose(fd);
				return -1;
			    }
			debugPosition+=b.length;
			if (sysClose(fd) < 0)
				return -1;
	
			// This counts chars, while debugPosition advanced by encoded bytes; the two differ for
			// characters that take more than one byte in the platform default charset.
			return string.length();
	
		} catch (Exception e) {
		 	// Every exception, including a rejected name or a null string, yields 0, which is
		 	// distinct from the -1 of a failed native call. A descriptor already opened is closed
		 	// first.
		 	try {
		 		if (fd >= 0)
		 			sysClose(fd);
		 	} catch (IOException ioe) {}
		 	return 0;
		}
    }

	/**
	 * Opens the file identified by filename.
	 * 
	 * @param  filename	Specifies the filename including the pathname.
	 * 
	 * @return the file descriptor specifying the open file or a negative 
	 * 		   number if an error occurred.
	 * 
	 */
    public int open(String filename) throws IOException {
		boolean fileInsideStoragePath = true;	
		String filenameToOpen = filename;
		
		fileInsideStoragePath = (checkFileName(filename) == INSIDE_STORAGE_PATH);
		
		if(fileInsideStoragePath){
			filenameToOpen = buildPath(filename);	
		}
				
		// This is stored even when negative, so after a failure the field holds the error code
		// rather than INVALID_FD.
		theFileDescriptor =  sysOpen(filenameToOpen);
		return theFileDescriptor;
    }

	/**
	 * Checks if the file identified by name exists.
	 * 
	 * @param  name	Specifies the filename including the pathname.
	 * 
	 * @return the result reported by the system, or -1 if an error
	 * 		   occurred.
	 * 
	 */
    public static int exists(String name){		
		boolean fileInsideStoragePath = true;	
		String filenameToOpen = name;
		
		fileInsideStoragePath = (checkFileName(name) == INSIDE_STORAGE_PATH);
		
		if(fileInsideStoragePath){
			filenameToOpen = buildPath(name);	
		}
		
		// Only IOException maps to -1; a name rejected by checkFileName still throws
		// IllegalArgumentException.
		try{		
			return sysExists(filenameToOpen);
		} catch(IOException e){
			return -1;
		}
	}

	/**
	 * Sets the file-position pointer to a new absolute position in bytes,
	 * measured from the beginning of the file.
	 * A value of zero effect that the next read or write operation 
	 * will start at the beginning of the file.
	 * 
	 * @param  fd			Specifies the file descriptor for the open file.
	 * 
	 * @param  offset		Specifies the new absolute offset of the file 
	 *						pointer as a number of bytes measured from the
	 *						beginning of the file. 
	 * @return The absolute offset from the beginning of the file to the
	 *		   location of the file-position pointer after the function 
	 *		   returns.
	 * 
	 */
    public int seek(int fd, int offset) throws IOException {
		return sysSeek(fd,offset);
    }

	/**
	 *  Retrieves the length of a file as a number of bytes from the 
	 *  beginning of the file. 
	 * 
	 *  @param  fd		Specifies the file descriptor for the open file.
	 *  					
	 *  @return	The length of the specified file, as number of bytes.
	 */
    public int length(int fd) throws IOException{
		return sysLength(fd);
    }

	/**
	 *  Closes the file specified by the file descriptor.
	 * 
	 *  @param  fd		Specifies the file descriptor for the open file.
	 *  					
	 *  @return	A positive number if successful; otherwise it returns a 
	 *			negative number.
	 * 
	 */
    public int close(int fd) throws IOException{
		int result = sysClose(fd);
		// Only a successful close clears the remembered descriptor.
		if(result>=0){
			// File sucessfully closed!
			theFileDescriptor = INVALID_FD;
		}
		return result;
    }

	/**
	 *  Writes a range of bytes to a file at the current file-pointer location.
	 *  The file-pointer location maintained by the operating system is 
	 *  advanced by the number of bytes transfered.
	 * 
	 *  @param  fd		Specifies the file descriptor for the open file.
	 *  @param	buffer	Buffer with bytes, starting at index <offset> are 
	 *					written to the file.
	 *  @param	offset	The index in the buffer, where to start.
	 *  @param	count	Numbers of bytes to be written.
	 * 
	 *  @return	The total number of bytes transferred; otherwise it returns a
	 *			negative number.
	 * 
	 *  @see	read
	 */
    public int write(int fd, byte[] buffer, int offset, int count) 
    								throws IOException{
		return sysWrite(fd,buffer,offset,count);
    }

	/**
	 *  Reads a range of bytes from a file at the current file-pointer location.
	 *  The file-pointer location maintained by the operating system is 
	 *  advanced by the number of bytes transfered.
	 * 
	 *  @param  fd		Specifies the file descriptor for the open file.
	 *  @param	buffer	Buffer to place the read bytes. They are written to the 
	 *					buffer starting starting at index <offset>.
	 *  @param	offset	The index in the buffer, where to start.
	 *  @param	count	Numbers of bytes to be read.
	 * 
	 *  @return	The total number of bytes transferred; otherwise it returns a
	 *			negative number.
	 * 
	 *  @see	write
	 */
    public int read(int fd, byte[] buffer, int offset, int count) throws IOException{
		return sysRead(fd,buffer,offset,count);
    }

	/**
	 *  Deletes the file specified by filename from the storage device.
	 *  
	 *  @param	filename	Specifies the filename including the pathname.
	 * 
	 *  @return	A positive number if successful; otherwise it returns a 
	 *			negative number.
	 */
    public static int delete(String filename) throws IOException{
		boolean fileInsideStoragePath = true;	
		String filenameToOpen = filename;
		
		fileInsideStoragePath = (checkFileName(filename) == INSIDE_STORAGE_PATH);
		
		if(fileInsideStoragePath){
			filenameToOpen = buildPath(filename);	
		}
				
		return sysDelete(filenameToOpen);
    }

	/**
	 *  Returns the available space in the storage path.
	 * 
	 *  @return	Available space in the storage path, as number of bytes.
	 */
	public static native int spaceAvailable() throws IOException;

	/**
	 *  Renames or moves a file in the storage path 
	 *  
	 *  @param	currentName	Specifies the filename to be renamed including the pathname.
	 *  @param	newName		Specifies the new filename including the pathname.
	 * 
	 *  @return	A positive number if successful; otherwise it returns a 
	 *			negative number.
	 */
    public static int rename(String currentName, String newName) throws IOException{
		
		// Both names are checked, and may prompt the user, before the native call, so a rejected
		// new name throws with nothing renamed. Each name is resolved on its own, so one may lie
		// under the storage path and the other on a drive.
		boolean currentNameInsideStoragePath = true;	
		boolean newNameInsideStoragePath = true;	

		String currentNameToOpen = currentName;
		String newNameToOpen = newName;

		// Check that the current name is inside our storage path.			
		currentNameInsideStoragePath = (checkFileName(currentName) == INSIDE_STORAGE_PATH);
		
		if(currentNameInsideStoragePath){
			currentNameToOpen = buildPath(currentName);
		}
		
		// Check that the new name is inside our storage path.			
		newNameInsideStoragePath = (checkFileName(newName) == INSIDE_STORAGE_PATH);
		
		if(newNameInsideStoragePath){
			newNameToOpen = buildPath(newName);
		}
		
		return sysRename(currentNameToOpen, newNameToOpen);
    }

	/**
	 *  Copies a file inside the storage path
	 *  
	 *  @param	currentName	Specifies the filename to be copied including the pathname.
	 *  @param	newName		Specifies the filename of the copied file including the pathname.
	 * 
	 *  @return	A positive number if successful; otherwise it returns a 
	 *			negative number.
	 */
    public static int copy(String currentName, String newName) throws IOException{
		
		// Same resolution as rename: both names are checked first and resolved independently.
		boolean currentNameInsideStoragePath = true;	
		boolean newNameInsideStoragePath = true;	

		String currentNameToOpen = currentName;
		String newNameToOpen = newName;

		// Check that the current name is inside our storage path.			
		currentNameInsideStoragePath = (checkFileName(currentName) == INSIDE_STORAGE_PATH);
		
		if(currentNameInsideStoragePath){
			currentNameToOpen = buildPath(currentName);
		}
		
		// Check that the new name is inside our storage path.			
		newNameInsideStoragePath = (checkFileName(newName) == INSIDE_STORAGE_PATH);
		
		if(newNameInsideStoragePath){
			newNameToOpen = buildPath(newName);
		}
		
		return sysCopy(currentNameToOpen, newNameToOpen);
    }

	/**
	 *  Checks if a filename represents a directory inside the storage path
	 *  
	 *  @param	name	Specifies the filename of the directory.
	 * 
	 *  @return	true if name points to a directory.
	 */
    public static boolean isDirectory(String name) throws IOException{
		boolean fileInsideStoragePath = true;	
		String filenameToOpen = name;
		
		fileInsideStoragePath = (checkFileName(name) == INSIDE_STORAGE_PATH);
		
		if(fileInsideStoragePath){
			filenameToOpen = buildPath(name);	
		}
		return sysIsDirectory(filenameToOpen);	
    }

	/**
	 *  Returns a String array representing the files and directories inside
	 *  directoryName in the storage path. 
	 *  
	 *	@param	directoryName Specifies the dirctory under the storage path.
	 * 
	 *  @return	the entries as returned by the system.
	 */
    public static String[] list(String directoryName) throws IOException{
		boolean fileInsideStoragePath = true;	
		String filenameToOpen = directoryName;
		
		fileInsideStoragePath = (checkFileName(directoryName) == INSIDE_STORAGE_PATH);
		
		if(fileInsideStoragePath){
			filenameToOpen = buildPath(directoryName);	
		}
		return sysList(filenameToOpen);
	}
	
	/**
	 *  Returns the storage path, as returned by the system.
	 */
	private static native String getStoragePath() throws IOException;

	/**
	 *  Append the name to the storage path.
	 */
    public static String buildPath (String name){
		// No name check happens here, so ".." and drive names pass through unless checkFileName
		// ran first.
		String path = "";
		// Remove ./ or .\ preceding name, if any
		if(name.startsWith("./") || name.startsWith(".\\")){
			// Only one leading "./" or ".\" is removed, so "././a" keeps "./a".
			name = name.substring(2);
		}

		try {
			// The name is appended directly, with no separator added.
			path = 	getStoragePath() + name;
		} catch(IOException e){
			// Callers see an unchecked NullPointerException instead of the IOException.
			throw new NullPointerException("getStoragePath failed");
		}

		if(path==null){
			throw new IllegalArgumentException("Filename null");
		}
		return path;
	}

	/*
	 * Native code methods.
	 */
    private native int sysOpen(String filename) throws IOException;
    private static native int sysDebugOpen(String filename) throws IOException;
    private static native int sysExists(String name) throws IOException;
    private static native int sysClose(int fd) throws IOException;
    private static native int sysRead(int fd, byte[] b, int off, int cnt) throws IOException;
    private static native int sysWrite(int fd, byte[] b, int off, int cnt) throws IOException;
    private static native int sysSeek(int fd,int offset) throws IOException;
    private static native int sysLength(int fd) throws IOException;
    private static native int sysDelete(String name) throws IOException;
    private static native int sysCopy(String currentName, String newName) throws IOException;
    private static native int sysRename(String currentName, String newName) throws IOException;
    public static native void truncate(int fd,int length) throws IOException;
    private static native void storeDirEntry(String rest,NativeMem global_handler);
    private static native boolean isAccessible(String rest);
    private static native boolean sysIsDirectory(String name);
    private static native String[] sysList(String name);

}

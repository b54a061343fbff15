/*
 * An event type with no members, handed to FileSystemListener.
 */
package com.siemens.mp.io.file;

public class FileSystemEvent {

}

package com.siemens.mp.global;

/**
 * A resource that could not be read; the error code tells which.
 */
public class ResourceException extends Exception {

	private final int mErrorCode;

	public ResourceException(int pErrorCode) {
		this(pErrorCode, null);
	}

	public ResourceException(int pErrorCode, String pMessage) {
		super(pMessage);
		mErrorCode = pErrorCode;
	}

	public int getErrorCode() {
		return mErrorCode;
	}
}

/*
 * An unchecked exception type, since it extends RuntimeException, so callers need not declare or
 * catch it.
 */
package com.motorola.funlight;

public class FunLightException extends RuntimeException {
    public FunLightException() {
		throw new RuntimeException("Constructor not implemented");
	}
    
    public FunLightException(String s) {
		throw new RuntimeException("Constructor not implemented");
	}
}

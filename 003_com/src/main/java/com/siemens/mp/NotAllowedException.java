package com.siemens.mp;

/**
 * The device refuses an operation to the application. Unchecked, so that the SMS billing
 * stand-in in stubs/, which the platform classes build on, can be built without them.
 */
public class NotAllowedException extends RuntimeException {
    public NotAllowedException(String message) {
        super(message);
    }
}

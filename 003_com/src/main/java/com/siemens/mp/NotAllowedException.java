package com.siemens.mp;

/**
 * The device refuses the application an operation, such as sending an SMS. Unchecked, as the SMS
 * service that may throw it stands in stubs/, which can't depend on this part (stubs/ builds first).
 */
public class NotAllowedException extends RuntimeException {
    public NotAllowedException(String message) {
        super(message);
    }
}

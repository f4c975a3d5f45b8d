/** Stand-in for Alibaba JAQ security SDK's JAQException (not served by Maven Central): only the members this app calls. */
package com.alibaba.wireless.security.jaq;

/**
 * Thrown by {@link SecurityStorage} when a value cannot be stored, read or removed.
 */
public class JAQException extends Exception {

    private final int errorCode;

    public JAQException(String message) {
        this(message, 0);
    }

    public JAQException(String message, int errorCode) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}

/*
 * Unchecked exception that keeps an optional wrapped throwable, returned by getException, or null
 * when none was given.
 */
package org.briverix.shell;

/**
 *
 *  Wrapper of any exception.
 *
 */
public final class BBX_Exception extends RuntimeException {
	
	private static final long serialVersionUID = 3257566196189444408L;

    private Throwable cause;

    public BBX_Exception() {
        super();
    }

    public BBX_Exception(String s) {
        super(s);
    }

    public BBX_Exception(String message, Throwable cause) {
        super(message);
        this.cause = cause;
    }

    public BBX_Exception(Throwable cause) {
        // The message is the throwable's toString, so a null argument throws NullPointerException.
        super(cause.toString());
        this.cause = cause;
    }

    public Throwable getException() {
        return this.cause;
    }

    public String toString() {
        return getMessage();
    }

}

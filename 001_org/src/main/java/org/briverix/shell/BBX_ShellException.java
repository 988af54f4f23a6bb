/*
 * Unchecked exception that stores an optional wrapped throwable, returned by getException, or null
 * when built without one.
 */
package org.briverix.shell;

/**
 *
 *  Wrapper of any exception.
 *
 */
public class BBX_ShellException extends RuntimeException {

    private Throwable cause;

    public BBX_ShellException() {
        super();
    }

    public BBX_ShellException(String s) {
        super(s);
    }

    public BBX_ShellException(Throwable cause) {
        // Uses the throwable's toString as the message, so a null argument throws
        // NullPointerException.
        super(cause.toString());
        this.cause = cause;
    }

    public BBX_ShellException(String message, Throwable cause) {
        super(message);
        this.cause = cause;
    }

    public Throwable getException() {
        return this.cause;
    }

    public String toString() {
        return getMessage();
    }

}

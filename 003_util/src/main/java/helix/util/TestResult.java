package helix.util;

import helix.util.collection.iterator.EmptyIterator;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A TestResult collects the errors and failures that occur during testing.
 * TestResult supports two list of unexpected situations : failures and errors. 
 *  - Failures are anticipated problems that are checked with assertions.
 *  - Errors are unanticipated problems such as an unexpected Exception.
 */
public class TestResult {
    /**
     * Both lists are created on the first add. Null means nothing has been recorded.
     */
    private List failures_ = null; // failures
    private List errors_ = null; // errors


    /**
     * Adds an error to the list of errors. The passed in exception caused the error.
     * 
     * @param t The exception to add as an error
     * @invariant t != null
     */
    public void addError(Throwable t)
    {
        if (errors_ == null) {
            errors_ = new ArrayList();
        }
        
        errors_.add(t);
    }

    /**
     * Adds a failure to the list of failures.
     * 
     * @param message The message to log as an failure
     * @invariant message != null
     */
    public void addFailure(String message)
    {
        if (failures_ == null) {
            failures_ = new ArrayList();
        }
        
        failures_.add(message);
    }

    /**
     * Gets the number of detected errors. 
     *  
     * @return The number of errors.
     */
    public int errorCount()
    {
        return errors_ == null ? 0 : errors_.size();
    }

    /**
     * Gets an iterator to the collection of errors.
     * 
     * @return The errors iterator
     */
    public Iterator errors()
    {
        // Callers always get an iterator, even when no error was ever added.
        return errors_ == null ? new EmptyIterator() : errors_.iterator();
    }

    /**
     * Gets the number of detected failures. 
     *  
     * @return The number of failures.
     */
    public int failureCount()
    {
        return failures_ == null ? 0 : failures_.size();
    }

    /**
     * Gets an iterator to the collection of failures.
     * 
     * @return The failures iterator
     */
    public Iterator failures()
    {
        return failures_ == null ? new EmptyIterator() : failures_.iterator();
    }

    /**
     * Returns true if no failure and no error.
     * 
     * @return true if the no failure and no error.
     */
    public boolean wasSuccessful()
    {
        // The lists are only created by an add and never shrink, so this matches both counts being
        // zero.
        return (errors_ == null) && (failures_ == null);
    }

    /**
     * Failures are listed before errors.
     */
    public String toString()
    {
        if ((failures_ == null) && (errors_ == null)) {
            return "The test was successful";
        }
        else {
            StringBuffer buffer = new StringBuffer();
            if (failures_ != null) {
                buffer.append(failuresToString());
            }
            if (errors_ != null) {
                buffer.append(errorsToString());
            }
            return buffer.toString();
        }
    }

    private String failuresToString()
    {
        String message;
        // No separator follows the label. Each entry ends with a newline, as in "Failures
        // :m1\nm2\n".
        StringBuffer buffer = new StringBuffer("Failures :");
        Iterator itFailures = failures_.iterator();
        while (itFailures.hasNext()) {
            // Only addFailure fills this list, and it adds Strings.
            message = (String) itFailures.next();
            buffer.append(message);
            buffer.append("\n");
        }
        
        return buffer.toString();
    }

    private String errorsToString()
    {
        Throwable throwable;
        StringBuffer buffer = new StringBuffer("Errors :");
        Iterator itErrors = errors_.iterator();
        while (itErrors.hasNext()) {
            throwable = (Throwable) itErrors.next();
            // Throwable.toString gives the class name and message, without a stack trace.
            buffer.append(throwable.toString());
            buffer.append("\n");
        }
        
        return buffer.toString();
    }
}

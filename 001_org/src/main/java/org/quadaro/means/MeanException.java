/*
 * Unchecked exception that these tasks use to report conversion, file and parsing failures.
 */
package org.quadaro.means;

public class MeanException extends RuntimeException {

	private static final long serialVersionUID = 1L;
    
    /**
     * The wrapped cause is kept in this field and not handed to the superclass, so getException
     * returns it while Throwable.getCause stays null.
     */
    private Throwable cause ;
        
    public MeanException() {
        super();
    }

    public MeanException(String msg) {
        super(msg);
    }

    public MeanException(Throwable cause) {
        super( cause.toString() );
        this.cause = cause ;
    }
    
    public MeanException( String msg , Throwable cause )
    {
        super(msg) ;
        this.cause = cause ;
    }

    
    public Throwable getException()
    {
        return cause ;
    }
    
    
    /**
     * Returns only the message, without the class name.
     */
    public String toString ()
    {
        return getMessage() ;
    }
}

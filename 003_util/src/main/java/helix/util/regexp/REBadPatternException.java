package helix.util.regexp;

/**
 * Signifies that a pattern does not compile or has a logical 
 * programming error.
 *
 */
public class REBadPatternException extends REException {

    /**
     * Default constructor. 
     */
    public REBadPatternException() { 
        // Carries no message; getMessage() on this exception returns null.
        super(); 
    }
  
    /**
     * Constructor.
     * @param message A message describing the nature of this exception.
     */
    public REBadPatternException(String message) {
        // The message is passed through unchanged, including the compiler's own text when a
        // pattern fails to compile.
        super(message);
    }

}

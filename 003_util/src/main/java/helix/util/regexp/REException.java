package helix.util.regexp;

/**
 * Base class for all regular expression exceptions.
 */
public class REException extends Exception {

    /**
     * Default constructor. 
     */
  public REException() { 
    // Carries no message; getMessage() returns null.
    super(); 
  }

/**
   * Constructor.
   * @param message A message describing the nature of this exception.
   */
  public REException(String message) {
    // This is a checked exception, so every method declaring it forces callers to handle or
    // rethrow it.
    super(message);
  }

}

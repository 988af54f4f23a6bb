package helix.util;

/**
 * Exception qui peut \u00eatre lanc\u00e9e au cours de la d\u00e9s\u00e9rialisation
 * d'un fichier de ressource par la classe <code>ResourceInterpreter</code><br>
 * 
 */
public class ResourceInterpreterException extends Exception {
    /**
     * Constructeur de l'exception.
     * @param error : description de l'erreur.<br>
     */
    public ResourceInterpreterException(String error)
    {
        // Only a message is kept, with no cause.
        super(error);
    }
}

/*
 * Checked exception that the Tina reader and writers throw for malformed input or unsupported
 * objects.
 */
package geno.core.util.tina;

public class TinaException extends Exception {

    public TinaException() {
        super();
    }

    public TinaException(String s) {
        super(s);
    }
}

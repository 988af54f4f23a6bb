package geno.core.util.tina;

import helix.util.regexp.REBadPatternException;
import helix.util.regexp.REPattern;
import helix.util.regexp.REPatternInterface;

/**
 * A key-value pair. The setters accept any string, including null.
 */
public class TinaRecord {

    /**
     * The key of the Tina Record
     */
    private String key_;

    /**
     * The value of the Tina record
     */
    private String value_;

    /**
     * Our regexp engine to check our kys
     */
    private static REPatternInterface regexpEng_ = new REPattern();

    /**
     * Constructs a Tina record with the key and value pair.
     *
     * @param key   the key
     * @param value the value
     * @throws TinaException
     */
    public TinaRecord(String key, String value) throws TinaException {
        setKey(key);
        setValue(value);
    }

    public void setKey(String key) throws TinaException {
        // the key have to be checked against valid character ?
        // better do but which one, which regexp to checked...
        this.key_ = key;
    }

    public String getKey() {
        return this.key_;
    }

    public void setValue(String value) throws TinaException {
        // the value must respect the char constraint, check what ??
        this.value_ = value;
    }

    public String getValue() {
        return this.value_;
    }

    /**
     * Checks if the its key matches a regexp pattern
     *
     * @param regexp the regexp pattern
     * @return true if it matches, false otherwise
     */
    public boolean matchKey(String regexp) throws TinaException {
        try {
            // A malformed pattern is reported as TinaException.
            return regexpEng_.match(getKey(), regexp);
        } catch (REBadPatternException e) {
            throw new TinaException(e.getMessage());
        }
    }

    /**
     * Manually implement an equals function
     */
    public boolean equals(TinaRecord record) {
        // This overloads rather than overrides Object.equals, so collections and equals(Object)
        // still compare by identity. A null record throws NullPointerException.
        return ((getKey().equals(record.getKey())) && (getValue().equals(record.getValue())));
    }

    /**
     * Manually builds the string of the tina record
     */
    public String toString() {
        // Gives "[key {value}]" with the raw, unescaped value.
        return "[" + getKey() + " {" + getValue() + "}]";
    }


}

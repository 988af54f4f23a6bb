package geno.core.util.tina;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Iterates over the key-value records after the header. hasNext stays false until records() has
 * been called.
 */
public class TinaReader implements Iterator {

    /**
     * The InputStream on the Tina File
     */
    protected DataInputStream input_;


    /**
     * Is it the first time we read in the tina file ?
     */
    private boolean neverRead_ = true;

    /**
     * Has the file to be backread?
     */
    private boolean backRead_ = false;

    /**
     * Last read & back read char
     */
    private char lastCharRead_ = '\0';
    /**
     * The header key for the header which is the first line in the tina file
     */

    public static final String KEY_HEADER = "file.format";

    /**
     * The only one header value we can currently support
     */
    public static final String VALUE_HEADER_TINA1 = "TINA1";

    /**
     * Do we have more records to read in ?
     */
    private boolean hasNext_ = false;

    /**
     * The next record we are going to read in
     */
    private TinaRecord nextRec_ = null;

    /**
     * Constructor without input; subclasses have to set it with setInput.
     */
    protected TinaReader() {
    }

    public TinaReader(InputStream input) throws TinaException {
        setInput(input);
    }


    protected void setInput(InputStream input) throws TinaException {
        this.input_ = new DataInputStream(new BufferedInputStream(input));
        // we check that we have a valid input by reading in the header
        readHeader(VALUE_HEADER_TINA1);
        // This mark sits just after the header. With a read limit of Integer.MAX_VALUE, records()
        // can always reset to it, however far the reader has gone.
        this.input_.mark(Integer.MAX_VALUE);
    }

    /**
     * Closes the reader file
     */
    protected void close() throws IOException {
        this.input_.close();
    }

    /**
     * This method closes the reader file when destroyed by the garbage collector.
     *
     * @throws Throwable if an I/O error occurs.
     */
    protected void finalize() throws Throwable {
        close();
    }

    /**
     * Iterator on the records of the file (without header)
     *
     * @return the records
     */
    public Iterator records() throws IOException, TinaException {
        // Each call rewinds to the first record after the header and reads one record ahead.
        this.input_.reset();
        this.nextRec_ = readKeyValue();
        if (this.nextRec_ != null) {
            this.hasNext_ = true;
        } else {
            this.hasNext_ = false;
        }
        return this;
    }

    /**
     * Reads the header of the tina flat file.
     *
     * @param valueHeader the value of the header
     */
    private void readHeader(String valueHeader) throws TinaException {
        TinaRecord header;
        header = readKeyValue();
        // The header must be exactly file.format {TINA1}. An empty stream gives null here and is
        // rejected the same way.
        if (header == null ||
                header != null && (!header.getKey().equals(KEY_HEADER) || !header.getValue().equals(valueHeader))) {
            throw new TinaException("Bad Tina Format : cannot find header.");
        }
    }

    /**
     * Reads a mono valued tag-value pair <key> <{value}>.
     *
     * @return the key-value pair
     */
    private TinaRecord readKeyValue() throws TinaException {
        String key, value;

        // EOF anywhere inside a record returns null, so a truncated last record is treated as the
        // end of the records. Other I/O errors become TinaException.
        try {
            // reads the key
            skipSeparator();
            key = readKey();
            skipSeparator();
            value = readValue();
            return new TinaRecord(key, value);
        } catch (EOFException e) {
            return null;
        } catch (IOException e) {
            throw new TinaException(e.getMessage());
        }
    }

    /**
     * Reads a key (without the annotation)
     *
     * @return the key string
     * @throws TinaException, EOFException,IOException
     */
    private String readKey() throws TinaException, EOFException, IOException {
        // Key grammar is field('.'field)* with an optional '@' index, where a field is one or more
        // [A-Za-z0-9_] chars. For example, "seq.name@12" is accepted, while "seq.@1" and "seq@07"
        // are not.
        String key = new String();
        // starting with field char ?
        char c = readChar();
        if (!isFieldChar(c)) throw new TinaException("Bad Tina Format : cannot find a key field.");

        // eats all the field chars
        do {
            key += c;
            c = readChar();
        } while (isFieldChar(c));

        // reads the subfields of the key
        while (c == '.') {
            key += c;
            c = readChar();
            if (!isFieldChar(c))
                throw new TinaException("Bad Tina Format : cannot find a key field.");
            do {
                key += c;
                c = readChar();
            } while (isFieldChar(c));
        }
        // reads the key annotation if any
        if (c == '@') {
            key += c;
            c = readChar();
            if (isNumerical(c)) {
                if (c == '0')
                    throw new TinaException("Bad Tina Format : cannot find a key index.");
                do {
                    key += c;
                    c = readChar();
                } while (isNumerical(c));
            } else
                throw new TinaException("Bad Tina Format : cannot find a key index.");
        }

        // The char that ended the key is pushed back so that skipSeparator sees it.
        backReadChar();
        return key;
    }

    /**
     * Reads a delimited value {value}. The global methods works when the TinaReader is
     * placed just before the open brace.
     *
     * @return the value string
     * @throws TinaException,EOFException,IOException
     */
    private String readValue() throws TinaException, EOFException, IOException {
        // "{}" gives an empty string. "\{", "\}", "\\" and a backslash before a line break keep
        // the escaped char, and any other backslash stays literal. For example, {a\}b} gives "a}b".
        StringBuffer value = new StringBuffer();
        // starts with a open brace
        char c = readChar();
        if (c != '{')
            throw new TinaException("Bad Tina Format : cannot find an open brace.");

        // then reads all the value chars
        c = readChar();
        // there even is something in the brace ?
        if (!isValueChar(c))
            throw new TinaException("Bad Tina Format : cannot find a value.");
        // no add an empty string
        if (c == '}')
            return value.toString();

        // if the firs char is escaped, we have to unescape it
        c = getTrueCharOf(c);

        // oldC is the raw char before unescaping, so an escaped '}' continues the value and only
        // an unescaped '}' or a non-value char ends it. The ending char is consumed.
        char oldC = '\0';
        do {
            value.append(c);

            c = readChar();
            oldC = c;
            // if the current char is escaped we have to unescape it
            c = getTrueCharOf(c);
        } while (isValueChar(c) && (oldC == '\\' || c != '}'));

        return value.toString();
    }

    /**
     * Eats all the character separator
     */
    private void skipSeparator() throws EOFException, IOException {
        // Hitting EOF while skipping throws EOFException, which readKeyValue turns into the normal
        // end of records.
        while (isSeparator(readChar())) {
        }
        backReadChar();
    }

    /**
     * Retrieves the non-escaped version c
     */
    private char getTrueCharOf(char c) throws EOFException, IOException {
        // if the firs char is escaped, we have to unescape it
        if (c == '\\') {
            char nextC = readChar();
            switch (nextC) {
                case '\\':
                case '}':
                case '{':
                case '\n':
                case '\r':
                    return nextC;
                default:
                    backReadChar();
                    return c;
            }
        } else if (c == '\n' || c == '\r') {
            // a line break is dropped and the following char is returned instead
            char nextC = readChar();
            // A bare line break is dropped and the following char is used in its place.
            return nextC;
        }
        return c;
    }

    /**
     * Read a char in the input stream checking that we are not in the middle of and EOF.
     *
     * @return the char read
     * @throws EOFException,IOException
     */
    private char readChar() throws EOFException, IOException {
        //readByte is checking for EOF
        if (this.neverRead_) {
            this.neverRead_ = false;
        }
        // Pushback is a single char: backRead_ replays lastCharRead_ once, and a second
        // backReadChar before the next read has no further effect.
        if (this.backRead_) {
            this.backRead_ = false;
        } else {
            this.lastCharRead_ = (char) this.input_.readByte();
        }
        return this.lastCharRead_;
    }

    /**
     * Unread a char in the input stream.
     */
    private void backReadChar() {
        // Before anything has been read there is no char to replay, so the pushback is ignored.
        if (!this.neverRead_) {
            this.backRead_ = true;
        }
    }

    /**
     * Is it a field char [A-Z] | [a-z] | '_' | [0-9]
     */
    private boolean isFieldChar(char c) {
        return ((c >= 'A' && c <= 'Z') || (c >= 'a' && c <= 'z') || c == '_' || isNumerical(c));
    }

    private boolean isNumerical(char c) {
        return ((c >= '0') && (c <= '9'));
    }

    /**
     * All char from ' ' to '~' plus '\n' and '\r'.
     */
    private boolean isValueChar(char c) {
        return ((c >= ' ' && c <= '~') || c == '\n' || c == '\r');
    }

    /**
     * All char that are ' ', '\t', '\n' or '\r'
     */
    private boolean isSeparator(char c) {
        return (c == ' ' || c == '\t' || c == '\n' || c == '\r');
    }

    /**
     * Returns the next record
     *
     * @return the next record
     * @throws NoSuchElementException
     */
    public Object next() {
        if (!this.hasNext_)
            throw new NoSuchElementException();
        TinaRecord curRec = this.nextRec_;
        try {
            // This reads one record ahead. A parse error therefore appears as
            // NoSuchElementException even though hasNext had returned true.
            this.nextRec_ = readKeyValue();
        } catch (TinaException e) {
            throw new NoSuchElementException(e.getMessage());
        }
        if (this.nextRec_ == null) {
            this.hasNext_ = false;
        } else {
            this.hasNext_ = true;
        }
        return curRec;
    }

    /**
     * Removing is not supported
     *
     * @throws UnsupportedOperationException
     */
    public void remove() {
        throw new UnsupportedOperationException();
    }

    /**
     * Do we have an other record
     *
     * @return true if exists one, false forwise
     */
    public boolean hasNext() {
        return this.hasNext_;
    }
}

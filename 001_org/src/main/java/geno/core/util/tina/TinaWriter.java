package geno.core.util.tina;

import java.io.BufferedOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

public class TinaWriter {

    /**
     * The Stream output
     */
    protected DataOutputStream output_;

    /**
     * Defines a size for a file where the line should not be split.
     * The size -1 stands for lets the line as long as they are.
     */
    protected static final int NO_LINE_SIZE = -1;

    /**
     * Represents the End Of Line for this operating system. This line
     * implements the specification of the Tina file.
     * It uses the system dependent "line.separator" property but this
     * behaviour could be changed with only modifying this line.
     */
    protected static final String END_OF_LINE = System.getProperty("line.separator");


    /**
     * Default constructor
     */
    protected TinaWriter() {

    }

    /**
     * Constructs a TinaWriter with a particular file locator.
     *
     * @param output an OutputStream to write in
     */
    public TinaWriter(OutputStream output) {
        setOutput(output);
    }

    /**
     * Returns the OutputStream where this writer is writting in.
     *
     * @return the stream to write in
     */
    protected OutputStream getOutput() {
        return this.output_;
    }

    /**
     * Sets the Ouput of this writer.
     */
    protected void setOutput(OutputStream output) {
        this.output_ = new DataOutputStream(new BufferedOutputStream(output));
    }

    /**
     * Writes an object into the file. This methods works as the serialization method, by caling automatically
     * the write methods associated with the object.
     */
    public void write(Object object) throws TinaException, IOException {
        // A null object throws NullPointerException from getClass.
        if (TinaRecord.class.isAssignableFrom(object.getClass())) {
            dump((TinaRecord) object);
        } else {
            throw new TinaException("Unknown object type : " + "can't write object in the Tina file.");
        }
    }

    /**
     * Dumps a Tina Record in the Tina File at the specified position in the file(corresponding to the Stream)
     */
    protected void dump(TinaRecord record) throws IOException {
        // modifies the record to match the spec
        // a null value is written as the empty value {}
        String value = record.getValue() == null ? "" : record.getValue();
        // replaces \ by \\, so that a backslash never escapes the char written after it
        value = replaceStr(value, "\\", "\\\\");
        // replaces { by \{
        value = replaceStr(value, "{", "\\{");
        // replace } by \}
        value = replaceStr(value, "}", "\\}");
        // replaces LINE_SEPARATOR by "\" LINE_SEPARATOR
        value = replaceStr(value, END_OF_LINE, "\\" + END_OF_LINE);

        // The key is written raw, so the line becomes key {escaped value} followed by END_OF_LINE.
        writeString(record.getKey(), NO_LINE_SIZE);
        writeString(" {" + value + "}" + END_OF_LINE, NO_LINE_SIZE);
    }

    /**
     * Writes String line by line into the stream
     */
    protected void writeString(String str, int lineSize) throws IOException {
        // Text is written as UTF-8, so no char loses its high byte.
        if (lineSize == NO_LINE_SIZE) {
            this.output_.write(str.getBytes(StandardCharsets.UTF_8));
        } else if (str.length() > lineSize) {
            this.output_.writeBytes(END_OF_LINE);
            int size = str.length();
            int i = 0;
            for (i = 0; i + lineSize <= size; i += lineSize) {

                this.output_.write(str.substring(i, i + lineSize).getBytes(StandardCharsets.UTF_8));
                this.output_.writeBytes(END_OF_LINE);
            }
            if (i < size) {
                this.output_.write(str.substring(i, size).getBytes(StandardCharsets.UTF_8));
                this.output_.writeBytes(END_OF_LINE);
            }
        } else {
            this.output_.write(str.getBytes(StandardCharsets.UTF_8));
        }
    }

    /**
     * Replaces a pattern oldStr by a pattern newStr in a String
     */
    protected String replaceStr(String input, String oldStr, String newStr) {
        // Matches are non-overlapping and taken left to right, resuming after each replacement.
        // oldStr must not be empty, because indexOf of an empty string always matches at fromIndex
        // and the loop would never end.
        String result = new String();
        // finds all the occurences of oldStr in input
        int fromIndex = 0, indStr = -1;
        indStr = input.indexOf(oldStr, fromIndex);
        while (indStr != -1) {
            // inserts newStr in place of oldStr (by filling a new string) and increment the fromIndex
            result += input.substring(fromIndex, indStr) + newStr;
            // moves after the pattern in the find part
            fromIndex = indStr + oldStr.length();

            indStr = input.indexOf(oldStr, fromIndex);
        }
        // copies the rest of the string
        if (fromIndex != input.length())
            result += input.substring(fromIndex, input.length());
        return result;
    }

    /**
     * Closes the writer.
     */
    public void close() throws IOException {
        // The flush pushes buffered bytes out first. Closing the DataOutputStream also closes the
        // underlying stream.
        this.output_.flush();
        this.output_.close();
    }


    /**
     * This method closes the writer when destroyed by the garbage collector.
     *
     * @throws Throwable if an I/O error occurs.
     */
    protected void finalize() throws Throwable {
        close();
    }
}

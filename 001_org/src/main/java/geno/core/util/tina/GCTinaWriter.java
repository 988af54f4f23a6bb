package geno.core.util.tina;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.briverix.hypothesis.HAnnotation;
import org.briverix.hypothesis.HSequence;
import org.briverix.model.Interval;

public class GCTinaWriter extends TinaWriter {

    /**
     *  Extension of the GCTina input files.
     */
    public static final String GCTINA_INPUT_EXTENSION = ".in";

    /**
     * Name of the GCTina file
     */
    private String fileName_;

    /**
     * The file to which the output should be directed
     */
    private FileOutputStream outputFile_;


    /**
     * Creates a new gctina wrapper that will be saved in the 'path' directory as a temporary file whose name
     * starts with 'prefixName'
     *
     * @param path       path where to put the file
     * @param prefixName prefix of the generated file name
     */
    public GCTinaWriter(File path, String prefixName) throws TinaException, IOException {
        // File.createTempFile needs a prefix of at least three chars, so prefixName must be at
        // least two chars long. The file name is prefixName, a dot, a generated part, then ".in".
        File tmpFile = File.createTempFile(prefixName + ".", GCTINA_INPUT_EXTENSION, path);
        this.fileName_ = tmpFile.getName();
        this.outputFile_ = new FileOutputStream(tmpFile);
        setOutput(this.outputFile_);
        // This header record must come first, because TinaReader rejects any file whose first
        // record is not file.format {TINA1}.
        TinaRecord tr = new TinaRecord(TinaReader.KEY_HEADER, TinaReader.VALUE_HEADER_TINA1);
        dump(tr);
    }

    public String getFileName() {
        return this.fileName_;
    }

    /**
     * A null object is rejected explicitly. The checks run in order, so an object matching several
     * types is written by the first branch that matches.
     */
    public void write(Object object) throws TinaException, IOException {
        if (object == null) {
            throw new TinaException("Null object.");
        } else if (TinaRecord.class.isAssignableFrom(object.getClass())) {
            dump((TinaRecord) object);
        } else if (HSequence.class.isAssignableFrom(object.getClass())) {
            dump((HSequence) object);
        } else if (HAnnotation.class.isAssignableFrom(object.getClass())) {
            dump((HAnnotation) object);
        } else {
            throw new TinaException("Unknown object type :" + "can't write object " + object.getClass() +
                    " in the Tina file.");
        }
    }

    protected void dump(HSequence sequence) throws TinaException, IOException {
        // The sequence text is written without brace escaping. When it is longer than 60 chars,
        // writeString moves it to fresh lines of at most 60 chars each.
        writeString("sequence.data", NO_LINE_SIZE);
        writeString(" {" + END_OF_LINE, NO_LINE_SIZE);
        writeString(sequence.seqString(), 60);
        writeString(END_OF_LINE + " }" + END_OF_LINE, NO_LINE_SIZE);
    }

    protected void dump(HAnnotation feat) throws TinaException, IOException {
        writeString("sequence.data", NO_LINE_SIZE);
        writeString(" {" + END_OF_LINE, NO_LINE_SIZE);
        writeString(feat.seqString(), 60);
        writeString(END_OF_LINE + " }" + END_OF_LINE, NO_LINE_SIZE);
    }

    protected void dump(Interval interval) throws TinaException, IOException {
        writeString("sequence.data", NO_LINE_SIZE);
        writeString(" {" + END_OF_LINE, NO_LINE_SIZE);
        writeString(interval.seqString(), 60);
        writeString(END_OF_LINE + " }" + END_OF_LINE, NO_LINE_SIZE);
    }

    public void close() throws IOException {
        super.close();
    }
}

package geno.core.util.tina;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class GCTinaReader extends TinaReader {
    /**
     * Extension of the GCTina output files.
     */
    public static final String GCTINA_OUTPUT_EXTENSION = ".out";

    /**
     * Name of the GCTina File
     */
    private String fileName_;

    /**
     * The InputStream on the GCTina File
     */
    private FileInputStream inputFile_;

    /**
     * Creates a new gctina reader from a gctina file that resides in the specified path with
     * the name given by fileName.
     *
     * @param path       path where the gctina file should reside
     * @param fileName name of the Tina file.
     */
    public GCTinaReader(File path, String fileName) throws TinaException, IOException {
        this.fileName_ = fileName;
        // The stream is opened here and handed to setInput, which reads and checks the header at
        // once, so a file without the TINA1 header fails construction with TinaException.
        this.inputFile_ = new FileInputStream(new File(path, fileName));
        try {
            setInput(this.inputFile_);
        } catch (TinaException e) {
            this.inputFile_.close();
            throw e;
        }
    }

    public String getFileName() {
        return this.fileName_;
    }

    public void close() throws IOException {
        super.close();
    }
}

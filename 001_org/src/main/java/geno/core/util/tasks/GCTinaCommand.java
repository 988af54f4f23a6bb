package geno.core.util.tasks;

import geno.core.env.GCEnv;
import geno.core.util.tina.GCTinaReader;
import geno.core.util.tina.GCTinaWriter;
import geno.core.util.tina.TinaException;
import geno.core.util.tina.TinaRecord;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * <code>GCTinaCommand</code> is for executing scripts written in different languages, following the GC protocol:
 * <p>
 * The input and output of the script are Tina files kept in the temporary directory.
 * - the name is <script>
 * - input file is <name>.in and output file is <name>.out
 * </p>
 */

public class GCTinaCommand extends GCCommand {
	
private String 		writerTinaName_;
private	String		readerTinaName_;
private GCTinaWriter	writerTina_ = null;
private GCTinaReader	readerTina_ = null;
private String		progName_;
private	Map		paramMap_ = new HashMap(); 
private	List		dataList_ = new ArrayList();
private	Map			envMap_ = new HashMap(); 
private	String		errorMsg_ = null;

	public GCTinaCommand(String scriptName, String progName) throws CommandException, IOException, TinaException {
		
		super(scriptName);
		progName_ = progName; 
		
		createNewGCTinaWriter();
	}

	private void createNewGCTinaWriter() throws IOException, TinaException {
		
		// A reader left from an earlier run is closed so the new output name gets a fresh reader.
		if (readerTina_ != null) {
			readerTina_.close();
		}
		readerTina_ = null;

		writerTina_ = new GCTinaWriter(GCEnv.env().tmp(), getScriptName());
		writerTinaName_  = writerTina_.getFileName();

		// The output name is the input name with its trailing ".in" replaced by ".out", e.g.
		// "job.in" gives "job.out". This relies on the writer's name ending in ".in".
		String rootName = writerTinaName_.substring(0,writerTinaName_.length()-GCTinaWriter.GCTINA_INPUT_EXTENSION.length());
		readerTinaName_ = rootName + GCTinaReader.GCTINA_OUTPUT_EXTENSION;
		
	}

	private void createNewGCTinaReader() throws IOException, TinaException {

		readerTina_ = new GCTinaReader(GCEnv.env().tmp(), getOutputName());
	}
	
	public String getOutputName() {
		return readerTinaName_;
	}
	
	public String getInputName() {
		return writerTinaName_;
	}

	public GCTinaWriter getGCTinaWriter() {
		return writerTina_;
	}

	public GCTinaReader getGCTinaReader() throws IOException, TinaException {
		if (readerTina_ == null) {
				createNewGCTinaReader();
		}
		return readerTina_;
	}

	/**
	 *  Setup input params and data and write them in the input file
	 */	
	
	public void writeInput() throws CommandException {
	
		// Write the input file
		try {
			// The writer is cleared after each write, so a repeated execute starts a new input
			// file with new names.
			if (writerTina_ == null) {
				createNewGCTinaWriter();
			}

			if (progName_ != null) {
				getGCTinaWriter().write(new TinaRecord("program.name", progName_));
			}
			
			/* parameters */
			Iterator keys = paramMap_.keySet().iterator();
			
			while (keys.hasNext()) {
				String key = (String) keys.next();
				String value = (String) paramMap_.get(key);
				getGCTinaWriter().write(new TinaRecord(new StringBuffer("program.parameters.").append(key).toString(), value));
			}
			
			/* environment */
			keys = envMap_.keySet().iterator();
			
			while (keys.hasNext()) {
				String key = (String) keys.next();
				String value = (String) envMap_.get(key);
				getGCTinaWriter().write(new TinaRecord(new StringBuffer("program.environ.").append(key).toString(), value));
			}
						
			/* data */
			Iterator datas = dataList_.iterator();
			while (datas.hasNext()) {
				getGCTinaWriter().write(datas.next());
			}
			
			getGCTinaWriter().close();
			writerTina_ = null;
		
		} catch (TinaException e1) {
			throw new CommandException(e1.getMessage());
		} catch (IOException e1) {
			throw new CommandException(e1.getMessage());
		}

		// will do the rest on the readoutput
	}
	
	/**
	 * Read result from file
	 * @return status_ : task status 
	 */			
							
	public int readOutput(int status) throws CommandException {
	
		// A message left by an earlier run is dropped.
		errorMsg_ = null;
		try{
			Iterator rec = getGCTinaReader().records();
			String msgError = null;
			String strStatus = "unknown";
			boolean goOut = false;
			
			// Reading stops once status "ok" is known, or once both an error status and a message
			// are known. The check happens on the following record, which is read but ignored. A
			// message found before the status is kept too.
			while(rec.hasNext() && !goOut) {
				TinaRecord curRec = (TinaRecord)rec.next();
				if (strStatus.equals("ok")) {
					goOut = true;
					continue;
				}
				if (strStatus.equals("error") && (msgError != null) ) {
					goOut = true;
					continue;
				}
				if (curRec.getKey().equals("execution.status")) {

					// Any execution.status other than "0" counts as an error.
					if (!curRec.getValue().equals("0")) 
						strStatus = "error";
					else
						strStatus = "ok";
				} else if (curRec.getKey().equals("execution.errorMessage")) {
					msgError = curRec.getValue();
				}
			}
			
			// Only an explicit error status overrides the shell status with STATUS_ERROR. Without
			// an execution.status record, doAction's status is returned unchanged. errorMsg_ may
			// remain null if no message was found.
			if (!strStatus.equals("unknown") && !strStatus.equals("ok")) {
				errorMsg_ = msgError;
				status = STATUS_ERROR;
			}
			
		} catch (TinaException te) {
			throw new CommandException(te.getMessage());
		} catch (IOException ioe) {
			throw new CommandException(ioe.getMessage());
		}
		return status;
	}
	
	/**
	 * Get Error message generate by running the task
	 * @return error message
	 */	
	public String getError() {
		// A message from the output file takes precedence over the script's stderr text.
		if (errorMsg_ != null) {
			return errorMsg_;
		} else {
			return super.getError();
		}
	}
	
	
	/**
	 * Return result 
	 * @return result_ : iterator containing the result 
	 */			
	public Iterator getResult() {
		
		// Failures to open the output are reported as null rather than as an exception.
		try {
			GCTinaReader reader = getGCTinaReader();
			if (reader == null) {
				return null;
			}
			return reader.records();
		} catch (Exception e) {
			return null;
		}
	}
	/**
	 * Add a parameter to the Command
	 */		
	public void addParameter(String key, String param) {
		// A repeated key replaces the earlier value. Records are written in HashMap order, not in
		// the order they were added.
		paramMap_.put(key, param);
	}

	/**
	 * Add an environment to the Command
	 */		
	public void addEnviron(String key, String env) {
		envMap_.put(key, env);
	}
	
	/**
	 * Add the data to be run onto
	 */		
	public void setData(List data) {
		// The caller's list is kept as given, so changes made to it before execute are written.
		// Each element goes to the writer unchanged.
		dataList_ = data;
	}
	
	public void dispose() {
		try {
			// An input file still open is closed. If no reader exists, one is opened just to be
			// closed; errors while closing are ignored.
			if (writerTina_ != null) {
				writerTina_.close();
			}
			getGCTinaReader().close();
		} catch (IOException e) {
		} catch (TinaException ex) {
		}
	}
}

package geno.core.util.tasks;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintStream;

/**
 * ShellCommand is to execute a command on a shell(works on Operating System only )
 *
 */
public abstract class ShellCommand extends AbstractCommand {
	private 	String  shellCmd_;
	private 	OutputStream errorMsg_ 	= new ByteArrayOutputStream();
	int 		status_	= 0;
	
	/**
	 * With no command, setShellCmd must be called before doAction, or doAction throws
	 * CommandException.
	 */
	public ShellCommand() {
		this(null);
	}

	/**
	 * constructor with a command passed
	 */

	public ShellCommand(String shellCmd) {

		setShellCmd(shellCmd);
	}

	/**
	 * return the shellCommand
	 */
	
	public String getShellCmd() {
		return shellCmd_;
	}

	/**
	 * set the shellCommand
	 */
	
	public void setShellCmd(String shellCmd) {
		shellCmd_ = shellCmd;
	}

	/*
	 * do the action on the shell
	 * @return status_ : task status 
	 */		
	
	public int doAction() throws CommandException {
		String cmd = getShellCmd();
		
		if(cmd == null) {
			throw new CommandException("Shell command is not initialized");
		}
		
		try {
			
			// Runtime.exec(String) splits the line on whitespace and starts the program directly.
			// No shell interprets pipes, quotes or redirects.
			Process p = Runtime.getRuntime().exec(cmd);

			// Both output streams are drained on their own threads, so the child cannot stall on a
			// full pipe while waitFor blocks.
			ExecStreamManipulator esmError 	= 
							new ExecStreamManipulator(p.getErrorStream(), new PrintStream(errorMsg_)); 
			ExecStreamManipulator esmOutput = 
								new ExecStreamManipulator(p.getInputStream(), System.out);

			esmError.start();
			esmOutput.start();
			
			status_ = p.waitFor();
			// The captured text is complete only once both streams have been drained.
			esmError.join();
			esmOutput.join();
            
            //if exited correctly exitCode 0 otherwise -1

            if (status_!= 0) {
            	// Any nonzero exit code becomes STATUS_ERROR, so the original code is not kept.
            	status_ = STATUS_ERROR;
            }
		} catch(SecurityException e) {
			throw new CommandException(e.getMessage());
		} catch(InterruptedException e) {
			throw new CommandException(e.getMessage());
		} catch (IOException e) {
			throw new CommandException(e.getMessage());
		}
		
		return status_;
	}

	/*
	 * Get the error message if there is
	 * @return error message
	 */		
	
	public String getError() {
		// Captured stderr is returned only after a failed run; otherwise null.
		if(status_ == STATUS_ERROR) {
			return errorMsg_.toString();
		} else {
			return null;
		}
	}

	/**
	 *  ExecStreamManipulator is to manipulate the stream as it is launched in a command shell
	 *
	 */
   
	
   public class ExecStreamManipulator extends Thread
    {
        private InputStream isStream_i;
        private PrintStream  out_;
        
        
        public ExecStreamManipulator(InputStream isStream, PrintStream out) {
        	isStream_i 		 = isStream;
        	out_ 			 = out;
            
        }

        /**
         * Manipulate the stream
         */
        
        public void run() {
        	BufferedReader brBuff = null;
            /*
             * We use a BufferedReader to efficiently read the characters from
             * the stream
             */
          try {
                /*
                 * We read the result line by line and then append it to a StringBuffer
                 */
                StringBuffer sbLine 		= new StringBuffer();
                String		 sLine			= null;

                brBuff = new BufferedReader(new InputStreamReader(isStream_i));

                // readLine strips line terminators, and "\n" is added back. The whole text is
                // printed in one println after the stream ends, so nothing appears until the
                // process closes it.
                while ((sLine =  brBuff.readLine()) != null) {
                    sbLine.append(sLine + "\n");
                }

                out_.println(sbLine.toString()); // passing the error string to the related error stream
            } catch (IOException ex) {
                out_.println("An exception occurred when reading the output from the the external process\n"
                        + "The exception message was : \n" + ex.getMessage());
            } finally {
                try {
                	if (null != brBuff) brBuff.close();
                } catch (IOException ex) {
                }
            }
        }


    }
	
	
}

package geno.core.util.tasks;

import geno.core.env.GCEnv;

import java.io.File;

/**
 * <code>GCCommand</code> execute scripts written in different languages, following the
 * following protocol:
 * <p>
 * The script is launched through the GS_Shell_Starter located at <externals>/Scripts.
 * - the name is <script>
 * - and called with the environment directories, the port, <script> <input> <output>
 * </p>
 * @see geno.core.util.tina
 */

public abstract class GCCommand extends ShellCommand {
	
	/**
	 * Resolved once when the class loads, from the externals directory known at that moment.
	 */
	private final static String 			shellStartName_ = GCEnv.env().externals()+File.separator+"Scripts"+File.separator+"GS_Shell_Starter";
	private String					scriptName_;

	public GCCommand(String scriptName) {

		scriptName_	= scriptName;
	}

	public String getScriptName() {

		return scriptName_;
	}

	/**
	 * Writes the input and builds the shell command line
	 */			
	
	public void doBefore() throws CommandException {
	
		// The input file must be complete before doAction launches the script. In GCTinaCommand
		// this also fixes the input and output names used below.
		writeInput();
		
		// The starter reads its arguments by position: home, user home, data, user data,
		// externals, user externals, tmp, port, script, input, output. Parts are joined by single
		// spaces with no quoting, so no part may contain whitespace.
		String cmd = new StringBuffer(shellStartName_)
			.append(" ").append(GCEnv.env().home())
			.append(" ").append(GCEnv.env().user_home())
			.append(" ").append(GCEnv.env().data())
			.append(" ").append(GCEnv.env().user_data())
			.append(" ").append(GCEnv.env().externals())
			.append(" ").append(GCEnv.env().user_externals())
			.append(" ").append(GCEnv.env().tmp())
			.append(" ").append(GCEnv.env().port())
		
			.append(" ").append(getScriptName())
			.append(" ").append(getInputName())
			.append(" ").append(getOutputName()).toString();

		setShellCmd(cmd);

		
	}
	
	/**
	 * Read result from file
	 * @return status_ : task status 
	 */			
		
	public int doAfter(int status) throws CommandException {

		// Whatever readOutput returns becomes the result of execute.
		return readOutput(status);
	}
	
	public  abstract 	 void writeInput() throws CommandException;
	public  abstract String getInputName();	
	public  abstract int   readOutput(int status) throws CommandException;
	public  abstract String getOutputName();

}

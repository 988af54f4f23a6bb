/*
 * Hands out commands: each create call builds a new GCTinaCommand for the script, which opens its
 * input file in the temporary directory at once.
 */
package geno.core.util.tasks;

import geno.core.util.tina.TinaException;

import java.io.IOException;

public class CmdFactory {

	private CmdFactory(){
	}
	
	public static AbstractCommand create(String scriptName, String progName) throws CommandException, IOException, TinaException {
		return new GCTinaCommand(scriptName, progName);
	}
	
	public static AbstractCommand create(String scriptName) throws CommandException, IOException, TinaException {
		// With a null program name, no program.name record is written to the input file.
		return new GCTinaCommand(scriptName, null);
	}
}

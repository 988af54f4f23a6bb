package geno.core.env;

import java.io.File;

/**
 * These constants take the GCEnv values when GCPath is loaded, so they reflect the system
 * properties as read by the first GCEnv.env() call.
 */
public class GCPath {

	/**
	 *  Path of the system external software and data
	 */
	public final static 	File SYSTEM_EXTERNALS = GCEnv.env().externals();
	/**
	 * Path of the user defined external software and data
	 */	
	public final static 	File USER_EXTERNALS = GCEnv.env().user_externals();
	/**
	 * Path of the system data
	 */	
	public final static 	File SYSTEM_DATA = GCEnv.env().data();
	/**
	 * Path of the user data
	 */	
	public final static 	File USER_DATA = GCEnv.env().user_data();
	/**
	 * Path of the temporal usage
	 */	
	public final static 	File TMP = GCEnv.env().tmp();

}

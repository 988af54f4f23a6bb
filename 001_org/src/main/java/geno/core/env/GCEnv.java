package geno.core.env;

import java.io.File;

public class GCEnv {


	public final static String		PORT_NOT_DEFINED = "PORT_NOT_DEFINED";
	
	private	File 					home_ = new File("./");
	private	File 					data_ = new File("./");
	private	File 					externals_ = new File("./");
	private	File 					user_home_ = new File("./");
	private	File 					user_data_ = new File("./");
	private	File 					user_externals_ = new File("./");
	private File					tmp_ = new File("./");
	private String					port_ = PORT_NOT_DEFINED;
	private boolean					debug_ = false;
	private boolean					dev_ = false;
	
	private static GCEnv			gcEnv_ = null;
	

	/**
	 * Each directory defaults to "./", the working directory, unless its geno.* system property is
	 * set. Properties are read only here, once, so later changes to them are not seen.
	 */
	protected GCEnv() {
		if (System.getProperty("geno.home") != null) {
			home_ = new File(System.getProperty("geno.home"));
		}

		if(System.getProperty("geno.externals") != null) {
			externals_ = new File(System.getProperty("geno.externals"));
		}

		if (System.getProperty("geno.data") != null) {
			data_ = new File(System.getProperty("geno.data"));
		}
		
		if(System.getProperty("geno.user.home") != null) {
			user_home_ = new File(System.getProperty("geno.user.home"));
		}
		
		if(System.getProperty("geno.user.data") != null) {
			user_data_ = new File(System.getProperty("geno.user.data"));
		}

		if(System.getProperty("geno.user.externals") != null) {
			user_externals_ = new File(System.getProperty("geno.user.externals"));
		}
		
		if(System.getProperty("geno.tmp") != null) {
			tmp_ = new File(System.getProperty("geno.tmp"));
		}
		
		// Without geno.port the literal PORT_NOT_DEFINED stays as the port and is passed on to
		// scripts as their port argument.
		if(System.getProperty("geno.port") != null) {
			port_ = System.getProperty("geno.port");
		}

		// geno.dev and geno.debug are presence flags: any value, even "false", turns them on.
		if(System.getProperty("geno.dev") != null) {
			dev_ = true;
		}
	
		if(System.getProperty("geno.debug") != null) {
			debug_ = true;
		}
	}
	
	/**
	 * The instance is built on the first call, and its values then hold for the rest of the run.
	 */
	public static GCEnv env() {
		if (gcEnv_ == null) {
			gcEnv_ = new GCEnv();
		}
		return gcEnv_;
	}

	/**
	 * Returns system home directory(read-only).
	 * - Executable scripts are kept here.
	 */
	public File home() {
		return home_;
	}

	/**
	 * Returns system data directory
	 * - Initial Databases are kept here and
	 *   not expected to be modified by users.
	 */
	public File data() {
		return data_;
	}
	
	/**
	 * Returns system externals directory(read-only)(Externals)
	 * - All external software and data used by the system are
	 * kept here.
	 */
	public File externals() {
		return externals_;
	}
	/**
	 * Returns user home directory(read-only).(Home)
	 * - The customized executable scrit and varias local programs
	 * are kept here
	 */
	public File user_home() {
		return user_home_;
	}

	/**
	 *  Returns user data directory (read and write)
	 *  - New databases are kept here.
	 */
	public File user_data() {
		return user_data_;
	}

	/**
	 * Returns user externals directory(read-only) (Externals)
	 * - User installed external progrms at local user can be
	 * invoked from the Java Environment by use
	 */
	public File user_externals() {
		return user_externals_;
	}
	
	/**
	 * Returns apprecaition temporary directory(Tmp)
	 * - Temporary used files for communication with
	 *   external programs shall be kept here.
	 */
	public File tmp() {
		return tmp_;
	}


	/**
	 * Returns system port
	 */
	public String port() {
		return port_;
	}
	
	/**
	 * Returns debug flag - true means debug mode
	 * The debug flag should be true, if users want to use debug mode for
	 * the task monitoring.
	 */
	public boolean debug() {
		return debug_;
	}

	/**
	 * Returns develop or release flag - true means develop mode
	 * The develop flag should be false, if users want to run as the release mode
	 */
	public boolean dev() {
		return dev_;
	}
}

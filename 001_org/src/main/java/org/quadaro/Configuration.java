/*
 * Collects what ConfigParser reads from a config file: the file itself, a project name, a path
 * prefix, the knowledge sources and a table from domain keys to loaded classes. ksLib and
 * domainTable are public, and BlackboardShell reads them directly.
 */
package org.quadaro;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import org.briverix.model.KnowledgeSource;
import org.quadaro.parser.ParseException;

public class Configuration {

	private String pathPrefix = null;

	private File configFile = null;

	private String projectName = null;

	public List ksLib = new ArrayList();

	public Hashtable domainTable = new Hashtable();

	public void setConfigFile(File f) {
		this.configFile = f;
		System.out.println("Config file is set to : " + this.configFile);
	}

	public File getConfigFile() {
		return this.configFile;
	}

	public void addKS(KnowledgeSource ks) {
		this.ksLib.add(ks);
	}

	public void addDomain(String key, String className) throws ParseException {
		Class dclass = null;
		try {
			// A missing class becomes a ParseException naming it. A repeated key replaces the
			// earlier class. Hashtable rejects a null key with NullPointerException.
			dclass = Class.forName(className);
		} catch (ClassNotFoundException cnf) {
			throw new org.quadaro.parser.ParseException(
					"Class not found : " + className);
		}
		System.out.println("Register domain of type : " + key);
		this.domainTable.put(key, dclass);
	}

	public void setPathPrefix(String basedir) throws ParseException {
		// For ".", the prefix becomes the canonical parent directory of the config file; for
		// example, configs/a.xml resolves to the absolute path of its configs directory.
		// setConfigFile must run first, and a null basedir throws NullPointerException.
		if (basedir.equals(".")) {
			try {
				this.pathPrefix = configFile.getCanonicalFile().getParent();
				System.out.println("Path are now prefix with : "
						+ this.pathPrefix);
			} catch (IOException ee) {
				// IO and security failures while resolving the path are both rethrown as
				// ParseException.
				throw new ParseException(ee);
			} catch (SecurityException ee) {
				throw new ParseException(ee);
			}
		} else {
			System.out.println("Not yet implemented ;-).");
		}
	}

	public String getPathPrefix() {
		return this.pathPrefix;
	}

	public void setProjectName(String n) {
		this.projectName = n;
		System.out.println("Project name is : " + this.projectName);
	}

	public String getProjectName() {
		return this.projectName;
	}
}

package org.briverix.shell;

import org.briverix.hypothesis.HFile;
import org.briverix.model.Domain;
import org.briverix.model.KnowledgeSource;

/**
 * A file on disk, known by the folder it lies in and its name.
 */
public class BBX_File extends HFile {

	private String path = null;

	/**
	 * The knowledge is the file's name.
	 */
	public BBX_File(Domain home, KnowledgeSource creator, String path, String file) {
		super(file, home, creator);
		this.path = path;
	}

	public String getFile() {
		return (String) getKnowledge();
	}

	public void setFile(String file) {
		setKnowledge(file);
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public String toString() {
		return getFile();
	}

	public Object clone() {
		return new BBX_File(getDomainOrigin(), getKsCreator(), path, getFile());
	}
}

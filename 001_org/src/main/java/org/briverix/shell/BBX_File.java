package org.briverix.shell;

import org.briverix.hypothesis.HFile;
import org.briverix.model.Domain;
import org.briverix.model.KnowledgeSource;

/**
 * A file on disk, known by the folder it lies in and its name.
 */
public class BBX_File extends HFile {

	private String path = null;
	private String file = null;

	/**
	 * The knowledge is the file's name.
	 */
	public BBX_File(Domain home, KnowledgeSource creator, String path, String file) {
		super(file, home, creator);
		this.path = path;
		this.file = file;
	}

	public String getFile() {
		return file;
	}

	public void setFile(String file) {
		this.file = file;
		setKnowledge(file);
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public String toString() {
		return file;
	}

	public Object clone() {
		return new BBX_File(getDomainOrigin(), getKsCreator(), path, file);
	}
}

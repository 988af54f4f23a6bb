/*
 * Abstract hypothesis whose constructor forwards knowledge, home domain and creator to Hypothesis;
 * subclasses decide how a file string and a path string are stored.
 */
package org.briverix.hypothesis;

import org.briverix.model.Domain;
import org.briverix.model.Hypothesis;
import org.briverix.model.KnowledgeSource;

public abstract class HFile extends Hypothesis {
	public HFile(Object knowledge, Domain home, KnowledgeSource creator)
	{
		super(knowledge, home, creator);
	}
	public abstract String getFile();
	public abstract void setFile(String file);
	public abstract String getPath();
	public abstract void setPath(String path);
}

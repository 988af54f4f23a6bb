package org.briverix.hypothesis;

import java.util.List;

import org.briverix.model.Domain;
import org.briverix.model.Hypothesis;
import org.briverix.model.KnowledgeSource;

/**
 * A <code>Hypothesis</code> carrying a list of objects.
 * The Hypothesis internals defines accessors on this list.
 *
 */

public abstract class HSetOf extends Hypothesis {
	public HSetOf(Object knowledge, Domain home, KnowledgeSource creator)
	{
		super(knowledge, home, creator);
	}
	/**
	 * The list is reached only through these abstract accessors; subclasses choose how it is
	 * stored.
	 */
	public abstract List getList();
	public abstract void setList(List l);
}

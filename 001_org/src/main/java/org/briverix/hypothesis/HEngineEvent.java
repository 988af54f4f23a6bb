/*
 * Abstract hypothesis whose constructor hands knowledge, home domain and creator to Hypothesis;
 * subclasses decide how the Controller is stored and exposed.
 */
package org.briverix.hypothesis;

import org.briverix.model.Controller;
import org.briverix.model.Domain;
import org.briverix.model.Hypothesis;
import org.briverix.model.KnowledgeSource;

public abstract class HEngineEvent extends Hypothesis {
	public HEngineEvent(Object knowledge, Domain home, KnowledgeSource creator)
	{
		super(knowledge, home, creator);
	}
	public abstract Controller getController();
	public abstract void setController(Controller controller);
}

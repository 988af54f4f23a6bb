/*
 * Engine event hypothesis whose knowledge slot holds a Controller, which uses such events to mark
 * the start and end of a run.
 */
package org.briverix.shell;

import org.briverix.hypothesis.HEngineEvent;
import org.briverix.model.Controller;
import org.briverix.model.Domain;
import org.briverix.model.KnowledgeSource;

public class BBX_EngineEvent extends HEngineEvent {

	public BBX_EngineEvent(Object knowledge, Domain home, KnowledgeSource creator) {
		super(knowledge, home, creator);
	}

	public Controller getController() {
		// A knowledge value that is not a Controller throws ClassCastException.
		return (Controller)this.getKnowledge();
	}
	
	public void setController(Controller c) {
		this.setKnowledge(c);
	}

	public String toString() {
		return this.getController().toString();
	}
	
	public Object clone() {
		return null;
	}

}

package org.briverix.shell;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.briverix.model.Event;
import org.briverix.model.ModelObserver;
import org.briverix.model.ObservableEntity;

/**
 * Base of the observable entities of the shell: subclasses set curEvent, then call
 * notifyObservers, which hands it to every observer with this entity as the source.
 */
public abstract class ObserverPatternImpl implements ObservableEntity {
	private List observers = new ArrayList();
	protected Event curEvent = null;

	public void addObserver(ModelObserver o) {
		observers.add(o);
	}

	public void removeObserver(ModelObserver o) {
		observers.remove(o);
	}

	protected synchronized void notifyObservers() {
		Iterator i = observers.iterator();
		while (i.hasNext()) {
			ModelObserver o = (ModelObserver) i.next();
			o.update(this, curEvent);
		}
	}
}

/*
 * Extends the engine's rule set with copying into an array, iteration and a size.
 */
package org.briverix.model;

import java.util.Iterator;

import org.lanrovio.rete.RuleSet;

/**
 * "What's next doctor ?" ...
 */
public interface KsFarm  extends RuleSet {
	public Object[] toArray();
        public Iterator iterator();
        public int size();
}

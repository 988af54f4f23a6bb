/*
 * Keeps knowledge-source rules both in a list, for ordered iteration, and in a table keyed by rule
 * name. Adding a rule whose name is already present throws.
 */
package org.briverix.shell;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

import org.briverix.model.KsFarm;
import org.lanrovio.rete.Rule;

public class BBX_KSFarm extends ObserverPatternImpl implements KsFarm {

	private Hashtable ksTable = null;
	private List      ksList  = null;
	
	public BBX_KSFarm(List ks) {
	
		// The caller's list is kept by reference, so later addRule calls append to it.
		ksList = ks;
		ksTable = new Hashtable();
	
		Iterator it = ks.iterator();
		Rule cur = null;
		
		while(it.hasNext()) {
			
			cur = (Rule)it.next();
			
			// Names are checked in list order, so the first repeated name throws.
			if(ksTable.containsKey(cur.getRuleName())) {
				throw new RuntimeException("Id : " + cur.getRuleName() + " is already in use." + ks);
			}
			ksTable.put(cur.getRuleName(),cur);
			
		}
		
	}
	
	public BBX_KSFarm() {
		
		ksList = new ArrayList();
		ksTable = new Hashtable();
		
	}
	
	public void addRule(Rule ks) {
		
		String key = ks.getRuleName();
		
		if(ksTable.containsKey(key)) {
			throw new RuntimeException("Id : " + key + " is already in use." + ks);
		}
		
		ksTable.put(key,ks);
		
		ksList.add(ks);
		
		System.out.println("Farm will manage : " + key);
		
	}
	
	public List getRules() {
		return ksList;
	}

	public Object[] toArray() {
		return ksList.toArray();
	}

	public Iterator iterator() {
		return ksList.iterator();
	}

	public int size() {
		return 0;
	}
	
}

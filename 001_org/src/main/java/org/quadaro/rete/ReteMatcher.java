package org.quadaro.rete;

import org.briverix.model.KsFarm;
import org.briverix.model.PatternMatcher;
import org.lanrovio.rete.ReteNetwork;
import org.lanrovio.rete.util.Observer;

/**
 * Implementation of the interface <code>PatternMatcher</code> with a  
 * reified modified RETE matcher from LanroVio 
 * Here we simply call the methods of the Network without summing up
 * the network methods' signature...
 */
public class ReteMatcher implements PatternMatcher {
	
	/**
	 * The farm is kept as given; the network built from it is the only thing the other methods
	 * call.
	 */
	private KsFarm rules    = null;
	private ReteNetwork network = null;
	
	/**
	 * Build the reified network from KS/CU rule base
	 */
	public ReteMatcher(KsFarm farm) {
		rules   = farm;
		// The network is built here, but compiling the rules is the separate step in compile().
		network = new ReteNetwork(rules);
	}
	/**
	 * This matcher can be observed with a simple <code>Observer</code>
	 * This let you watch what happen inside the network
	 */
	public void addObserver(Observer o) {
		network.addObserver(o);
	}
	
	/**
	 * Remove an observer from this matcher.
	 */
	public void removeObserver(Observer o) {
		network.removeObserver(o);
	}
	
	/**
	 * Inject a new hypothesis, this hypothesis will be pushed through the
	 * network and will take part in matching process.
	 */
	public void newObject(String origin, Object data) throws RuntimeException {
		// Everything is passed straight to the network, so its exceptions reach the caller
		// unchanged.
		network.newObject(origin, data);
	}
	
	/**
	 * Retract a hypothesis, this hypothesis will be popped through 
	 * the network and will take part in matching process.
	 */
	public void delObject(String origin, Object data) throws RuntimeException {
		network.delObject(origin, data);
	}
	
	/**
	 * Replace an hypothesis, a combination of del/new object.
	 */
	public void muteObject(String origin, Object data) throws RuntimeException {
		// The network's own replace is used rather than delObject followed by newObject.
		network.muteObject(origin, data);
	}
	
	/**
	 * Rule base compilation
	 */
	public void compile() {
		network.compileRules();
	}

	/**
	 * Network representation in Graphviz format.
	 */
	public void dotFile() {
		network.toGraphvizFile();
	}
 }

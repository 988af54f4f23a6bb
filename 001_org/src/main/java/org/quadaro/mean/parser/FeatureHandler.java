package org.quadaro.mean.parser;

import java.util.Hashtable;

/**
 * Receives each finished feature. annot is that feature's table, and the parser starts a fresh
 * table afterwards.
 */
public interface FeatureHandler {

	/**
	 * Cette fonction est appelée par les Parseurs lorqu'ils disposent d'une
	 * position et d'un sens
	 * 
	 */
	public void featureReady(int from, int to, boolean sens,
			Hashtable annot);

}

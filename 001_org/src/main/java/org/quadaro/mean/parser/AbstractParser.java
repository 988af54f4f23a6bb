package org.quadaro.mean.parser;

import java.util.Hashtable;
import java.util.Iterator;

import org.quadaro.means.MeanException;

public abstract class AbstractParser {
	protected FeatureHandler hand;
	protected Iterator records;

	/**
	 * -1 means no position has been read yet. featureComplet puts these defaults back after every
	 * feature, so each feature starts empty.
	 */
	protected int from = -1;
	protected int to = -1;
	protected boolean sens = true;
	protected Hashtable annot = new Hashtable();

	/**
	 * 
	 * @param h
	 *            agregateur de features
	 * @param rec
	 *            enregistrements a parser
	 */
	public AbstractParser(FeatureHandler h, Iterator rec) {
		hand = h;
		records = rec;
	}

	/**
	 * Cette fonction doit etre appelée quand une feature est "complete" et
	 * "prete" a etre remontée à l'aggregator. Elle remet ensuite a zero
	 * from, to, sens et annot.
	 */
	public void featureComplet(int from, int to, boolean sens) {
		hand.featureReady(from, to, sens, annot);
		this.from = -1;
		this.to = -1;
		this.sens = true;
		// The handler was given the old table, so a new one is made rather than clearing it. This
		// leaves the handed-over table untouched.
		annot = new Hashtable();
	}

	/**
	 * Execute le parsage (A FAIRE PAR LES CLASSES ENFANTES)
	 */
	public abstract void parse() throws MeanException;
}

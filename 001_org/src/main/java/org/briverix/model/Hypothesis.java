package org.briverix.model;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 
 * If you want beauty use Knowledge, if you want to be ugly,
 *  use Object.
 * <br>
 * Hypothesis can be in the focus of attention or not, they 
 *  should notify their observers when they gain or lose focus of attention.
 */
public abstract class Hypothesis implements ObservableEntity{

	private Object knowledge = null;
	private Domain domainOrigin = null;
	private KnowledgeSource ksCreator = null;

	/**
	 * Knowledge, domain and creator are stored as given. Context later reads the domain's name.
	 */
	public Hypothesis(Object knowledge, Domain home, KnowledgeSource creator){
		 this.knowledge = knowledge;
		 domainOrigin = home;
		 ksCreator = creator;
	}
	
	/**
	 * @return the domain origin.
	 */
	public Domain getDomainOrigin() {
		return domainOrigin;
	}

	/**
	 * @param domainOrigin the domainOrigin to set
	 */
	public void setDomainOrigin(Domain domainOrigin) {
		this.domainOrigin = domainOrigin;
	}

	/**
	 * @return the stored knowledge (to use with audacity)
	 */
	public Object getKnowledge() {
		return knowledge;
	}

	/**
	 * @param knowledge the knowledge to set
	 */
	public void setKnowledge(Object knowledge) {
		this.knowledge = knowledge;
	}

	/**
	 * @return the KnowledgeSource creator
	 * 
	 */
	public KnowledgeSource getKsCreator() {
		return ksCreator;
	}

	
	/**
	 * @param ksCreator the ksCreator to set
	 */
	public void setKsCreator(KnowledgeSource ksCreator) {
		this.ksCreator = ksCreator;
	}
	
	/**
	 * this is to tell that the creation of Hypothesis
	 *  presents a deep copy of the data to ensure consistency
	 *  during a modelling process.
	 */
	public abstract Object clone();
	
	//curEvent is either null or gain.focus/lose.focus
	protected Event curEvent = null;
	
	
	//ugly bodge because of herit mutliple en java
	
	private List observers = new ArrayList();

	/**
	 * There is no duplicate check, so an observer added twice is notified twice. removeObserver
	 * drops one occurrence.
	 */
	public void addObserver(ModelObserver o){
	  observers.add(o);
	}
	
	public void removeObserver(ModelObserver o){
	  observers.remove(o);
	}
	
	/**
	 * Passes curEvent, which is null outside gainFocus and loseFocus. An observer that adds or
	 * removes observers during the call makes the iterator throw ConcurrentModificationException.
	 */
	protected synchronized void notifyObservers(){
	  Iterator i = observers.iterator();
	  while (i.hasNext()){
	    ModelObserver o = (ModelObserver)i.next();
	    o.update(this, curEvent);
	  }
	}
	
  /**
    * Advertise the observer that we have the focus of attention
    */
  public void gainFocus(){
    // The event exists only while observers run and is cleared afterwards. Its message is this
    // hypothesis.
    curEvent = new Event("gain.focus","controller",this);
    notifyObservers();
    curEvent = null;
  }

  /**
    * Advertise the observer that we have lost the focus of attention
    */
  public void loseFocus(){
    curEvent = new Event("lose.focus","contoller",this);
    notifyObservers();
    curEvent = null;
  }

	
}

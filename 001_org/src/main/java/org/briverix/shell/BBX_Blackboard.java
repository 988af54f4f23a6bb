/*
 * Keeps the named domains of a blackboard: the constructor instantiates each domain class from a
 * name-to-class table through its no-argument constructor, names it, points it back to this
 * blackboard and registers it, notifying observers with an object.add event each time. A domain is
 * reachable only if its name is both in the authorized list and in the container map; names join
 * that list only in the constructor, so a domain added later through addDomain is stored but not
 * found by lookupDomain or inspectDomain. Deletion removes it from the map only, leaving the name
 * listed.
 */
package org.briverix.shell;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Stack;

import org.briverix.model.Blackboard;
import org.briverix.model.Domain;
import org.briverix.model.Event;

public final class BBX_Blackboard  extends ObserverPatternImpl implements Blackboard{

    private Map domainCont_ = new HashMap();
    private ArrayList autorizedKeys_ = new ArrayList();
    private Stack eventBuff = new Stack();
    
    /**
     * Instantiates each declared domain class through its no-argument
     * constructor and registers it under its name.
     * 
     */
    public BBX_Blackboard(Hashtable domains) throws RuntimeException{
        // Hashtable key order is unspecified, so domains are created, and observers notified, in
        // no fixed order.
        Enumeration it = domains.keys();
        while ( it.hasMoreElements() ){            
            String name = (String)it.nextElement();
            autorizedKeys_.add(name);
            Class dom = (Class)domains.get(name);
 	        Class partypes[] = new Class[0];
            Constructor ct = null;
	    try {
                            // Any reflection failure, such as a class without a public no-argument
                            // constructor or a constructor that throws, aborts the whole
                            // construction as a RuntimeException.
                            ct = dom.getConstructor(partypes);
                        } catch (SecurityException e) {
                            throw new RuntimeException(e);
                        } catch (NoSuchMethodException e) {
                            throw new RuntimeException(e);
                        }            
            Object arglist[] = new Object[0];
            Domain retobj = null;
                        try {
                            retobj = (Domain)ct.newInstance(arglist);
                        } catch (IllegalArgumentException e1) {
                            throw new RuntimeException(e1);
                        } catch (InstantiationException e1) {
                            throw new RuntimeException(e1);
                        } catch (IllegalAccessException e1) {
                            throw new RuntimeException(e1);
                        } catch (InvocationTargetException e1) {
                            throw new RuntimeException(e1);
                        }

            retobj.setDomainName(name);
            retobj.setBlackboard(this);
            addDomain(name, retobj);
        }//while
                            
    }
        
    public boolean lookupDomain(String key){
        return autorizedKeys_.contains(key) && domainCont_.containsKey(key);
    }
 
    /**
    * 
    * @param key of the domain
    */
    public Domain inspectDomain(String key){
       Domain ret = null;     
       // An unknown or unlisted name raises the RuntimeException thrown by getContainer.
       ret = getContainer(key);
       if (ret != null) {
			   return ret;
       }
       throw new BBX_ShellException("Unautorized or undeclared domain");
    }
 
   /**
    * Registers the domain under the given name and notifies the observers.
    * 
    */
   public void addDomain(String key, Domain d){
   		domainCont_.put(key, d);
      curEvent = new Event("object.add",key,d);
      notifyObservers();
      curEvent = null;     
  }
 
	public void deleteDomain(String key){
		// Deleting an unknown key still notifies observers, with a null domain in the event.
		Domain domain = (Domain)domainCont_.get(key);
		domainCont_.remove(key);
      curEvent = new Event("object.del",key,domain);
      notifyObservers();
      curEvent = null;     
	}
 
   
   /**
    * The returned list is not a copy.
    * 
    * @return the names of the domains in the namespace
    */
    public List getNameSpace(){
        return autorizedKeys_;
    }
     
     private Domain getContainer(String type) throws RuntimeException{
        Domain ret = null;
        boolean nameExists = autorizedKeys_.contains(type);
        boolean containerExists =  domainCont_.containsKey(type);
           if (containerExists && nameExists ){          
                ret = (Domain)domainCont_.get(type) ;
                return ret;
           } 
        throw new RuntimeException(type+" : no such domain.");    
    }
     
      
    /**
     * Covers every stored domain, including ones added after construction whose names are not
     * listed.
     */
    public Iterator iterator(){
      return domainCont_.values().iterator();
    }

  public Stack getEventBuffer(){
    return eventBuff;
  }
     
}

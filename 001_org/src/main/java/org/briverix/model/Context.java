package org.briverix.model;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import org.lanrovio.rete.Sign;
import org.lanrovio.rete.util.Tuple;

/**
 * Context is not immutable, 
 *  but it is not wrong to clone it...
 * This class adds handy methods on the standard RETE tuple.
 */
public class Context extends Tuple{

  /**
   * Maps each domain name to a Vector of the hypotheses from that domain, in argument order.
   */
  private Map typeTable_;
  /**
   * Index i holds the domain name of the tuple element at position i, parallel to argValues_.
   */
  private ArrayList argNames_;
  private ArrayList argValues_;
  
  /**
   * constructor to use when you have an array of objects 
   * 
   * @param values
   */
  public Context(Object[] values) {
    // Every element must be a Hypothesis with a domain. The domain name is a Hashtable key, so it
    // cannot be null.
    super(values);
    typeTable_ = new Hashtable(values.length);
    argNames_ = new ArrayList(values.length);
    argValues_= new ArrayList(values.length);
    for (int i = 0; i < size(); i++){
      Hypothesis cur = (Hypothesis)get(i);
      String key = cur.getDomainOrigin().domainName();
      argNames_.add(key);
      argValues_.add(cur);
      // put this argument in the table
      if (!typeTable_.containsKey(key) ) {
        Vector hyps = new Vector(2);
        hyps.add(cur);
        typeTable_.put(key, hyps);
      } else {
        Vector hyps = (Vector)typeTable_.get(key);
        hyps.add(cur);
      }     
    }
  }

  /**
   * constructor to use when you have an array of objects in a list
   * @param values
   */
  public Context(List values) {
  	this(values.toArray());
  }

  /**
   * @param template
   * 
   * Removes RETE bookkeeping from Tuple 
   */
  public Context(Tuple template) {
    // The rule engine wraps each element in a Sign, so the signs are removed before the hypotheses
    // are indexed.
    this(unSign(template));
  }
  
  /**
   * 
   * @param tuple
   * @return fromTuple but not signed 
   */
  public static List unSign(Tuple tuple){
      // Each element must be a Sign. The result keeps the tuple order.
      List h = new ArrayList();
      for (int i = 0; i < tuple.size(); i++){
        Sign s = (Sign)tuple.get(i);
        h.add(s.value());
      }
      return h;
  }
  
  /**
   * 
   * @return a map associating to each type,
   *  the objects of this type present in the context
   */
  public Map getHypothesisMap(){
    // This is the internal map, so changes made through it affect this context.
    return typeTable_;
  }
  
  /*
   * @see org.lanrovio.rete.util.Tuple#clone()
   */
  public Object clone(){
  	// Rebuilds the name and type tables from the elements rather than sharing this context's
  	// tables.
  	return new Context(super.asArray());
  }
  
  /**
   * 
   * @return the names of the domains (without repetition)
   *  of the context you have created
   */
  public List getTypes(){
    // Key order follows the Hashtable, not the argument order.
    return new ArrayList(typeTable_.keySet());
  }

  public List getArgNames(){
    // A copy, so callers such as BBX_Agenda can reorder it without touching this context.
    return new ArrayList(argNames_);
  }
  
  public List getArgValues(){
    return new ArrayList(argValues_);
  }
   
  public String getArgNameAt(int i){
    return (String)argNames_.get(i);
   }
   
  public Object getArgValueAt(int i){
    return argValues_.get(i);
  }
  
}//Context

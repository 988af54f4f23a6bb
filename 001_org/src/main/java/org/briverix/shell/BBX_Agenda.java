package org.briverix.shell;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Stack;

import org.briverix.model.Agenda;
import org.briverix.model.Context;
import org.briverix.model.Event;
import org.briverix.model.KSAR;
import org.briverix.model.KnowledgeSource;
import org.lanrovio.rete.Predicate;
import org.lanrovio.rete.util.Cons;
import org.lanrovio.rete.util.Observer;
import org.lanrovio.rete.util.Tuple;

/**
 *  There is no notion of var in this blackboard, since take, put and remove
 * operations all rely on the content of the objects/
 * 
 * Warning: registering the agenda to an object pattern matcher should be done
 *  very carefully regarding what the tuples look like.
 * 
 */
public final class BBX_Agenda   extends ObserverPatternImpl  implements Agenda, Observer{

  /**
   * Holds one Stack per salience level, indexed by salience.
   */
  private Object[] shelf = new Object[MAX_SALIENCE];
  private int currentSalience = 0;
  private Stack queue = null;

  /**
   * Creates one stack per salience level and selects level 0.
   */
  public BBX_Agenda(){
    for (int i = 0; i < shelf.length; i++){
      shelf[i] = new Stack();
    } 
    // Selects level 0 so that queue is never null once construction ends.
    setCurrentSalienceTo(0);
  }

  public synchronized void setCurrentSalienceTo(int salience){
    if ((salience >= MAX_SALIENCE) || (salience < 0)){
      throw new RuntimeException("Can't set salience : value out of bounds :"+salience);
    }
    currentSalience = salience;
    queue = (Stack)shelf[currentSalience];
    //export update 
    for (int i = 0; i < queue.size(); i++){
      curEvent = new Event("object.add","agenda",(KSAR)queue.get(i));
      notifyObservers();
      curEvent = null;
    }
  }

  public synchronized int getCurrentSalience(){
    return currentSalience;
  }
	
  public synchronized void popKSAR(){
    // Popping an empty level does nothing.
    if(!queue.isEmpty()) {
      KSAR ret = (KSAR)queue.pop();
      //export update 
      curEvent = new Event("object.del","agenda",ret);
      notifyObservers(); 
      curEvent = null;
    }      
  }

  public synchronized void pushKSAR(KSAR ksar){
    if ((ksar.salience >= MAX_SALIENCE) || (ksar.salience < 0)){
      throw new RuntimeException("Can't get stack : KSAR salience out of bounds :"+ksar.salience);
    }
    // A KSAR goes to the level of its own salience, not the current one. Observers hear about it
    // only when that level is the visible one.
    Stack _queue = (Stack)shelf[ksar.salience];
    _queue.push(ksar);
    if (ksar.salience == currentSalience){
      //export update
      curEvent = new Event("object.add","agenda",ksar);
      notifyObservers(); 
      curEvent = null;     
    }
  }

  public synchronized KSAR peekKSAR(){
    if (!queue.isEmpty()){
      // LIFO, so the most recently pushed KSAR on the current level runs first. Observers get
      // object.run. An empty level throws instead.
      KSAR ret = (KSAR)queue.peek();
      curEvent = new Event("object.run","agenda",ret);
      notifyObservers(); 
      curEvent = null;
      return ret;
    }
    throw new RuntimeException("Agenda invalid access, stack is probably empty (saloience is "+currentSalience+")");
  }

  public Iterator iterator(){
    // Iterates the current level from bottom to top, so the oldest KSAR comes first.
    return queue.iterator();
  }

  public boolean empty(){
    return (queue.size() == 0);
  }

  /**
   * Doesn't do anything: the controller pulls KSAR from
   * the Agenda one by one
   */
  public void manageAgenda(){
  }

  public int size(){
    // Counts only the current salience level.
    return queue.size();	
  }
  
   /**
    * reorder the context so the order of the context matches the order of 
    * declaration of the predicates of the KS.
    * 
    * @param ks the current knwoledge source looked after
    * @param tuple context (which is the product of ks predicates)
    * @return the tuple with hypothesis in the same order as declaration of 
    *  conditions in the clauses of the rule
    */
  private final Context reorderContext_(KnowledgeSource ks, Context tuple){
    //leave the context untouched if an argument has no domain name
    List args = tuple.getArgNames();
    Iterator it = args.iterator();
    while(it.hasNext()){
      String s = (String)it.next();
      // Any argument whose domain name is null or "null" leaves the tuple in its matched order.
      if ((s == null) || ("null".equals(s))){
        return tuple;
      }
    }
    
    //makes the order 
    ArrayList order = new ArrayList();
    // Concatenates every predicate's prototype. The total count must not exceed the tuple size, or
    // args.get(i) goes out of range.
    it = ks.getPredicates().iterator();
    while (it.hasNext()){
      Predicate p = (Predicate)it.next();
      String[] proto = p.getPrototype();
      for (int i = 0; i < proto.length; i++){
        order.add(proto[i]);
      }
    }
    
    //reoder the args list
    List objs = Arrays.asList(tuple.asArray());
    // For example, prototypes [A,B] and [C] with args C,A,B become A,C,B at i=0 and A,B,C at i=1.
    // The search only looks forward and takes the first match, so arguments of the same type keep
    // their relative order.
    for (int i = 0; i < order.size(); i++){
      String look = (String)order.get(i);
      if (!look.equals(args.get(i))){
        //find correct pos
        for (int j = i+1; j < args.size(); j++){
          if (look.equals(args.get(j))){
            swap_(objs, i, j);
            swap_(args, i, j);
            break;
          }
        }//j
      }
    }
    
    //creates the tuple by reordering it...
    return new Context(objs);
  }
  
  
  private final void swap_(List list, int i, int j){
      Object tmp =  list.get(i);
      list.set(i,list.get(j));
      list.set(j,tmp);
  }

  
  /**
   *   WARNING : the Context var order sequence must match the declaration
   * order sequence of the predicates of the KnowledgeSource.
   * This is due to RETE's requirements regarding typing every context var
   * from the beginning of the arc
   */
  public void update(Object update){
    System.out.println("Rule Bang! : "+update);
    // The update must be a Cons whose car is the fired KnowledgeSource and whose cdr is a Tuple of
    // Signs.
    Cons pair  = (Cons)update;
    KnowledgeSource ks = (KnowledgeSource)pair.car();
    Context tuple = new Context((Tuple)pair.cdr());
    // Reordering must happen before the KSAR is built, because eval reads the arguments by
    // position.
    tuple = reorderContext_(ks, tuple);
    KSAR bang = new KSAR(ks,tuple); 
    System.out.println("Push ["+bang.getKS().getRuleName()+", salience="+bang.salience+"] in agenda");
        
    // Pushes onto the stack for the knowledge source's salience. A value outside 0 to 9 throws
    // here.
    pushKSAR(bang);
  }
  
}//Class def

/*
 * Runs a blackboard control loop. Each cycle first drains the blackboard's event stack into the
 * pattern matcher. If the agenda holds an activation, the cycle executes it and asserts the
 * resulting hypotheses into its knowledge source's destination domain. When the agenda is empty,
 * the cycle raises the agenda's salience by one level until it reaches Agenda.MAX_SALIENCE. solve
 * brackets the loop with atInit, which queues a begin engine event, and atExit, which queues an
 * end event and runs the loop again, while stepByStep runs one cycle per call.
 */
package org.briverix.shell;

import java.util.Iterator;
import java.util.List;
import java.util.Stack;

import org.briverix.model.Agenda;
import org.briverix.model.Blackboard;
import org.briverix.model.Controller;
import org.briverix.model.Domain;
import org.briverix.model.Event;
import org.briverix.model.Hypothesis;
import org.briverix.model.KSAR;
import org.briverix.model.KnowledgeSource;
import org.briverix.model.KsFarm;
import org.briverix.model.PatternMatcher;
import org.quadaro.Quadaro;
import org.quadaro.means.MeansUtil;

public final class BBX_Controller extends Controller {

	/**
	 * Set by atInit; stepByStep checks it so that atInit runs only on its first call.
	 */
	private boolean isRunning    = false;
	
    // message list
    private Stack              eStack        = null;

    private Agenda             queue         = null;
    // number of execution cycle
    private int                cycleCount    = 0;
    // clock start
    private long               tic           = 0;

    /**
     * Starts at 0, only grows and is never reset, so a later run begins at the level the previous
     * one ended on.
     */
    private int                currentSalience = 0;
    
    public BBX_Controller(Blackboard bb, KsFarm farm, PatternMatcher p, Agenda a) {

    	this.bb = bb;
        this.gathering = farm;
        this.matcher = p;
        this.queue = a;
        
        this.eStack = this.bb.getEventBuffer();
        
        // config
        this.queue.setCurrentSalienceTo(currentSalience);

    }
    
	public void solve() {
		// start the engine
		atInit();
		while(processStep()) {
			cycleCount++;
		}
		
		atExit();
		
	}

    /**
     * Returns false only when the agenda is empty and the raised salience reaches
     * Agenda.MAX_SALIENCE. With a limit of 3 and an agenda that stays empty, the first two calls
     * raise the salience 0 to 1 and 1 to 2 and return true, and the third reaches 3 and returns
     * false.
     */
    public boolean processStep() throws BBX_Exception {
        // first process event
        this.fireEvents();
        // Agenda not empty
        if(!queue.empty()) {
            queue.manageAgenda();
            // get KSAR but don't remove it now
            KSAR ksar = queue.peekKSAR();
            
            // The activation stays at the head of the agenda while its context runs and its
            // hypotheses are asserted, and it is popped only afterwards.
            Quadaro.gw.getNotifier().notify("Match pattern " + ksar.toString());

    		// execute
    		this.updateBlackboard(ksar.executeContext(),ksar.getKS());    

            // time to remove the KSAR
            queue.popKSAR();
            
            return true;
            
        } else { 
        	// increase current salience
            currentSalience ++;
            
        	if(currentSalience < Agenda.MAX_SALIENCE) {
                this.queue.setCurrentSalienceTo(currentSalience);
               	Quadaro.getNotifier().notify("Salience is now set to " + currentSalience);        		
               	return true;
           		
        	}
        }

		return false;

    }

	/**
	 * Runs a single cycle without reporting whether work remains, so the caller decides when to
	 * stop. On an empty agenda it raises and applies the salience while the value before raising
	 * is at most Agenda.MAX_SALIENCE.
	 */
	public void stepByStep() throws BBX_Exception {
		
		if(!isRunning) {
			atInit();
			isRunning = true;
		}
		
		// first process event
        this.fireEvents();
        // Agenda not empty
        if(!queue.empty()) {
            queue.manageAgenda();
            // get KSAR but don't remove it now
            KSAR ksar = queue.peekKSAR();
            
            Quadaro.gw.getNotifier().notify("Match pattern " + ksar.toString());

    		// execute
    		this.updateBlackboard(ksar.executeContext(),ksar.getKS());    

            // time to remove the KSAR
            queue.popKSAR();
            
        } else { 
        	if(currentSalience <= Agenda.MAX_SALIENCE) {
        		// increase current salience
 				this.queue.setCurrentSalienceTo(++currentSalience);
               	Quadaro.getNotifier().notify("Salience is now set to " + currentSalience);        		
       		
        	}
        }

	}
	
	
    /**
     * Casts each result to Hypothesis and asserts it into the destination domain, counting the
     * assertions for the log line. A null result list asserts nothing and reports 0.
     */
    private void updateBlackboard(List results, KnowledgeSource ks) {
    	
    	int updateCount = 0;
    	
    	if(results != null && ks != null) {
    		Domain dest = ks.getDestinationDomain();
    		
    		Iterator it = results.iterator();
    		Hypothesis cur = null;
    		
    		while(it.hasNext()) {
    			cur = (Hypothesis)it.next();
    			dest.assertHypothesis(cur);
    			updateCount ++;
    		}

    	} 

    	System.out.println("Domain " + ks.getDestinationDomain().domainName() + " got " + updateCount + " new Hypothesis");
    	
    }
    
    /**
     * Pops until the stack is empty, so the most recently pushed event is handled first. A type
     * other than "create" or "del" throws and leaves the remaining events on the stack.
     */
    private void fireEvents() {
        while(!eStack.empty()) {
            Event bbe = (Event)eStack.pop();
            
            if(bbe.getType().equals("create")) {
                matcher.newObject(bbe.getSource(), bbe.getMessage());
            } else if(bbe.getType().equals("del")) {
                matcher.delObject(bbe.getSource(),bbe.getMessage());
            } else {
                throw new RuntimeException("Event type have no handler:" + bbe);
            }
        }
    }
   
    // start the engine
    public void atInit() {

        // start the clock
        this.tic = System.currentTimeMillis();
        
        KnowledgeSource dummyKs = null;
                
        // The engine event carries this controller as its knowledge and has no creating knowledge
        // source. It is matched by the next fireEvents call, at the start of the first cycle.
        Hypothesis hbegin = new BBX_EngineEvent(this,bb.inspectDomain("null"),dummyKs);
        
        Event e = new Event("create","begin",hbegin);
   
        this.eStack.push(e);
                
        isRunning = true;
        
    }

    // this method contains the code that shuts the engine down
    public void atExit() {

        // The clock is read before the end event is processed, so the reported time spans from
        // atInit up to this point.
        long cur = System.currentTimeMillis();

        // control will be given back when there will be no more KS to activate

        KnowledgeSource dummyKs = null;
                
        Hypothesis hend = new BBX_EngineEvent(this,bb.inspectDomain("null"),dummyKs);
        
        Event e = new Event("create","end",hend);
        
        this.eStack.push(e);
         
        // process events
        fireEvents();

        // After solve the salience is already at the limit, so this loop only executes activations
        // produced by the end event and stops at the first empty agenda.
        while(processStep()) {
        	cycleCount++;
        }

        System.out.println("Execution completed (" + MeansUtil.getTimeString(cur - tic) + ")");
       	Quadaro.getNotifier().notify("Execution completed (" + MeansUtil.getTimeString(cur - tic) + ")");        		
        
    }

}

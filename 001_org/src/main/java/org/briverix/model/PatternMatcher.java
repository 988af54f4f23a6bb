/*
 * Front for the matching engine: compile it, then feed it typed objects as they are added, removed
 * or changed, and register Observer instances.
 */
package org.briverix.model;

import org.lanrovio.rete.util.Observer;

public interface PatternMatcher{
    public void compile();
       
    public void newObject(String type, Object obj);

    public void delObject(String type, Object obj);
 
    public void muteObject(String type, Object obj);
    
    public void addObserver(Observer o);
    public void removeObserver(Observer o);
}

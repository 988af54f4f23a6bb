package org.quadaro.swing;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.text.JTextComponent;

/**
 * The HypothesisInspector print the hypothesis using reflexive methods.
 */

public class HypothesisInspector {

    /**
     * The viewer is a text component.
     */
    private JTextComponent viewer = null;
    
    /**
     * The target is the object displayed by the inspector.
     */
    private Object target  = null;
    
    /**
     * Black listed methods.
     */
    private List blacklist = null;

    /**
     * Default constructor
     */
    public HypothesisInspector(Object t) {
        target = t;
        blacklist = new ArrayList();
        // Default black list...
        blacklist.add("getClass");
        blacklist.add("getDependencies");
        blacklist.add("getKnowledge");
    }
    
    /**
     * Constructor with a custom black list
     */
    public HypothesisInspector(Object t, List black) {
        target = t;
        // The given list is used as it is, so later changes to it change what is skipped.
        blacklist = black;
    }

    /** Return the viewer component */
    public JTextComponent getViewer() { return viewer; }
    
    /** Set viewer component */
    public void setViewer(JTextComponent component) { viewer = component; }
    
    /** Return target */
    public Object getTarget() { return target; }
    
    /** Set viewer target, this update the viewer canvas */
    public void setTarget(Object newTarget) {
        target = newTarget;
        String res = inspect();
        // A viewer must be set before setTarget, or this throws.
        viewer.setText(res);
        viewer.setCaretPosition(0);
    }
    
    /** Inspect the methods of the target */
    public String inspect() {
        if (target != null) {
            StringBuffer buffer = new StringBuffer();
            Method[] methods  = target.getClass().getMethods();
            for (int i=0; i < methods.length; i++) {
                String methodName = methods[i].getName();
                // Only public no-argument methods whose names begin with get are called; the order
                // of getMethods is unspecified, so output order can vary.
                if (methodName.startsWith("get") && methods[i].getParameterTypes().length == 0) {
                    try {
                        // This check is inside the try, so a null black list throws here, is
                        // caught, and every getter is skipped.
                        if (! blacklist.contains(methodName)) {
                            // Only getAnnotations itself gives a map.
                            if ("getAnnotations".equals(methodName)) {
                                Method m = methods[i];
                                Map items = (Map) m.invoke(target,null);
                                // If formatAnnot throws on a key or value that is not a String,
                                // nothing from it is appended, since the append happens only after
                                // it returns.
                                buffer.append(formatAnnot(items));
                            } else {
                                // substring(3) drops the get prefix; getName becomes Name = value.
                                buffer.append(methodName.substring(3)+" = "+methods[i].invoke(target, null)+"\n");
                            }
                        }
                    } catch (Exception ex) {
                        // method cannot be invoked in a getter way...
                    }
                }
            }
            return buffer.toString();
        } else {
            return "";
        }
    }
    
    /** Annotations are printed differently */
    public String formatAnnot(Map table) {
        // Keys and values are cast to String, so any other type throws ClassCastException to the
        // caller.
        StringBuffer buf = new StringBuffer();
        buf.append("\nAnnotations:\n");
        Set keys = table.keySet();
        Iterator it = keys.iterator();
        while(it.hasNext()) {
            String curKey = (String)it.next();            
            String val = (String)table.get(curKey);
            buf.append(curKey+":"+val+"\n");
        }
        buf.append("\n");
        return buf.toString();
    }
}

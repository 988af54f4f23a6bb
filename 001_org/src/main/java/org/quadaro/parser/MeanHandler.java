/*
 * Turns one task element inside actions into a Task appended to the current Pipeline. The class is
 * built through its public no-argument constructor. Each XML attribute is then passed as a single
 * String to the public method named attr plus that attribute name, matched without regard to case.
 * The element may hold no children, and its end tag hands events back to PipelineHandler.
 */
package org.quadaro.parser;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.Hashtable;

import org.quadaro.BlackboardShell;
import org.quadaro.Quadaro;
import org.quadaro.Pipeline;
import org.quadaro.Task;
import org.xml.sax.AttributeList;
import org.xml.sax.DocumentHandler;
import org.xml.sax.Locator;
import org.xml.sax.Parser;
import org.xml.sax.SAXParseException;

/**
 * Handles one task element inside actions; the tag name itself selects the Task class registered
 * in Quadaro.libMeans.
 */
class MeanHandler extends DefaultHandler {
	/**
	 * Pipeline of the enclosing knowledge source; receives the built Task through addMean.
	 */
	private Pipeline currentKS;

	public MeanHandler(
		DocumentHandler parentHandler,
		Parser parser,
		Locator locator,
		BlackboardShell project,
		Pipeline ks) {
		super(parentHandler, parser, locator, project);
		currentKS = ks;
	}

	public void init(String tag, AttributeList attrs) throws SAXParseException {

		String key, value;
		if (Quadaro.libMeans.containsKey(tag)) {
			try {
				Class cmeans = (Class) Quadaro.libMeans.get(tag);

				Class[] partypes = new Class[0];
				Constructor ct = cmeans.getConstructor(partypes);

				Object[] arglist = new Object[0];
				Task retobj = (Task) ct.newInstance(arglist);
				
				// list available methods
				Method methlist[] = cmeans.getMethods();
				Hashtable setableMethods = new Hashtable();
				for (int i = 0; i < methlist.length; i++) {
					Method current = methlist[i];
					String mname = current.getName();
					// Keys drop the attr prefix and are lowercased, so attrDelay and attrdelay
					// both map to "delay". Whichever of the two comes last in getMethods order
					// replaces the other.
					if (mname.startsWith("attr")) {
						String key2 = mname.substring("attr".length());
						setableMethods.put(key2.toLowerCase(), current);
					}
				}
				for (int i = 0; i < attrs.getLength(); i++) {
					key = attrs.getName(i);
					value = attrs.getValue(i);
					// Because matching ignores case, Delay="3" calls attrDelay("3"). Attributes
					// with no matching method are skipped without error.
					if (setableMethods.containsKey(key.toLowerCase())) {
						Method m =
							(Method) setableMethods.get(key.toLowerCase());

						Object[] args = new Object[1];
						args[0] = value;
						m.invoke(retobj, args);
					}
				}
				currentKS.addMean(retobj);
			} catch (Throwable e) {
				throw new SAXParseException(
						 "Failed to invoke : \"" + tag + "\"", locator);
			}
		} else
			throw new SAXParseException(
				 "Unknown mean \"" + tag + "\"",
				locator);
	}
}

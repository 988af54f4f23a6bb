/*
 * Builds one Pattern from a pattern element and adds it to the current Pipeline. Attributes are
 * read under literal names: id names the pattern, select picks an optional condition class, and
 * from lists comma-separated types that become pattern variables. The element may hold no
 * children, and its end tag hands events back to ConditionHandler.
 */
package org.quadaro.parser;

import org.briverix.conditions.ContextCondition;
import org.briverix.model.Pattern;
import org.lanrovio.rete.Predicate;
import org.quadaro.BlackboardShell;
import org.quadaro.Quadaro;
import org.quadaro.Pipeline;
import org.xml.sax.AttributeList;
import org.xml.sax.DocumentHandler;
import org.xml.sax.Locator;
import org.xml.sax.Parser;
import org.xml.sax.SAXParseException;

class PatternHandler extends DefaultHandler {
	private Pipeline currentKS = null;
	/**
	 * Declared as Predicate, a type Pattern is assignable to; holds the single pattern this
	 * handler builds.
	 */
	private Predicate pattern=null;

	public PatternHandler(
		DocumentHandler parentHandler,
		Parser parser,
		Locator locator,
		BlackboardShell project,
		Pipeline ks) {
		super(parentHandler, parser, locator, project);
		this.currentKS = ks;
	}

	public void init(String tag, AttributeList attrs) throws SAXParseException {
		String key, value, precond = null, vars = null,name=null;
		for (int i = 0; i < attrs.getLength(); i++) {
			key = attrs.getName(i);
			value = attrs.getValue(i);
			if (key.equals("select"))
				precond = value;
			else
			if (key.equals("id")) {
				name=value;
				System.out.println(" [+] build pattern:"+name);
			} else if (key.equals("from"))
				vars = value;
			else
				throw new SAXParseException(
					"Unexpected attribut \"" + key + "\"",
					locator);
		}
		ContextCondition cond = null;
		// select is optional, and without it the Pattern gets a null condition. When given, it
		// must name a class in Quadaro.libConds with a no-arg constructor.
		if (precond != null) {
			Class tClass = (Class) Quadaro.libConds.get(precond);
			if (tClass == null) {
				throw new SAXParseException(
					"Can't instanciate Trigger=\"" + precond + "\"",
					locator);
			} else {
				try {
					cond = (ContextCondition) tClass.newInstance();
					System.out.println("  - add condition "+tClass.getName());
				} catch (InstantiationException ie) {
					throw new SAXParseException(
						"Can't create \"" + precond + "\"",
						locator);
				} catch (IllegalAccessException ia) {
					throw new SAXParseException(
						"Can't create \"" + precond + "\"",
						locator);
				}
			}
		}
		
		// The id check runs after the condition is built, so a bad select is reported before a
		// missing id.
		if (name == null) {
			throw new SAXParseException(
				"KS definition aborted : missing name " + currentKS.getRuleName(),
				locator);
		}
		
		pattern=new Pattern(name, cond);
		
		if (vars != null) {
			// Splits on commas without trimming. from="Order,Item" adds Order and Item, while
			// "Order, Item" adds " Item" with its leading space, and "a,,b" adds an empty string
			// between them.
			String[] types = vars.split(",");
			for (int i = 0; i < types.length; i++){
				pattern.addVar(types[i]);
				System.out.println("  - add type "+types[i]);
			}
		} else {
			throw new SAXParseException(
				"KS definition aborted : missing expected types in " + currentKS.getRuleName(),
				locator);
		}
		// The Pipeline collects patterns from every pattern element of the source, in document
		// order.
		currentKS.addPredicate(pattern);
		System.out.println(" -> "+currentKS);
	}
}

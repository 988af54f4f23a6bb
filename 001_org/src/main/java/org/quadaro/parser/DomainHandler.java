/*
 * Registers one blackboard domain from a child of blackboard, whatever its tag. The domain and as
 * attributes are both required and passed to addDomain. The element may hold no children, and its
 * end tag hands events back to BlackboardHandler.
 */
package org.quadaro.parser;

import org.quadaro.BlackboardShell;
import org.xml.sax.AttributeList;
import org.xml.sax.DocumentHandler;
import org.xml.sax.Locator;
import org.xml.sax.Parser;
import org.xml.sax.SAXParseException;

class DomainHandler extends DefaultHandler {
	public DomainHandler(
		DocumentHandler parentHandler,
		Parser parser,
		Locator locator,
		BlackboardShell project) {
		super(parentHandler, parser, locator, project);
	}

	/**
	 * For example, domain="raw" as="Raw" calls addDomain("raw", "Raw"); any other attribute aborts
	 * the parse.
	 */
	public void init(String tag, AttributeList attrs) throws SAXParseException {

		String vkey = null;
		String className = null;
		String isFramed = null;
		String key;
		String value;

		for (int i = 0; i < attrs.getLength(); i++) {
			key = attrs.getName(i);
			value = attrs.getValue(i);

			if (key.equals(Keywords.ATTR_BB_LEVEL_MNEMO))
				vkey = value;
			else if (key.equals(Keywords.ATTR_BB_LEVEL_TYPE))
				className = value;
			else
				throw new SAXParseException(
					"Unexpected attribut \"" + key + "\"",
					locator);
		}

		if (vkey == null || className == null) {
			throw new SAXParseException(
				"Uncomplet definition of domain",
				locator);
		}
		project.getConfig().addDomain(
			vkey,
			className
		);
	}
}

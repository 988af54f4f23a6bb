/*
 * Handles a conditions element inside a knowledge source. Each pattern child gets its own
 * PatternHandler, bound to the same Pipeline, and any other child tag aborts parsing. The
 * inherited endElement gives events back to the KSHandler when conditions closes.
 */
package org.quadaro.parser;

import org.quadaro.BlackboardShell;
import org.quadaro.Pipeline;
import org.xml.sax.AttributeList;
import org.xml.sax.DocumentHandler;
import org.xml.sax.Locator;
import org.xml.sax.Parser;
import org.xml.sax.SAXParseException;

class ConditionHandler extends DefaultHandler {
	/**
	 * Pipeline built by the enclosing KSHandler; the patterns parsed below are added to it.
	 */
	private Pipeline currentKS = null;

	public ConditionHandler(
		DocumentHandler parentHandler,
		Parser parser,
		Locator locator,
		BlackboardShell project,
		Pipeline ks) {
		super(parentHandler, parser, locator, project);
		this.currentKS = ks;
	}

	public void init(String tag, AttributeList attrs) throws SAXParseException {
	}

	public void startElement(String tag, AttributeList attrs)
		throws SAXParseException {
		if (tag.equals(Keywords.TAG_DEF_KS_SELECT)) {
			handlePattern(tag, attrs);
		}
		else {
			throw new SAXParseException(
				"Unexpected tag  \"" + tag + "\"",
				locator);
		}
	}

	private void handlePattern(String name, AttributeList attrs)
		throws SAXParseException {
		new PatternHandler(this, parser, locator, project, currentKS).init(
			name,
			attrs);
	}
}

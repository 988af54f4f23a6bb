/*
 * Receives the document's first element, which must be config, and hands it to a ConfigHandler;
 * any other root tag aborts parsing. It has no parent, so it sits at the bottom of the handler
 * stack.
 */
package org.quadaro.parser;

import org.quadaro.BlackboardShell;
import org.xml.sax.AttributeList;
import org.xml.sax.DocumentHandler;
import org.xml.sax.Locator;
import org.xml.sax.Parser;
import org.xml.sax.SAXParseException;

class RootHandler extends DefaultHandler {
	public RootHandler(
		DocumentHandler parentHandler,
		Parser parser,
		Locator locator,
		BlackboardShell project) {
		super(parentHandler, parser, locator, project);
	}

	public void startElement(String tag, AttributeList attrs)
		throws SAXParseException {
		if (tag.equals(Keywords.TAG_DEF_PROJECT)) {
			new ConfigHandler(this, parser, locator, project).init(
				tag, attrs);
		}
		else {
			throw new SAXParseException(
				"Opening tag is missing ?"
					+ Keywords.TAG_DEF_PROJECT,
				locator);
		}
	}
}

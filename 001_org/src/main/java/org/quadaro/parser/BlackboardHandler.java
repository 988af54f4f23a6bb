/*
 * Handles the blackboard element. Each child element, whatever its tag, goes to a new
 * DomainHandler, which registers one domain. Closing the blackboard element calls
 * project.initBlackboard() and then hands events back to the parent handler.
 */
package org.quadaro.parser;

import org.quadaro.BlackboardShell;
import org.xml.sax.AttributeList;
import org.xml.sax.DocumentHandler;
import org.xml.sax.Locator;
import org.xml.sax.Parser;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

class BlackboardHandler extends DefaultHandler {
	public BlackboardHandler(
		DocumentHandler parentHandler,
		Parser parser,
		Locator locator,
		BlackboardShell project) {
		super(parentHandler, parser, locator, project);
	}

	public void init(String tag, AttributeList attrs) throws SAXParseException {
	}

	public void startElement(String name, AttributeList attrs)
		throws SAXParseException {
		handleLevel(name, attrs);
	}

	private void handleLevel(String name, AttributeList attrs)
		throws SAXParseException {
		new DomainHandler(this, parser, locator, project).init(name, attrs);
	}

	/**
	 * Only the blackboard's own end tag arrives here. Each child's end tag is taken by its
	 * DomainHandler, which then hands events back to this handler.
	 */
	public void endElement(String name) throws SAXException {
		project.initBlackboard();

		parser.setDocumentHandler(parentHandler);
	}
}

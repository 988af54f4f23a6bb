/*
 * Handles the controller element. Init prints a marker line, and the inherited startElement
 * rejects any child, so the element must be empty; its end tag hands events back to ConfigHandler.
 */
package org.quadaro.parser;

import org.quadaro.BlackboardShell;
import org.xml.sax.AttributeList;
import org.xml.sax.DocumentHandler;
import org.xml.sax.Locator;
import org.xml.sax.Parser;
import org.xml.sax.SAXParseException;

class ControlHandler extends DefaultHandler {
	public ControlHandler(
		DocumentHandler parentHandler,
		Parser parser,
		Locator locator,
		BlackboardShell project) {
		super(parentHandler, parser, locator, project);
	}

	public void init(String tag, AttributeList attrs) throws SAXParseException {
		System.out.println("[Controller]");
		String key;
		String value;
		for (int i = 0; i < attrs.getLength(); i++) {
			key = attrs.getName(i);
			value = attrs.getValue(i);
		}
	}

}

/*
 * Base for every handler in this parser. The constructor makes the new handler the parser's
 * document handler, and endElement gives events back to parentHandler, so the handlers form a
 * stack that follows the element nesting. Unless a subclass overrides them, child elements and
 * non-blank text are rejected at the locator position.
 */
package org.quadaro.parser;

import org.quadaro.BlackboardShell;
import org.xml.sax.AttributeList;
import org.xml.sax.DocumentHandler;
import org.xml.sax.HandlerBase;
import org.xml.sax.Locator;
import org.xml.sax.Parser;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

public class DefaultHandler extends HandlerBase {
	protected DocumentHandler parentHandler;
	protected Parser parser;
	protected Locator locator;
	protected BlackboardShell project;

	public DefaultHandler(
		DocumentHandler parentHandler,
		Parser parser,
		Locator locator,
		BlackboardShell project) {
		this.parentHandler = parentHandler;
		this.parser = parser;
		this.locator = locator;
		this.project = project;
		// A handler must therefore be built when its element starts, so that it receives that
		// element's children next.
		parser.setDocumentHandler(this);
	}

	/**
	 * Keeps the parser's locator, which the handlers built from this one are handed on.
	 */
	public void setDocumentLocator(Locator locator) {
		this.locator = locator;
	}

	public void characters(char[] buf, int start, int end)
		throws SAXParseException {
		parser.setDocumentHandler(this);

		// The third argument is a character count, so this is the chunk SAX delivered; whitespace
		// between tags trims to empty and passes.
		String s = new String(buf, start, end).trim();
		if (s.length() > 0)
			throw new SAXParseException(
				"Don't known what to do with\"" + s + "\"",
				locator);
	}

	public void startElement(String tag, AttributeList attrs)
		throws SAXParseException {
		throw new SAXParseException(
			"Don't known what to do with \"" + tag + "\"",
			locator);
	}

	public void endElement(String name) throws SAXException {
		parser.setDocumentHandler(parentHandler);
	}
}

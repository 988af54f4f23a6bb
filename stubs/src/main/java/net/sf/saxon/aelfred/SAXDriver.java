/*
 * Stand-in for the AElfred SAX driver: no registry serves it. It hands the parsing on to the
 * JDK's own SAX parser.
 */
package net.sf.saxon.aelfred;

import java.io.IOException;
import java.util.Locale;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.DTDHandler;
import org.xml.sax.DocumentHandler;
import org.xml.sax.EntityResolver;
import org.xml.sax.ErrorHandler;
import org.xml.sax.InputSource;
import org.xml.sax.Parser;
import org.xml.sax.SAXException;

/**
 * A SAX 1 parser. The document handler may be changed while a document is parsed; the next
 * event goes to the new one.
 */
public class SAXDriver implements Parser {

	private final Parser parser;

	public SAXDriver() {
		try {
			parser = SAXParserFactory.newInstance().newSAXParser().getParser();
		} catch (ParserConfigurationException | SAXException e) {
			throw new IllegalStateException("No SAX parser in this JDK", e);
		}
	}

	public void setLocale(Locale locale) throws SAXException {
		parser.setLocale(locale);
	}

	public void setEntityResolver(EntityResolver resolver) {
		parser.setEntityResolver(resolver);
	}

	public void setDTDHandler(DTDHandler handler) {
		parser.setDTDHandler(handler);
	}

	public void setDocumentHandler(DocumentHandler handler) {
		parser.setDocumentHandler(handler);
	}

	public void setErrorHandler(ErrorHandler handler) {
		parser.setErrorHandler(handler);
	}

	public void parse(InputSource source) throws SAXException, IOException {
		parser.parse(source);
	}

	public void parse(String systemId) throws SAXException, IOException {
		parser.parse(systemId);
	}
}

/*
 * Parses a configuration XML file into a BlackboardShell with a SAX1 parser whose class comes from
 * Resource.getDriver. RootHandler is installed first. From there each handler installs its
 * children and restores its parent, so the element nesting decides which handler receives each
 * event. Failures surface as ParseException, carrying the file name, line and column when the SAX
 * error has a position.
 */
package org.quadaro.parser;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;

import org.quadaro.BlackboardShell;
import org.quadaro.Resource;
import org.xml.sax.InputSource;
import org.xml.sax.Locator;
import org.xml.sax.Parser;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

public class ConfigParser {
	private Parser parser;
	private File kFile;
	/**
	 * Never assigned here, so RootHandler starts with a null locator and takes whatever the parser
	 * passes to setDocumentLocator.
	 */
	private Locator locator;
	private BlackboardShell project;

	public ConfigParser(File kFile, BlackboardShell project) {
		this.project = project;
		this.kFile = kFile;
	}

	public void parse() throws ParseException {
		try {
			parser = getParser();
			parser.setDocumentHandler(
				new RootHandler(null, parser, locator, project));

			System.out.println("parsing XML( " + kFile + ")...");
			FileReader reader = new FileReader(kFile);
			try {
				parser.parse(new InputSource(reader));
			} finally {
				reader.close();
			}
		} catch (SAXParseException exc) {
			Location location =
				new Location(
					kFile.toString(),
					exc.getLineNumber(),
					exc.getColumnNumber());
			Throwable t = exc.getException();

			if (t instanceof ParseException) {
				ParseException be = (ParseException) t;

				if (be.getLocation() == Location.UNKNOWN_LOCATION)
					be.setLocation(location);

				throw be;
			} else {
				throw new ParseException(exc.getMessage(), t, location);
			}
		} catch (SAXException exc) {
			Throwable t = exc.getException();

			if (t instanceof ParseException)
				throw (ParseException) t;
			else
				throw new ParseException(exc.getMessage(), t);
		} catch (FileNotFoundException exc) {
			throw new RuntimeException(
				"File \"" + kFile.toString() + "\" not found");
		} catch (java.io.IOException exc) {
			throw new RuntimeException(
				"Can't read config (file readable ?)  ",
				exc);
		}
	}

	/**
	 * Builds the configured SAX driver through its no-argument constructor, turning each listed
	 * failure into a ParseException that names the class. If getDriver itself failed, that name
	 * prints as null.
	 */
	private Parser getParser() {
		Parser ret = null;
		Class parserClass = null;

		try {
			parserClass = Resource.getDriver(Resource.DEFAULT_SAX_IPLM);
			ret = (Parser) parserClass.newInstance();

			return ret;
		} catch (ClassNotFoundException cnfe) {
			throw new ParseException(
				"Can't create Parser: SAX driver not found " + parserClass);
		} catch (IllegalAccessException iae) {
			throw new ParseException(
				"Can't create Parser: " + parserClass);
		} catch (InstantiationException ie) {
			throw new ParseException(
				"Can't create Parser: " + parserClass);
		} catch (NoSuchMethodError nsm) {
			throw new ParseException(
				"Can't create Parser: " + parserClass);
		}
	
	}
}

/*
 * Handles an actions element. Every child element, whatever its tag, goes to a new MeanHandler
 * that adds one Task to the shared Pipeline. The inherited endElement gives events back to
 * KSHandler when actions closes.
 */
package org.quadaro.parser;

import org.quadaro.BlackboardShell;
import org.quadaro.Pipeline;
import org.xml.sax.AttributeList;
import org.xml.sax.DocumentHandler;
import org.xml.sax.Locator;
import org.xml.sax.Parser;
import org.xml.sax.SAXParseException;

class PipelineHandler extends DefaultHandler {
	private Pipeline currentKS = null;

	public PipelineHandler(
		DocumentHandler parentHandler,
		Parser parser,
		Locator locator,
		BlackboardShell project,
		Pipeline ks) {
		super(parentHandler, parser, locator, project);
		this.currentKS = ks;
	}

	public void init(String tag, AttributeList attrs) throws SAXParseException {

		for (int i = 0; i < attrs.getLength(); i++) {
			String attributName = attrs.getName(i);
			String attributeValue = attrs.getValue(i);
		}
	}

	/**
	 * No tag is rejected here; MeanHandler fails on tags absent from Quadaro.libMeans.
	 */
	public void startElement(String tag, AttributeList attrs)
		throws SAXParseException {
		handleMeans(tag, attrs);
	}

	private void handleMeans(String name, AttributeList attrs)
		throws SAXParseException {
		new MeanHandler(this, parser, locator, project, currentKS).init(
			name,
			attrs);

	}
}

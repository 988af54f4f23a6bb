/*
 * Builds one knowledge source from a source element. Init creates a Pipeline from the attributes,
 * conditions children add patterns to it through ConditionHandler, and actions children add tasks
 * through PipelineHandler. The source end tag then registers the Pipeline with the config. The
 * Pipeline is shared with these child handlers: it exists before any child runs and is complete
 * only at endElement.
 */
package org.quadaro.parser;

import org.quadaro.BlackboardShell;
import org.quadaro.Pipeline;
import org.xml.sax.AttributeList;
import org.xml.sax.DocumentHandler;
import org.xml.sax.Locator;
import org.xml.sax.Parser;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

class KSHandler extends DefaultHandler {
	/**
	 * Created in init and handed to every child handler. An init failure throws, which ends the
	 * parse before any child can see it.
	 */
	private Pipeline thisks = null;

	public KSHandler(
		DocumentHandler parentHandler,
		Parser parser,
		Locator locator,
		BlackboardShell project) {
		super(parentHandler, parser, locator, project);
	}

	/**
	 * create and name are required and checked in that order, so a source missing both reports
	 * Assert missing. salience defaults to "0".
	 */
	public void init(String tag, AttributeList attrs) throws SAXParseException {
		String name = null;
		String description = Keywords.INFOS_WARN;
		String assertedType = null;
		String color = null;
		String salience = "0";
		String key;
		String value;

		for (int i = 0; i < attrs.getLength(); i++) {
			key = attrs.getName(i);
			value = attrs.getValue(i);

			if (key.equals(Keywords.ATTR_KS_NAME)) {
				name = value;
			} else if (key.equals(Keywords.ATTR_KS_DESC))
				description = value;
			else if (key.equals(Keywords.ATTR_KS_ASSERT))
				assertedType = value;
			else if (key.equals(Keywords.ATTR_KS_SALIENCE))
				salience = value;
			else
				throw new SAXParseException(
					"Unexpected attribut \"" + key + "\"",
					locator);
		}
		if (assertedType == null)
			throw new SAXParseException("Assert missing", locator);

		if (name == null)
			throw new SAXParseException("Id missing", locator);

		System.out.println("Declare KS :" + name);

		thisks = new Pipeline(project);
		thisks.setDestination(assertedType);
		// salience must parse as a decimal int: "5" sets 5, "-2" sets -2, and "high" aborts with
		// Bad salience.
		try {
			thisks.setSalience(Integer.parseInt(salience));
		} catch (NumberFormatException e) {
			throw new SAXParseException("Bad salience " + salience, locator);
		}
		thisks.setRuleName(name);
	}

	/**
	 * conditions and actions may repeat and come in either order; all of them feed the same
	 * Pipeline.
	 */
	public void startElement(String tag, AttributeList attrs)
		throws SAXParseException {
		if (tag.equals(Keywords.TAG_DEF_KS_VAR_LIST))
			handleVarList(tag, attrs);
		else if (tag.equals(Keywords.TAG_DEF_KS_PIPELINE))
			handlePipeline(tag, attrs);

		else
			throw new SAXParseException(
				"Unexpected TAG=" + tag,
				locator);
	}

	private void handleVarList(String name, AttributeList attrs)
		throws SAXParseException {
		new ConditionHandler(this, parser, locator,project,thisks).init(
			name,
			attrs);
	}

	private void handlePipeline(String name, AttributeList attrs)
		throws SAXParseException {
		new PipelineHandler(this, parser, locator, project, thisks).init(
			name,
			attrs);
	}

	/**
	 * Registration waits for the close tag, after every conditions and actions child has been
	 * parsed, because child end tags are taken by the child handlers.
	 */
	public void endElement(String name) throws SAXException {
		project.getConfig().addKS(thisks);
		parser.setDocumentHandler(parentHandler);

	}

}

/*
 * Handles the config element. Its attributes set the project name and path prefix, and each child
 * element is dispatched by tag to a KSHandler, ControlHandler or BlackboardHandler. Each child
 * handler receives events from its construction until its own end tag. When config itself closes,
 * the inherited endElement gives events back to RootHandler.
 */
package org.quadaro.parser;

import org.quadaro.BlackboardShell;
import org.xml.sax.AttributeList;
import org.xml.sax.DocumentHandler;
import org.xml.sax.Locator;
import org.xml.sax.Parser;
import org.xml.sax.SAXParseException;

class ConfigHandler extends DefaultHandler {
	public ConfigHandler(
		DocumentHandler parentHandler,
		Parser parser,
		Locator locator,
		BlackboardShell project) {
		super(parentHandler, parser, locator, project);
	}

	/**
	 * Only name and working_dir are accepted, and name is required. A missing working_dir passes
	 * null to setPathPrefix: name="demo" alone sets project name "demo" and path prefix null.
	 */
	public void init(String tag, AttributeList attrs) throws SAXParseException {
		String key;
		String value;
		String basedir = null;
		String name = null;
		for (int i = 0; i < attrs.getLength(); i++) {
			key = attrs.getName(i);
			value = attrs.getValue(i);
			if (key.equals(Keywords.ATTR_CONFIG_NAME))
				name = value;
			else if (key.equals(Keywords.ATTR_PROJECT_BDIR))
				basedir = value;

			else
				throw new SAXParseException(
					"Unexpected attribut \"" + attrs.getName(i) + "\"",
					locator);
		}

		if (name == null || project == null)
			throw new SAXParseException(
				"You have to provide a path prefix and project id.",
				locator);
		
		project.getConfig().setPathPrefix(basedir);
		project.getConfig().setProjectName(name);
	}

	/**
	 * Children may come in any order and any number of times. Each source, controller or
	 * blackboard tag builds a fresh handler, so two blackboard elements call initBlackboard twice.
	 */
	public void startElement(String name, AttributeList attrs)
		throws SAXParseException {
		if (name.equals(Keywords.TAG_DEF_KS))
			handleKnowledgeSourceDef(name, attrs);
		else
		if (name.equals(Keywords.TAG_DEF_CONTROL))
			handleControl(name, attrs);
		else if (name.equals(Keywords.TAG_DEF_BB))
			handleBlackboard(name, attrs);
		else
			throw new SAXParseException(
				"Unexpected attribut \"" + name + "\"",
				locator);

	}

	private void handleControl(String name, AttributeList attrs)
		throws SAXParseException {
		new ControlHandler(this, parser, locator, project).init(name,attrs);
	}

	private void handleKnowledgeSourceDef(String tag, AttributeList attrs)
		throws SAXParseException {
		new KSHandler(this, parser, locator, project).init(tag, attrs);
	}

	private void handleBlackboard(String tag, AttributeList attrs)
		throws SAXParseException {
		new BlackboardHandler(this, parser, locator, project).init(
			tag,
			attrs);
	}
}

/*
 * Extends the standard SAX DefaultHandler with empty LexicalHandler and DeclHandler callbacks. One
 * object can then receive content, lexical and declaration events, and a subclass overrides only
 * the callbacks it needs.
 */
package net.sf.saxon.aelfred;

import org.xml.sax.SAXException;
import org.xml.sax.ext.DeclHandler;
import org.xml.sax.ext.LexicalHandler;

public class DefaultHandler extends org.xml.sax.helpers.DefaultHandler
    implements LexicalHandler, DeclHandler {
    public void startCDATA () throws SAXException {}
    public void endCDATA () throws SAXException {}
    public void startDTD (String root, String pubid, String sysid)
	throws SAXException {}
    public void endDTD () throws SAXException {}
    public void startEntity (String name) throws SAXException {}
    public void endEntity (String name) throws SAXException {}
    /**
     * Each lexical and declaration callback here ignores its arguments and throws nothing. CDATA
     * bounds, DTD, entity and comment events and declarations are dropped unless a subclass
     * overrides them.
     */
    public void comment (char ch[], int start, int length)
	throws SAXException {}
    public void attributeDecl (String elementName, String attributeName,
                               String type, String valueDefault, String value)
	throws SAXException {}
    public void elementDecl (String name, String model)
	throws SAXException {}
    public void externalEntityDecl (String name, String publicId,
                                    String systemId)
	throws SAXException {}
    public void internalEntityDecl (String name, String value)
	throws SAXException {}
}

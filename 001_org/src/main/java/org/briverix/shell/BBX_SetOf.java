/*
 * Hypothesis holding a list of objects. It can print the list as text and write the list's
 * annotations to a tab file in the directory named by the geno.tmp system property.
 */
package org.briverix.shell;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Iterator;
import java.util.List;

import org.briverix.hypothesis.HSetOf;
import org.briverix.model.Domain;
import org.briverix.model.KnowledgeSource;
import org.quadaro.means.MeanException;

public class BBX_SetOf extends HSetOf {
	
	protected List lst = null;

	public BBX_SetOf(Object list, Domain home, KnowledgeSource creator) {
		super(list, home, creator);
		this.lst = (List)list;
	}
	
	public List getList() {
		return lst;
	}

	public void setList(List lst) {
		this.lst = lst;
	}

	/**
	 * Each element's toString is followed by a newline, so three elements give three lines.
	 */
	public String asString() {

		StringBuffer buf = new StringBuffer();

		Iterator i = getList().iterator();

		while (i.hasNext()) {
			buf.append(i.next().toString());
			buf.append("\n");
		}

		return buf.toString();

	}

	public String toString() {

		StringBuffer buf = new StringBuffer();

		buf.append("List of " + lst.size() + " elts.");

		return buf.toString();

	}
	
	public File saveAsTab() {

		BufferedWriter buff = null;
		File ret = null;
			
		try {
			// The file name combines the class name with the current time in milliseconds.
			String name = BBX_SetOf.class.getName() + "_" + System.currentTimeMillis() + ".list";
			String lSep = System.getProperty("file.separator");
			String fullPath = System.getProperty("geno.tmp") + lSep + name;
			ret = new File(fullPath);
			buff = new BufferedWriter(new FileWriter(ret));
		} catch (IOException e) {
			// IO errors on opening or writing are rethrown as MeanException.
			throw new MeanException(e);
		}
			
		Iterator feats = this.getList().iterator();
			
		try {
			while(feats.hasNext()) {
				Object cur = feats.next();
				// Elements that are not BBX_Annotation are skipped, and each annotation writes its
				// asTab text followed by the platform line separator.
				if(cur instanceof BBX_Annotation) {
					buff.write(((BBX_Annotation)cur).asTab());
					buff.write(System.getProperty("line.separator"));
				}
		}
			
		buff.close();
		buff = null;
			
		} catch (IOException e) {
			// A failure while closing is ignored, so the original write error is the one rethrown.
			try { if (buff != null) buff.close(); } catch (IOException ce) {}
			throw new MeanException(e);
		}
			
		return ret;
	}
	  
	  public Object clone() {
			return null;
		}

}

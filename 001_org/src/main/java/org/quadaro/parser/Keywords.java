/*
 * Holds the tag and attribute names that the handlers compare against when reading the
 * configuration XML. Several constants share one value, such as those equal to "name", so the same
 * attribute spelling serves config and source.
 */
package org.quadaro.parser;

public class Keywords {
	// Default part
	public static final String STR_NULL_TYPE = "void";
	/**
	 * Default description given to a knowledge source when no rem attribute is present.
	 */
	public static final String INFOS_WARN = "na";

	private Keywords() {
	}

	// Defintion of keywords in XML file
	public static final String TAG_DEF_PROJECT = "config";
	public static final String TAG_DEF_BB = "blackboard";
	public static final String TAG_DEF_CONTROL = "controller";
	

	
	/**
	 * The knowledge source element; its children are conditions and actions, and conditions hold
	 * pattern elements.
	 */
	public static final String TAG_DEF_KS = "source";
	public static final String TAG_DEF_KS_VAR_LIST = "conditions";
	public static final String TAG_DEF_KS_PIPELINE = "actions";
	public static final String TAG_DEF_KS_SELECT = "pattern";

	public static final String ATTR_CONFIG_NAME = "name";
	public static final String ATTR_PROJECT_BDIR = "working_dir";
	
	public static final String ATTR_RSRC_MNEMO = "name";
	public static final String ATTR_RSRC_TYPE = "type";
	public static final String ATTR_RSRC_VALUE = "value";

	public static final String ATTR_BB_LEVEL_MNEMO = "domain";
	public static final String ATTR_BB_LEVEL_TYPE = "as";

	public static final String TAG_DEF_LEVEL = "dim";
	public static final String ATTR_KS_NAME = "name";
	public static final String ATTR_KS_DESC = "rem";
	public static final String ATTR_KS_ASSERT = "create";
	public static final String ATTR_KS_SALIENCE = "salience";

	public static final String ATTR_VAR_LIST = "match";
	
	public static final String ATTR_SELECT_COND = "condition";
	public static final String ATTR_SELECT_CUTOFF = "cutoff";

}

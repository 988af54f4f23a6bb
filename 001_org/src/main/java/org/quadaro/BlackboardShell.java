/*
 * Holds one blackboard session built from a config file. parseAndAlloc creates a Configuration,
 * lets ConfigParser fill it, then builds the knowledge-source farm and the engine. initEngine puts
 * a ReteMatcher over the farm, subscribes the agenda to it, compiles the patterns and hands
 * blackboard, farm, matcher and agenda to a BBX_Controller. The controller receives whatever the
 * blackboard field holds at that moment, so it gets null unless initBlackboard or setBlackboard
 * ran first.
 */
package org.quadaro;

import java.io.File;

import org.briverix.model.Agenda;
import org.briverix.model.Blackboard;
import org.briverix.model.Controller;
import org.briverix.model.KsFarm;
import org.briverix.model.PatternMatcher;
import org.briverix.shell.BBX_Agenda;
import org.briverix.shell.BBX_Blackboard;
import org.briverix.shell.BBX_Controller;
import org.briverix.shell.BBX_KSFarm;
import org.lanrovio.rete.util.Observer;
import org.quadaro.parser.ConfigParser;
import org.quadaro.rete.ReteMatcher;
import org.quadaro.swing.Messager;

public class BlackboardShell {
	private File configFile = null;

	private Configuration config = null;

	private ConfigParser parser = null;

	private Blackboard blackboard = null;

	private KsFarm ksFarm = null;

	private Controller engine = null;

	private PatternMatcher patternMatcher = null;

	private Agenda agenda = null;

	/**
	 * Created eagerly so getTextOutput is never null unless setTextOutput passes null.
	 */
	private Messager textOutput = new Messager();

	public BlackboardShell(String filename) {
		// construct blackboard version from file
		this(new File(filename));
	}

	public BlackboardShell(File file) {
		this.configFile = file;
	}

	public void parseAndAlloc() {
		// create the config object
		this.config = new Configuration();
		this.config.setConfigFile(configFile);

		// create and run the config parser
		this.parser = new ConfigParser(configFile, this);
		// ConfigParser receives this shell and fills config.ksLib. initKsFarm reads that list, so
		// parsing must finish before the farm is built.
		parser.parse(); // parser setup the configuration
		
		// create the session components
		initKsFarm();
		// initKsFarm must come first, because the ReteMatcher is built over ksFarm.
		initEngine();
	}

	public void initBlackboard() {
		// Reads config.domainTable, so config must already be set by parseAndAlloc or setConfig.
		// Otherwise this throws NullPointerException.
		this.blackboard = new BBX_Blackboard(config.domainTable);
	}

	public void initKsFarm() {
		this.ksFarm = new BBX_KSFarm(config.ksLib);
	}

	public void initEngine() {
		this.agenda = new BBX_Agenda();
		this.patternMatcher = new ReteMatcher(ksFarm);

		// Connect the agenda to the pattern matcher
		this.patternMatcher.addObserver((Observer) agenda);

		// now compile the patterns...
		this.patternMatcher.compile();

		// Create the engine components
		this.engine = new BBX_Controller(
				this.blackboard,
				this.ksFarm, 
				this.patternMatcher, 
				this.agenda
				);
	}

	public Blackboard getBlackboard() {
		return blackboard;
	}

	public void setBlackboard(Blackboard blackboard) {
		this.blackboard = blackboard;
	}

	public Configuration getConfig() {
		return config;
	}

	public void setConfig(Configuration config) {
		this.config = config;
	}

	/**
	 * Null until initEngine or setEngine has run.
	 */
	public Controller getEngine()
	{
		return engine;
	}
	
	public void setEngine(Controller controller)
	{
		this.engine = controller;
	}
	
	public KsFarm getKsFarm() {
		return ksFarm;
	}

	public void setKsFarm(KsFarm ksFarm) {
		this.ksFarm = ksFarm;
	}

	public Agenda getAgenda() {
		return agenda;
	}

	public Messager getTextOutput() {
		return textOutput;
	}

	public void setTextOutput(Messager textOutput) {
		this.textOutput = textOutput;
	}

	public PatternMatcher getPatternMatcher() {
		return this.patternMatcher;
	}
}

package org.quadaro.parser;

/**
 * A position in a configuration file: the file name, the line and the column.
 */
public class Location {
	public static final Location UNKNOWN_LOCATION = new Location(null, -1, -1);

	private String fileName;
	private int line;
	private int column;

	public Location(String fileName, int line, int column) {
		this.fileName = fileName;
		this.line = line;
		this.column = column;
	}

	public String getFileName() {
		return fileName;
	}

	public int getLine() {
		return line;
	}

	public int getColumn() {
		return column;
	}

	public String toString() {
		return fileName + ":" + line + ":" + column;
	}
}

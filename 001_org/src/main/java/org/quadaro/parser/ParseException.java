package org.quadaro.parser;

/**
 * An error found while reading a configuration. It is unchecked, since the parser's handlers throw
 * it undeclared; its message names the location in the file once one is known.
 */
public class ParseException extends RuntimeException {
	private Location location = Location.UNKNOWN_LOCATION;

	public ParseException(String message) {
		super(message);
	}

	public ParseException(Throwable cause) {
		super(cause);
	}

	public ParseException(String message, Throwable cause) {
		super(message, cause);
	}

	public ParseException(String message, Throwable cause, Location location) {
		super(message, cause);
		setLocation(location);
	}

	public Location getLocation() {
		return location;
	}

	public void setLocation(Location location) {
		this.location = location;
	}

	public String getMessage() {
		if (location == Location.UNKNOWN_LOCATION)
			return super.getMessage();
		return location + ": " + super.getMessage();
	}
}

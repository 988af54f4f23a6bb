package geno.core.util.tasks;

/**
 * In this case of <code>CommandException</code> we do not use a list as in <code>TaskException</code>
 */
public class CommandException extends Exception {
/**
 * Only a message is carried; wrapped exceptions pass on their message but not themselves.
 */
public CommandException() {
	super();
}
public CommandException(String message) {
	super(message);
}
}

package org.briverix.model;

/**
 * Event are used to inform the observers of the various working 
 * objects that model belong to. 
 * 
 * The event are still an experimental feature but 
 * it might change as the view evolves.
 * The main goal is not to put too annoying IO calls to a JFrame in the run of the 
 * engine.
 *
 */
public class Event {

	 private  String source = null;  
	 private  String type = null;  
	 private Object  msg = null ;
	 
	 /**
	  * Takes the type first and the origin second, which is not the field order.
	  */
	 public Event(String type, String origin,  Object  message){
	    source = origin;
	    this.type = type;    
		msg  = message;
	 }

	/**
	 * @return the msg
	 */
	public Object getMessage() {
		return msg ;
	}

	/**
	 * @param msg  the msg  to set
	 */
	public void setMessage(Object msg ) {
		this.msg  = msg ;
	}

	/**
	 * @return the source
	 */
	public String getSource() {
		return source;
	}

	/**
	 * @param source the source to set
	 */
	public void setSource(String source) {
		this.source = source;
	}
	
	/**
	 * @return the type
	 */
	public String getType() {
		return type;
	}

	/**
	 * @param type the type to set
	 */
	public void setType(String type) {
		this.type = type;
	}

	public String toString(){
	  StringBuffer buf = new StringBuffer();
	  buf.append("type:"+getType());
	  buf.append(",src:"+getSource());
	  // The message must not be null, because its toString is called.
	  buf.append(",msg:"+getMessage().toString());
	  return buf.toString();
	} 
}

package org.briverix.util;

import java.util.ArrayList;
import java.util.List;

/**
 * Pair container for easy dynamic typing with a Knowledge Source.
 * This class as some methods to manipulate polymorphic structures dynamicaly
 * when a RETE event triggers a KS.
 */
public class Pair {

	Object head = null;
	Object tail = null;

	public Pair(Object head, Object tail) {
		this.head = head;
		this.tail = tail;
	}

	/**
	 * Only the first two elements are kept and any extra ones are ignored; a null array throws
	 * NullPointerException before the length check.
	 */
	public Pair(Object[] arr) throws RuntimeException {
		if (arr.length < 2)
			throw new RuntimeException("Array too short, need at least 2 elets");
		head = arr[0];
		tail = arr[1];
	}

	public Object getHead() {
		return head;
	}

	public void setHead(Object head) {
		this.head = head;
	}

	public Object getTail() {
		return tail;
	}

	public void setTail(Object tail) {
		this.tail = tail;
	}

	/**
	 * Search elet by type. If more than one elet with this poly-type,
	 * the first is returned according to the <code>isAssignableFrom</code>
	 * results.
	 */
	public Object getByType(String type) throws RuntimeException {
		// The name must be fully qualified. An unknown class and a pair with no matching element
		// both end in the same "Type not found" error.
		Class ctype = null;
		try {
			ctype = Class.forName(type);
		} catch (ClassNotFoundException cnf) {
			throw new RuntimeException("Type not found");
		}

		// Head is tested first, so when both elements match, the head wins. A null head or tail
		// throws NullPointerException here.
		if (ctype.isAssignableFrom(head.getClass()))
			return head;

		if (ctype.isAssignableFrom(tail.getClass()))
			return tail;

		throw new RuntimeException("Type not found");
	}

	/** Recursively unpair the pair to reveal budding pairs */
	public List unPair() {
		List l = new ArrayList();
		Object head = getHead();
		Object tail = getTail();

		// Nested pairs are flattened depth first, head before tail: Pair(a, Pair(b, c)) gives [a,
		// b, c]. A null element throws NullPointerException.
		if (Pair.class.isAssignableFrom(head.getClass())) {
			l.addAll(((Pair) head).unPair());
		} else {
			l.add(head);
		}
		if (Pair.class.isAssignableFrom(tail.getClass())) {
			l.addAll(((Pair) tail).unPair());
		} else {
			l.add(tail);
		}
		return l;
	}

	public String toString() {
		return "this Pair : <" + getHead() + ", " + getTail() + ">";
	}
}

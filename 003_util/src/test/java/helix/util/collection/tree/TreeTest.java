/*
 * Tests for Tree, built around a fixture where root holds b and a, and a holds a1. The fixture
 * fields are rebuilt for each test, as JUnit makes a new instance per test method by default. The
 * walk helper turns a pre-order iteration into the list of node data that most assertions compare
 * against. The tests cover lookup, rejected links, listener events on detach, and a walk that
 * fails once the tree changes.
 */
package helix.util.collection.tree;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.List;

import org.junit.jupiter.api.Test;

class TreeTest {

	final Tree root = new Tree(this, "root");
	final Tree a = new Tree(this, "a");
	final Tree b = new Tree(this, "b");
	final Tree a1 = new Tree(this, "a1");

	/**
	 * b is added before a, yet the pre-order walk expects a first, so the walk does not follow the
	 * order of addChild calls.
	 */
	TreeTest() {
		root.addChild(b);
		root.addChild(a);
		a.addChild(a1);
	}

	/**
	 * The iterator is raw, so each element is cast back to Tree before its data is read.
	 */
	static List<Object> walk(Tree t) {
		List<Object> data = new ArrayList<Object>();
		for (Iterator it = t.preOrderIterator(); it.hasNext();)
			data.add(((Tree) it.next()).getData());
		return data;
	}

	@Test
	void childrenAreFoundAndWalkedInPreOrder() {
		assertEquals(List.of("root", "a", "a1", "b"), walk(root));
		assertEquals(List.of("a", "a1"), walk(a));
		assertSame(b, root.findChildWithData("b"));
		// The lookup covers only direct children; a1 is a grandchild of root, so it gives null.
		assertNull(root.findChildWithData("a1"));
		assertSame(root, a1.root());
		assertTrue(a1.isDescendantOf(root));
		assertEquals(2, root.getChildCount());
	}

	@Test
	void addingRejectsAttachedNodesAndCycles() {
		// a1 already has parent a, so it cannot also be placed under b.
		assertThrows(IllegalArgumentException.class, () -> b.addChild(a1));
		// root is an ancestor of a1, so making it a1's child would form a cycle.
		assertThrows(IllegalArgumentException.class, () -> a1.addChild(root));
		assertThrows(IllegalArgumentException.class, () -> root.removeChild(a1));
		assertThrows(UnsupportedOperationException.class, () -> root.insertChild(new Tree(this), 0));
	}

	/** The path runs from the ancestor that hears the event down to the changed node's parent. */
	static Object parent(TreeEvent e) {
		// The last path entry is the changed node's direct parent.
		return e.getPath()[e.getPath().length - 1].getData();
	}

	@Test
	void detachUnlinksTheNodeAndTellsTheAncestors() {
		List<String> events = new ArrayList<String>();
		TreeListener listener = new TreeListener() {
			public void treeNodesInserted(TreeEvent e) {
				events.add("+" + e.getChildren()[0].getData() + " under " + parent(e));
			}

			public void treeNodesRemoved(TreeEvent e) {
				events.add("-" + e.getChildren()[0].getData() + " from " + parent(e));
			}
		};
		// root also hears the later insert under b, because b is still its descendant; b has no
		// listener of its own.
		root.addTreeListener(listener);
		a.addTreeListener(listener);
		// detach returns a node on which removing a1 succeeds, and only a1's parent allows that,
		// so the node returned here is a.
		assertSame(a1, a.detach().removeChild(a1));
		b.addChild(a1);
		assertEquals(List.of("-a from root", "-a1 from a", "+a1 under b"), events);
		assertEquals(List.of("root", "b", "a1"), walk(root));
		assertTrue(a.isRoot() && a.isLeaf());
	}

	@Test
	void theWalkFailsOnceTheTreeChanges() {
		Iterator it = root.preOrderIterator();
		it.next();
		a1.addChild(new Tree(this, "a11"));
		assertThrows(ConcurrentModificationException.class, it::next);
		walk(root);
		// Neither the failed walk nor the finished one leaves a listener registered on root.
		assertTrue(root.listeners_ == null || root.listeners_.isEmpty());
		assertThrows(UnsupportedOperationException.class, () -> root.preOrderIterator().remove());
	}
}

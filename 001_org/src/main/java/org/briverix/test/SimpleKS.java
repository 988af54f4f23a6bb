package org.briverix.test;

import java.util.ArrayList;
import java.util.List;

import org.briverix.model.Context;
import org.briverix.model.Domain;
import org.briverix.model.KnowledgeSource;
import org.briverix.model.ModelObserver;
import org.briverix.model.Pattern;
import org.lanrovio.rete.Predicate;

import test.ConditionTestImpl;

/**
 * Simple knowledge source for easy blackboard testing.
 */
public final class SimpleKS extends KnowledgeSource {

  /**
   * Constructs a simple KS by its name and forking domain.
   * 
   * @param name The knowledge source name.
   * @param dest The destination domain of its hypotheses.
   */
  public SimpleKS(String name, Domain dest) {
    super(name, dest);

    // Declare patterns
    Predicate pc1 = new Pattern("RBSCDS",
        new ConditionTestImpl("one"));

    // Both patterns declare CDS, the only variable they have in common.
    pc1.addVar("RBS");
    pc1.addVar("CDS");

    Predicate pc2 = new Pattern("CDSTERM",
        new ConditionTestImpl("two"));

    pc2.addVar("CDS");
    pc2.addVar("TERM");

    // Register patterns in the KS body
    this.addPredicate(pc1);
    this.addPredicate(pc2);
  }

  /**
   * Ignores the context and returns a new empty list on every call.
   */
  public List eval(Context data) {
    System.out.println("-- execution BANG --");
    return new ArrayList();
  }

  /**
   * Observers are not stored, so adding or removing one has no effect.
   */
  public void addObserver(ModelObserver o) {

  }

  public void removeObserver(ModelObserver o) {

  }
}

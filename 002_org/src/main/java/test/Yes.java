/*
 * A Condition whose taste accepts every tuple, ignoring its contents.
 */
package test;

import org.lanrovio.rete.Condition;
import org.lanrovio.rete.util.Tuple;

public class Yes implements Condition {

	public boolean taste(Tuple args) {
		return true ;
	} 

}

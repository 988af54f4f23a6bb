/*
 * Logs its label and the tuple it receives, then accepts every tuple by returning true.
 */
package test;

import org.lanrovio.rete.Condition;
import org.lanrovio.rete.util.Tuple;

public class ConditionTestImpl implements Condition {

  String msg;
  public ConditionTestImpl(String msg) {
    this.msg = msg;
  }

   public boolean taste(Tuple t) {
     System.out.println("--> !" + msg +" " + t);
     return true;
   }

}

/*
 * Pairs a variable name with any value, and Tuple.getByType selects elements by that name.
 */
package test;

import org.lanrovio.rete.Sign;

public class SignTestImpl implements Sign {

  String type = null;
  Object value = null;

  public SignTestImpl(String type, Object value) {
    this.type = type;
    this.value = value;
  }

  public String getVarName() {
    return type;
  }

  public Object value() {
    return value;
  }
}

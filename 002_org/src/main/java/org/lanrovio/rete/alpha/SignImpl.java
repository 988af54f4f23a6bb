package org.lanrovio.rete.alpha;

import org.lanrovio.rete.Sign;

/**
 * Pairs a type name with an object. toString shows only the object and throws NullPointerException
 * when the value is null.
 */
public class SignImpl implements Sign {

  Object value = null;

  String type = null;

  public SignImpl(String type, Object value) {
    this.value = value;
    this.type = type;
  }

  /**
   * Get varname
   *
   * @return the variable name
   */
  public String getVarName() {
    return type;
  }

  /**
   * @return the value of the variable.
   */
  public Object value() {
    return value;
  }

  /** Two signs are equal when they give the same type to the same object. */
  @Override
  public boolean equals(Object o) {
    return o instanceof SignImpl && type.equals(((SignImpl) o).type) && value.equals(((SignImpl) o).value);
  }

  @Override
  public int hashCode() {
    return type.hashCode() * 31 + value.hashCode();
  }

  @Override
  public String toString() {
    return value.toString();
  }
}

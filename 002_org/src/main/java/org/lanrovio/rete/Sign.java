package org.lanrovio.rete;

/**
 * A named value passed from an alpha node into the beta network: the type name together with the
 * injected object.
 */
public interface Sign  {

  /**
   * Get varname
   *
   * @return the variable name
   */
  public String getVarName();

  /**
   * @return the value of the variable.
   */
  public Object value();
}

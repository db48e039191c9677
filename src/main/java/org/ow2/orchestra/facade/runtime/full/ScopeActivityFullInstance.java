package org.ow2.orchestra.facade.runtime.full;

import java.util.List;

import org.ow2.orchestra.facade.runtime.VariableUpdate;

/**
 * There is no add method; updates are added through the list getVariables returns.
 */
public interface ScopeActivityFullInstance extends ActivityFullInstance {

  /** The instance's own list of variable updates. */
  List<VariableUpdate> getVariables();
}

/*
 * Records a scope instance together with a list of variable updates. Unlike the enclosing classes,
 * it holds no child activities.
 */
package org.ow2.orchestra.facade.runtime.full.impl;

import java.util.ArrayList;
import java.util.List;

import org.ow2.orchestra.facade.runtime.ActivityType;
import org.ow2.orchestra.facade.runtime.VariableUpdate;
import org.ow2.orchestra.facade.runtime.full.ScopeActivityFullInstance;
import org.ow2.orchestra.facade.uuid.ActivityDefinitionUUID;
import org.ow2.orchestra.facade.uuid.ActivityInstanceUUID;
import org.ow2.orchestra.facade.uuid.ProcessDefinitionUUID;
import org.ow2.orchestra.facade.uuid.ProcessInstanceUUID;

public class ScopeActivityFullInstanceImpl extends AbstractActivityFullInstance implements ScopeActivityFullInstance {

  /**
   * Final and created empty. Nothing in this class adds to it, so entries arrive only through the
   * returned list.
   */
  private final List<VariableUpdate> variables = new ArrayList<VariableUpdate>();

  public ScopeActivityFullInstanceImpl(ActivityInstanceUUID uuid, ActivityDefinitionUUID definitionUUID, ProcessDefinitionUUID processUUID,
      ProcessInstanceUUID instanceUUID) {
    super(uuid, definitionUUID, processUUID, instanceUUID);
  }

  public ActivityType getType() {
    return ActivityType.SCOPE;
  }

  /**
   * Returns the live list, so add and remove calls on it change this scope directly.
   */
  public List<VariableUpdate> getVariables() {
    return variables;
  }
}

/*
 * Adds to the shared identifiers one growing list of child activity instances. The sequence, flow,
 * foreach, while and repeat-until classes inherit this list.
 */
package org.ow2.orchestra.facade.runtime.full.impl;

import java.util.ArrayList;
import java.util.List;

import org.ow2.orchestra.facade.runtime.full.ActivityFullInstance;
import org.ow2.orchestra.facade.uuid.ActivityDefinitionUUID;
import org.ow2.orchestra.facade.uuid.ActivityInstanceUUID;
import org.ow2.orchestra.facade.uuid.ProcessDefinitionUUID;
import org.ow2.orchestra.facade.uuid.ProcessInstanceUUID;

/**
 * An activity instance that encloses a list of activities: a sequence, a flow or a loop.
 */
public abstract class AbstractEnclosingActivityFullInstance extends AbstractActivityFullInstance {

  /**
   * Final and created empty, so it is never null. Adds append at the end and keep insertion order,
   * and nulls and duplicates are kept as given.
   */
  private final List<ActivityFullInstance> enclosedActivities = new ArrayList<ActivityFullInstance>();

  protected AbstractEnclosingActivityFullInstance(ActivityInstanceUUID uuid, ActivityDefinitionUUID definitionUUID,
      ProcessDefinitionUUID processUUID, ProcessInstanceUUID instanceUUID) {
    super(uuid, definitionUUID, processUUID, instanceUUID);
  }

  public void addEnclosedActivity(ActivityFullInstance enclosedActivity) {
    enclosedActivities.add(enclosedActivity);
  }

  /**
   * Returns the live list, not a copy, so a caller's changes alter this instance directly.
   */
  public List<ActivityFullInstance> getEnclosedActivities() {
    return enclosedActivities;
  }
}

/*
 * Records a pick instance. It holds one enclosed activity, set by replacement, and a list of
 * waiting activities that grows with each add.
 */
package org.ow2.orchestra.facade.runtime.full.impl;

import java.util.ArrayList;
import java.util.List;

import org.ow2.orchestra.facade.runtime.ActivityType;
import org.ow2.orchestra.facade.runtime.WaitingActivity;
import org.ow2.orchestra.facade.runtime.full.ActivityFullInstance;
import org.ow2.orchestra.facade.runtime.full.PickActivityFullInstance;
import org.ow2.orchestra.facade.uuid.ActivityDefinitionUUID;
import org.ow2.orchestra.facade.uuid.ActivityInstanceUUID;
import org.ow2.orchestra.facade.uuid.ProcessDefinitionUUID;
import org.ow2.orchestra.facade.uuid.ProcessInstanceUUID;

public class PickActivityFullInstanceImpl extends AbstractActivityFullInstance implements PickActivityFullInstance {

  /**
   * Null until setEnclosedActivity runs, and each call replaces the previous value.
   */
  private ActivityFullInstance enclosedActivity;
  /**
   * Final and created empty, so it is never null. Adds append in order and accept duplicates and
   * nulls.
   */
  private final List<WaitingActivity> waitingActivityList = new ArrayList<WaitingActivity>();

  public PickActivityFullInstanceImpl(ActivityInstanceUUID uuid, ActivityDefinitionUUID definitionUUID, ProcessDefinitionUUID processUUID,
      ProcessInstanceUUID instanceUUID) {
    super(uuid, definitionUUID, processUUID, instanceUUID);
  }

  public ActivityType getType() {
    return ActivityType.PICK;
  }

  public void setEnclosedActivity(ActivityFullInstance enclosedActivity) {
    this.enclosedActivity = enclosedActivity;
  }

  public void addWaitingActivity(WaitingActivity waitingActivity) {
    waitingActivityList.add(waitingActivity);
  }

  /**
   * Returns the live list, so callers can change it, including removing entries, which add alone
   * never does.
   */
  public List<WaitingActivity> getWaitingActivityList() {
    return waitingActivityList;
  }
}

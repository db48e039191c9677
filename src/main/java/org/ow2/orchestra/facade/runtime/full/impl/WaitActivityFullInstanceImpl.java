/*
 * Records a wait instance that holds one waiting activity. That activity describes when the wait
 * is expected to start, and a later set replaces it.
 */
package org.ow2.orchestra.facade.runtime.full.impl;

import org.ow2.orchestra.facade.runtime.ActivityType;
import org.ow2.orchestra.facade.runtime.WaitingActivity;
import org.ow2.orchestra.facade.runtime.full.WaitActivityFullInstance;
import org.ow2.orchestra.facade.uuid.ActivityDefinitionUUID;
import org.ow2.orchestra.facade.uuid.ActivityInstanceUUID;
import org.ow2.orchestra.facade.uuid.ProcessDefinitionUUID;
import org.ow2.orchestra.facade.uuid.ProcessInstanceUUID;

public class WaitActivityFullInstanceImpl extends AbstractActivityFullInstance implements WaitActivityFullInstance {

  /**
   * Null until setWaitingActivity runs. Each call overwrites the previous value, and null is
   * accepted.
   */
  private WaitingActivity waitingActivity;

  public WaitActivityFullInstanceImpl(ActivityInstanceUUID uuid, ActivityDefinitionUUID definitionUUID, ProcessDefinitionUUID processUUID,
      ProcessInstanceUUID instanceUUID) {
    super(uuid, definitionUUID, processUUID, instanceUUID);
  }

  public ActivityType getType() {
    return ActivityType.WAIT;
  }

  public void setWaitingActivity(WaitingActivity waitingActivity) {
    this.waitingActivity = waitingActivity;
  }

  /**
   * Returns the stored reference itself, or null if nothing was set.
   */
  public WaitingActivity getWaitingActivity() {
    return waitingActivity;
  }
}

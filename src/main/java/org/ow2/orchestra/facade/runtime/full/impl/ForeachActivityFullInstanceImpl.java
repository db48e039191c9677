/*
 * Records a foreach instance: the inherited child list plus start, stop and completion-condition
 * values. These values stay at their defaults until update sets all three together.
 */
package org.ow2.orchestra.facade.runtime.full.impl;

import org.ow2.orchestra.facade.runtime.ActivityType;
import org.ow2.orchestra.facade.runtime.full.ForeachActivityFullInstance;
import org.ow2.orchestra.facade.uuid.ActivityDefinitionUUID;
import org.ow2.orchestra.facade.uuid.ActivityInstanceUUID;
import org.ow2.orchestra.facade.uuid.ProcessDefinitionUUID;
import org.ow2.orchestra.facade.uuid.ProcessInstanceUUID;

public class ForeachActivityFullInstanceImpl extends AbstractEnclosingActivityFullInstance implements ForeachActivityFullInstance {

  /**
   * Zero until update runs.
   */
  private int startValue;
  private int stopValue;
  /**
   * Null before update runs, and null again whenever update is passed null.
   */
  private Integer completionConditionValue;

  public ForeachActivityFullInstanceImpl(ActivityInstanceUUID uuid, ActivityDefinitionUUID definitionUUID, ProcessDefinitionUUID processUUID,
      ProcessInstanceUUID instanceUUID) {
    super(uuid, definitionUUID, processUUID, instanceUUID);
  }

  public ActivityType getType() {
    return ActivityType.FOR_EACH;
  }

  /**
   * Overwrites all three values at once, with no range check. A stop below the start, such as 5
   * then 2, is stored as given.
   */
  public void update(int startValue, int stopValue, Integer completionConditionValue) {
    this.startValue = startValue;
    this.stopValue = stopValue;
    this.completionConditionValue = completionConditionValue;
  }

  public int getStartValue() {
    return startValue;
  }

  public int getStopValue() {
    return stopValue;
  }

  public Integer getCompletionConditionValue() {
    return completionConditionValue;
  }
}

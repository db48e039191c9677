/*
 * Roots an archived process. It holds fixed process-instance and process-definition UUIDs plus one
 * top activity that can be set or replaced. It does not extend the activity base class, so it
 * keeps Object's identity equality.
 */
package org.ow2.orchestra.facade.runtime.full.impl;

import java.io.Serializable;

import org.ow2.orchestra.facade.runtime.ActivityType;
import org.ow2.orchestra.facade.runtime.full.ActivityFullInstance;
import org.ow2.orchestra.facade.runtime.full.ProcessFullInstance;
import org.ow2.orchestra.facade.uuid.ProcessDefinitionUUID;
import org.ow2.orchestra.facade.uuid.ProcessInstanceUUID;

public class ProcessFullInstanceImpl implements ProcessFullInstance, Serializable {

  private final ProcessInstanceUUID uuid;
  private final ProcessDefinitionUUID processUUID;
  /**
   * Null until setEnclosedActivity runs. Any kind of activity instance fits here.
   */
  private ActivityFullInstance enclosedActivity;

  public ProcessFullInstanceImpl(ProcessInstanceUUID uuid, ProcessDefinitionUUID processUUID) {
    this.uuid = uuid;
    this.processUUID = processUUID;
  }

  public ProcessInstanceUUID getUUID() {
    return uuid;
  }

  /**
   * Returns PROCESS, which no activity class here returns.
   */
  public ActivityType getType() {
    return ActivityType.PROCESS;
  }

  public ActivityFullInstance getEnclosedActivity() {
    return enclosedActivity;
  }

  public void setEnclosedActivity(ActivityFullInstance enclosedActivity) {
    this.enclosedActivity = enclosedActivity;
  }
}

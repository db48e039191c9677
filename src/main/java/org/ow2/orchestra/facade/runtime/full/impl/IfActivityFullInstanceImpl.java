/*
 * Records an if instance with at most one enclosed activity. It keeps the whole child but exposes
 * only the child's UUID through the read view.
 */
package org.ow2.orchestra.facade.runtime.full.impl;

import org.ow2.orchestra.facade.runtime.ActivityType;
import org.ow2.orchestra.facade.runtime.full.ActivityFullInstance;
import org.ow2.orchestra.facade.runtime.full.IfActivityFullInstance;
import org.ow2.orchestra.facade.uuid.ActivityDefinitionUUID;
import org.ow2.orchestra.facade.uuid.ActivityInstanceUUID;
import org.ow2.orchestra.facade.uuid.ProcessDefinitionUUID;
import org.ow2.orchestra.facade.uuid.ProcessInstanceUUID;

public class IfActivityFullInstanceImpl extends AbstractActivityFullInstance implements IfActivityFullInstance {

  /**
   * Null until setEnclosedActivity runs. A later call replaces the child, and null can be set
   * again.
   */
  private ActivityFullInstance enclosedActivity;

  public IfActivityFullInstanceImpl(ActivityInstanceUUID uuid, ActivityDefinitionUUID definitionUUID, ProcessDefinitionUUID processUUID,
      ProcessInstanceUUID instanceUUID) {
    super(uuid, definitionUUID, processUUID, instanceUUID);
  }

  public ActivityType getType() {
    return ActivityType.IF;
  }

  public void setEnclosedActivity(ActivityFullInstance enclosedActivity) {
    this.enclosedActivity = enclosedActivity;
  }

  /**
   * Guarded against null, so an if with no child returns null instead of failing. Otherwise it
   * returns the child's own getUUID result.
   */
  public ActivityInstanceUUID getEnclosedActivityUUID() {
    return enclosedActivity == null ? null : enclosedActivity.getUUID();
  }
}

package org.ow2.orchestra.facade.runtime.full;

import org.ow2.orchestra.facade.runtime.ActivityType;
import org.ow2.orchestra.facade.uuid.ProcessInstanceUUID;

/**
 * A process instance with all its data: the root of what the history archives.
 */
public interface ProcessFullInstance {

  ProcessInstanceUUID getUUID();

  ActivityType getType();

  /**
   * Null until set; this is the single root of the instance's activity tree.
   */
  ActivityFullInstance getEnclosedActivity();

  void setEnclosedActivity(ActivityFullInstance enclosedActivity);
}

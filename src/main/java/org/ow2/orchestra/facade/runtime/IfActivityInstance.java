package org.ow2.orchestra.facade.runtime;

import org.ow2.orchestra.facade.uuid.ActivityInstanceUUID;

/**
 * A read view of an if; the full instance can also set the enclosed activity.
 */
public interface IfActivityInstance {

  /** The UUID of the activity the if encloses, or null when it has none. */
  ActivityInstanceUUID getEnclosedActivityUUID();
}

package org.ow2.orchestra.facade.uuid;

import org.ow2.orchestra.facade.runtime.ActivityType;

public class ActivityDefinitionUUID extends AbstractUUID {

  /** The type and the name are part of the value; either may be null. */
  public ActivityDefinitionUUID(ProcessDefinitionUUID processUUID, int number, ActivityType type, String name) {
    // Example: P, 3, SCOPE and s give P$3$SCOPE$s; null parts print as null.
    super(processUUID + "$" + number + "$" + type + "$" + name);
  }
}

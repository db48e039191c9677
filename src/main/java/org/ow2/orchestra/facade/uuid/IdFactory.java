/*
 * Static shortcuts to the UUID constructors. A process UUID feeds the instance and
 * activity-definition UUIDs, and an instance UUID feeds the activity-instance UUIDs, so each
 * identifier builds on its parent's.
 */
package org.ow2.orchestra.facade.uuid;

/**
 * Builds each UUID from its arguments: the same arguments give equal UUIDs.
 */
public final class IdFactory {

  /**
   * No instances; only the static methods are used.
   */
  private IdFactory() {
  }

  public static ProcessDefinitionUUID getNewProcessUUID(String namespace, String name) {
    return new ProcessDefinitionUUID(namespace, name);
  }

  public static ProcessInstanceUUID getNewInstanceUUID(ProcessDefinitionUUID processUUID, int number) {
    return new ProcessInstanceUUID(processUUID, number);
  }

  public static ActivityInstanceUUID getNewActivityUUID(ProcessInstanceUUID instanceUUID, int number) {
    return new ActivityInstanceUUID(instanceUUID, number);
  }

  public static ActivityDefinitionUUID getNewActivityDefUUID(ProcessDefinitionUUID processUUID, int number) {
    // This method always passes null for the last two constructor arguments.
    return new ActivityDefinitionUUID(processUUID, number, null, null);
  }
}

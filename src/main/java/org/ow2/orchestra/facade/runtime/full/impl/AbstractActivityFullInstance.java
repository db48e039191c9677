/*
 * Holds the four identifiers that every activity instance has, fixed when the instance is built.
 * Equality and hashing depend only on the instance UUID and the runtime class. Copies are made by
 * passing the instance through serialization. Subclasses add the type and any child activities or
 * values.
 */
package org.ow2.orchestra.facade.runtime.full.impl;

import java.io.Serializable;

import org.ow2.orchestra.facade.runtime.full.ActivityFullInstance;
import org.ow2.orchestra.facade.uuid.ActivityDefinitionUUID;
import org.ow2.orchestra.facade.uuid.ActivityInstanceUUID;
import org.ow2.orchestra.facade.uuid.ProcessDefinitionUUID;
import org.ow2.orchestra.facade.uuid.ProcessInstanceUUID;
import org.ow2.orchestra.util.SerializationUtil;

/**
 * What every activity instance holds. Two instances are equal when they are of one class and
 * have equal UUIDs.
 */
public abstract class AbstractActivityFullInstance implements ActivityFullInstance, Serializable {

  private final ActivityInstanceUUID uuid;
  private final ActivityDefinitionUUID definitionUUID;
  private final ProcessDefinitionUUID processUUID;
  private final ProcessInstanceUUID instanceUUID;

  protected AbstractActivityFullInstance(ActivityInstanceUUID uuid, ActivityDefinitionUUID definitionUUID,
      ProcessDefinitionUUID processUUID, ProcessInstanceUUID instanceUUID) {
    this.uuid = uuid;
    this.definitionUUID = definitionUUID;
    this.processUUID = processUUID;
    this.instanceUUID = instanceUUID;
  }

  public ActivityInstanceUUID getUUID() {
    return uuid;
  }

  public ProcessDefinitionUUID getProcessDefinitionUUID() {
    return processUUID;
  }

  /**
   * Passes this instance through SerializationUtil's serialize and then deserialize, and casts the
   * result back. Every field that the object graph reaches must therefore be serializable for a
   * copy to succeed.
   */
  public ActivityFullInstance fullCopy() {
    return (ActivityFullInstance) SerializationUtil.deserialize(SerializationUtil.serialize(this));
  }

  @Override
  public boolean equals(Object other) {
    // The classes must match exactly, so a flow and a while that share a UUID are not equal. The
    // UUID of the other instance must not be null.
    return other != null && other.getClass().equals(getClass())
        && ((AbstractActivityFullInstance) other).uuid.equals(uuid);
  }

  @Override
  public int hashCode() {
    // Uses the same UUID that equals compares, so equal instances hash alike. A null uuid fails
    // here.
    return uuid.hashCode();
  }
}

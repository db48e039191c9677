package org.ow2.orchestra.facade.runtime.full;

import org.ow2.orchestra.facade.runtime.ActivityType;
import org.ow2.orchestra.facade.uuid.ActivityInstanceUUID;
import org.ow2.orchestra.facade.uuid.ProcessDefinitionUUID;

/**
 * An activity instance with all its data, as the history keeps it.
 */
public interface ActivityFullInstance {

  /**
   * Equality of full instances rests on this UUID together with the concrete class.
   */
  ActivityInstanceUUID getUUID();

  ProcessDefinitionUUID getProcessDefinitionUUID();

  /**
   * Each implementation returns one fixed constant, so the type never changes over an instance's
   * life.
   */
  ActivityType getType();

  /** A deep copy that shares nothing with this instance. */
  ActivityFullInstance fullCopy();
}

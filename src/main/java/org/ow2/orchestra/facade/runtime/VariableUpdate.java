package org.ow2.orchestra.facade.runtime;

import java.util.Date;

import org.ow2.orchestra.facade.uuid.ActivityInstanceUUID;

/**
 * A value given to a variable of a scope at a date.
 */
public interface VariableUpdate {

  String getName();

  Object getValue();

  /**
   * Identifies the activity instance this update is recorded against.
   */
  ActivityInstanceUUID getActivityUUID();

  Date getDate();
}

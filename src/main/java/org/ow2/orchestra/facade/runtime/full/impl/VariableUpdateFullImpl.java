/*
 * Holds one variable update: the activity UUID, date, name and value. All four are fixed at
 * construction and returned exactly as stored.
 */
package org.ow2.orchestra.facade.runtime.full.impl;

import java.io.Serializable;
import java.util.Date;

import org.ow2.orchestra.facade.runtime.VariableUpdate;
import org.ow2.orchestra.facade.uuid.ActivityInstanceUUID;

public class VariableUpdateFullImpl implements VariableUpdate, Serializable {

  private final ActivityInstanceUUID activityUUID;
  private final Date date;
  private final String name;
  private final Object value;

  /** The value is archived with the update, so it must be serializable. */
  public VariableUpdateFullImpl(ActivityInstanceUUID activityUUID, Date date, String name, Object value) {
    // No check is made, so null arguments are kept as given and returned by the getters.
    this.activityUUID = activityUUID;
    this.date = date;
    this.name = name;
    this.value = value;
  }

  public String getName() {
    return name;
  }

  public Object getValue() {
    return value;
  }

  public ActivityInstanceUUID getActivityUUID() {
    return activityUUID;
  }

  public Date getDate() {
    return date;
  }
}

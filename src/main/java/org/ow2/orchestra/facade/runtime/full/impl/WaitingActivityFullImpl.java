/*
 * Pairs an activity definition UUID with the date the activity is expected to start. Both are
 * fixed at construction, and only the date can be read through the interface.
 */
package org.ow2.orchestra.facade.runtime.full.impl;

import java.io.Serializable;
import java.util.Date;

import org.ow2.orchestra.facade.runtime.WaitingActivity;
import org.ow2.orchestra.facade.uuid.ActivityDefinitionUUID;

public class WaitingActivityFullImpl implements WaitingActivity, Serializable {

  private final ActivityDefinitionUUID activityDefinitionUUID;
  private final Date expectedStartedDate;

  public WaitingActivityFullImpl(ActivityDefinitionUUID activityDefinitionUUID, Date expectedStartedDate) {
    this.activityDefinitionUUID = activityDefinitionUUID;
    this.expectedStartedDate = expectedStartedDate;
  }

  public Date getExpectedStartedDate() {
    return expectedStartedDate;
  }
}

/*
 * Lets a pick hold one enclosed activity plus any number of waiting activities that it can list.
 */
package org.ow2.orchestra.facade.runtime.full;

import java.util.List;

import org.ow2.orchestra.facade.runtime.WaitingActivity;

public interface PickActivityFullInstance extends ActivityFullInstance {

  void setEnclosedActivity(ActivityFullInstance enclosedActivity);

  /**
   * Each call adds one more waiting activity to the list.
   */
  void addWaitingActivity(WaitingActivity waitingActivity);

  List<WaitingActivity> getWaitingActivityList();
}

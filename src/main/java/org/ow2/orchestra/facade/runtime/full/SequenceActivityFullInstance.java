package org.ow2.orchestra.facade.runtime.full;

import java.util.List;

public interface SequenceActivityFullInstance extends ActivityFullInstance {

  /**
   * Appends at the end, so the list keeps the order of addition.
   */
  void addEnclosedActivity(ActivityFullInstance enclosedActivity);

  /** The instance's own list of enclosed activities, in the order they were added. */
  List<ActivityFullInstance> getEnclosedActivities();
}

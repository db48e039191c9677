package org.ow2.orchestra.facade.runtime.full;

import java.util.List;

public interface ForeachActivityFullInstance extends ActivityFullInstance {

  void addEnclosedActivity(ActivityFullInstance enclosedActivity);

  /** The instance's own list of enclosed activities, in the order they were added. */
  List<ActivityFullInstance> getEnclosedActivities();

  /**
   * Overwrites all three values together; before the first call the implementation reports zero
   * start and stop.
   */
  void update(int startValue, int stopValue, Integer completionConditionValue);

  int getStartValue();

  int getStopValue();

  Integer getCompletionConditionValue();
}

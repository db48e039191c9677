/*
 * Gives the if's read view a setter for the one activity the if encloses.
 */
package org.ow2.orchestra.facade.runtime.full;

import org.ow2.orchestra.facade.runtime.IfActivityInstance;

public interface IfActivityFullInstance extends ActivityFullInstance, IfActivityInstance {

  void setEnclosedActivity(ActivityFullInstance enclosedActivity);
}

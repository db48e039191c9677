/*
 * Gives a wait activity one waiting activity that is stored and read back.
 */
package org.ow2.orchestra.facade.runtime.full;

import org.ow2.orchestra.facade.runtime.WaitingActivity;

public interface WaitActivityFullInstance extends ActivityFullInstance {

  void setWaitingActivity(WaitingActivity waitingActivity);

  WaitingActivity getWaitingActivity();
}

package org.ow2.orchestra.facade.runtime;

import java.util.Date;

/**
 * An activity that is waited for, with the date it is expected to start.
 */
public interface WaitingActivity {

  /**
   * The full implementation returns the date it was built with; nothing changes it later.
   */
  Date getExpectedStartedDate();
}

package org.ow2.orchestra.services;

import org.ow2.orchestra.facade.runtime.full.ProcessFullInstance;
import org.ow2.orchestra.facade.uuid.ProcessInstanceUUID;

/**
 * Reads process instances back from the history.
 */
public interface Querier {

  /** The process instance archived under the UUID, or null when there is none. */
  ProcessFullInstance getProcessInstance(ProcessInstanceUUID processInstanceUUID);
}

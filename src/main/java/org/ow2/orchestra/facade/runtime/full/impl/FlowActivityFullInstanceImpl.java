/*
 * Records a flow instance whose children collect in the inherited list. The class adds only the
 * FLOW type, so all list behaviour comes from the enclosing base.
 */
package org.ow2.orchestra.facade.runtime.full.impl;

import org.ow2.orchestra.facade.runtime.ActivityType;
import org.ow2.orchestra.facade.runtime.full.FlowActivityFullInstance;
import org.ow2.orchestra.facade.uuid.ActivityDefinitionUUID;
import org.ow2.orchestra.facade.uuid.ActivityInstanceUUID;
import org.ow2.orchestra.facade.uuid.ProcessDefinitionUUID;
import org.ow2.orchestra.facade.uuid.ProcessInstanceUUID;

public class FlowActivityFullInstanceImpl extends AbstractEnclosingActivityFullInstance implements FlowActivityFullInstance {

  public FlowActivityFullInstanceImpl(ActivityInstanceUUID uuid, ActivityDefinitionUUID definitionUUID, ProcessDefinitionUUID processUUID,
      ProcessInstanceUUID instanceUUID) {
    super(uuid, definitionUUID, processUUID, instanceUUID);
  }

  /**
   * Fixed constant. Equality compares classes, so a flow and a sequence that share a UUID are
   * still different.
   */
  public ActivityType getType() {
    return ActivityType.FLOW;
  }
}

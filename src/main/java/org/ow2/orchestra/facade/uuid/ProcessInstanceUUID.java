/*
 * Identifies a process instance by its process UUID's string form, followed by "$" and the
 * instance number.
 */
package org.ow2.orchestra.facade.uuid;

public class ProcessInstanceUUID extends AbstractUUID {

  public ProcessInstanceUUID(ProcessDefinitionUUID processUUID, int number) {
    super(processUUID + "$" + number);
  }
}

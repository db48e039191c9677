/*
 * Identifies an activity instance by its process instance UUID and a number. For example, a
 * process instance value of P with the number 7 gives P$7.
 */
package org.ow2.orchestra.facade.uuid;

public class ActivityInstanceUUID extends AbstractUUID {

  public ActivityInstanceUUID(ProcessInstanceUUID instanceUUID, int number) {
    super(instanceUUID + "$" + number);
  }
}

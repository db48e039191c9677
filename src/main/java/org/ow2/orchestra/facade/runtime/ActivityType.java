package org.ow2.orchestra.facade.runtime;

/**
 * The kinds of activity instance that the runtime knows.
 */
public enum ActivityType {
  /**
   * Each full instance class returns one fixed constant of these from getType.
   */
  PROCESS, SEQUENCE, SCOPE, RECEIVE, REPLY, INVOKE, WAIT, ASSIGN, CATCH_HANDLER, CATCHALL_HANDLER, TERMINATION_HANDLER,
  COMPENSATION_HANDLER, EMPTY, EXIT, COMPENSATE, COMPENSATE_SCOPE, IF, WHILE, REPEAT_UNTIL, FLOW, FOR_EACH, PICK, UNKNOWN
}

package org.ow2.orchestra.pvm.internal.cmd;

import org.ow2.orchestra.pvm.env.Environment;

/**
 * A unit of work that the command service runs in an environment of its own.
 */
public interface Command<T> {

  /**
   * Checked exceptions may be thrown, and the command service wraps them in a RuntimeException.
   */
  T execute(Environment environment) throws Exception;
}

package org.ow2.orchestra.pvm.internal.cmd;

import org.ow2.orchestra.pvm.env.Environment;
import org.ow2.orchestra.pvm.env.EnvironmentFactory;

/**
 * Runs each command in a new environment, which is closed when the command ends.
 */
public class CommandService {

  private final EnvironmentFactory environmentFactory;

  public CommandService(EnvironmentFactory environmentFactory) {
    this.environmentFactory = environmentFactory;
  }

  /**
   * Unchecked exceptions and errors of the command reach the caller as they are; a checked one
   * reaches it as the cause of a RuntimeException.
   */
  public <T> T execute(Command<T> command) {
    // Opened outside the try, so a failure to open leaves nothing to close.
    Environment environment = environmentFactory.openEnvironment();
    try {
      return command.execute(environment);
    } catch (RuntimeException e) {
      // Without this catch, the next one would wrap unchecked exceptions too.
      throw e;
    } catch (Exception e) {
      throw new RuntimeException(e);
    } finally {
      // Runs on every path. A nested execute also clears the outer command's environment here.
      environment.close();
    }
  }
}

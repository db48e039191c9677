package org.ow2.orchestra.pvm.env;

/**
 * The environment a command runs in. It is current for its thread from the time its factory
 * opens it until it is closed.
 */
public class Environment {

  private static final ThreadLocal<Environment> CURRENT = new ThreadLocal<Environment>();

  private final EnvironmentFactory environmentFactory;

  Environment(EnvironmentFactory environmentFactory) {
    this.environmentFactory = environmentFactory;
    // Opening a second environment on this thread replaces the first as current, and closing
    // either one clears it.
    CURRENT.set(this);
  }

  /** The open environment of this thread, or null when none is open. */
  public static Environment getCurrent() {
    return CURRENT.get();
  }

  public <T> T get(Class<T> type) {
    return environmentFactory.get(type);
  }

  public void close() {
    // Removes whatever is current for this thread, even when another environment was opened after
    // this one.
    CURRENT.remove();
  }
}

package org.ow2.orchestra.pvm.env;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds the services, each under its type, and opens the environments that give access to them.
 */
public class EnvironmentFactory {

  private final Map<Class<?>, Object> services = new HashMap<Class<?>, Object>();

  public <T> void set(Class<T> type, T service) {
    // A second set under the same type replaces the first service.
    services.put(type, service);
  }

  /** The service held under the type, or null. */
  public <T> T get(Class<T> type) {
    // Null passes the cast, and a missing type gives null.
    return type.cast(services.get(type));
  }

  public Environment openEnvironment() {
    // Each call makes the new environment current for the calling thread.
    return new Environment(this);
  }
}

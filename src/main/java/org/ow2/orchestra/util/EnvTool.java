/*
 * Looks up the archiver and querier in the current thread's open environment.
 */
package org.ow2.orchestra.util;

import org.ow2.orchestra.pvm.env.Environment;
import org.ow2.orchestra.services.Archiver;
import org.ow2.orchestra.services.Querier;

/**
 * The services of the current environment.
 */
public final class EnvTool {

  private EnvTool() {
  }

  public static Archiver getArchiver() {
    // Outside a command, getCurrent is null, so this throws NullPointerException.
    return Environment.getCurrent().get(Archiver.class);
  }

  public static Querier getHistoryQueriers() {
    return Environment.getCurrent().get(Querier.class);
  }
}

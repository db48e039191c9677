package org.ow2.orchestra.services;

import org.ow2.orchestra.facade.runtime.full.ProcessFullInstance;

/**
 * Keeps process instances in the history.
 */
public interface Archiver {

  /**
   * With DbHistory, a second archive under the same UUID fails on the primary key.
   */
  void archive(ProcessFullInstance processFullInstance);
}

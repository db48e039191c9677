package org.ow2.orchestra.test;

import junit.framework.TestCase;

import org.ow2.orchestra.pvm.env.EnvironmentFactory;
import org.ow2.orchestra.pvm.internal.cmd.CommandService;
import org.ow2.orchestra.services.Archiver;
import org.ow2.orchestra.services.Querier;
import org.ow2.orchestra.services.impl.DbHistory;

/**
 * Gives each test an environment factory with the command service and a history in a fresh
 * in-memory database, as archiver and querier.
 */
public abstract class EnvironmentTestCase extends TestCase {

  private EnvironmentFactory environmentFactory;
  private DbHistory history;

  @Override
  protected void setUp() throws Exception {
    super.setUp();
    // An unnamed H2 in-memory database is private to its connection, so each test gets an empty
    // database and CREATE TABLE succeeds.
    history = new DbHistory("jdbc:h2:mem:");
    environmentFactory = new EnvironmentFactory();
    // One object is both archiver and querier, so what a test archives it can read back.
    environmentFactory.set(Archiver.class, history);
    environmentFactory.set(Querier.class, history);
    // The command service opens environments from this same factory, so commands see these
    // services.
    environmentFactory.set(CommandService.class, new CommandService(environmentFactory));
  }

  @Override
  protected void tearDown() throws Exception {
    // Closing the only connection discards the unnamed in-memory database.
    history.close();
    super.tearDown();
  }

  public EnvironmentFactory getEnvironmentFactory() {
    return environmentFactory;
  }
}

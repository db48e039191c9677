/*
 * Tests that run work through the command service the base class registers. Archiving and querying
 * happen in separate commands, so each call runs in its own environment. Other tests check that a
 * command's exception passes through with the environment cleaned up, that full copies are
 * independent of their originals, and that the comparator checks classes.
 */
package org.ow2.orchestra.test.services;

import java.util.Date;

import org.ow2.orchestra.facade.runtime.ActivityType;
import org.ow2.orchestra.facade.runtime.full.ProcessFullInstance;
import org.ow2.orchestra.facade.runtime.full.ScopeActivityFullInstance;
import org.ow2.orchestra.facade.runtime.full.WhileActivityFullInstance;
import org.ow2.orchestra.facade.runtime.full.impl.ProcessFullInstanceImpl;
import org.ow2.orchestra.facade.runtime.full.impl.ScopeActivityFullInstanceImpl;
import org.ow2.orchestra.facade.runtime.full.impl.UnknownActivityFullInstanceImpl;
import org.ow2.orchestra.facade.runtime.full.impl.VariableUpdateFullImpl;
import org.ow2.orchestra.facade.runtime.full.impl.WhileActivityFullInstanceImpl;
import org.ow2.orchestra.facade.uuid.IdFactory;
import org.ow2.orchestra.facade.uuid.ProcessDefinitionUUID;
import org.ow2.orchestra.facade.uuid.ProcessInstanceUUID;
import org.ow2.orchestra.pvm.env.Environment;
import org.ow2.orchestra.pvm.internal.cmd.Command;
import org.ow2.orchestra.pvm.internal.cmd.CommandService;
import org.ow2.orchestra.test.EnvironmentTestCase;
import org.ow2.orchestra.util.EnvTool;

/**
 * The rules and error paths that the history job rests on.
 */
public class HistoryRulesTest extends EnvironmentTestCase {

  /**
   * JUnit 3 builds a new test object for each test method, so these fields are fresh in every
   * test. instanceUUID is instance number 1 of this process.
   */
  private final ProcessDefinitionUUID processUUID = IdFactory.getNewProcessUUID("http://www.example.org/Rules", "rules");
  private final ProcessInstanceUUID instanceUUID = IdFactory.getNewInstanceUUID(processUUID, 1);

  /**
   * The base class's setUp registers the service, so calling this before setUp fails with
   * NullPointerException.
   */
  private CommandService getCommandService() {
    return getEnvironmentFactory().get(CommandService.class);
  }

  public void testQuerierAnswersNullForUnarchivedInstance() {
    getCommandService().execute(new Command<Object>() {
      public Object execute(Environment environment) throws Exception {
        // EnvTool reaches the archiver through the environment that the command service opened for
        // this command.
        EnvTool.getArchiver().archive(new ProcessFullInstanceImpl(instanceUUID, processUUID));
        return null;
      }
    });
    ProcessFullInstance unknown = getCommandService().execute(new Command<ProcessFullInstance>() {
      public ProcessFullInstance execute(Environment environment) throws Exception {
        // This UUID differs from the archived one only in its number, 2 instead of 1. The query
        // must not match on the process part alone.
        return EnvTool.getHistoryQueriers().getProcessInstance(IdFactory.getNewInstanceUUID(processUUID, 2));
      }
    });
    assertNull(unknown);
  }

  public void testCommandExceptionReachesCallerAndClosesEnvironment() {
    // A single exception object is kept so that assertSame can prove the very instance arrives,
    // not a wrapper.
    final IllegalStateException thrown = new IllegalStateException("command failed");
    try {
      getCommandService().execute(new Command<Object>() {
        public Object execute(Environment environment) throws Exception {
          throw thrown;
        }
      });
      fail("the command's exception did not reach the caller");
    } catch (IllegalStateException e) {
      // An unchecked exception passes through unwrapped. A checked one would arrive wrapped in
      // RuntimeException, miss this catch, and make the test error.
      assertSame(thrown, e);
    }
    // CommandService.execute's finally block must have removed the thread's environment, even
    // though the command threw.
    assertNull(Environment.getCurrent());
  }

  public void testFullCopySharesNothing() {
    ScopeActivityFullInstance scope = new ScopeActivityFullInstanceImpl(IdFactory.getNewActivityUUID(instanceUUID, 1),
        IdFactory.getNewActivityDefUUID(processUUID, 1), processUUID, instanceUUID);
    // A variable is added to the copy only. The original stays at zero only if fullCopy does not
    // share the variables list.
    ScopeActivityFullInstance scopeCopy = (ScopeActivityFullInstance) scope.fullCopy();
    scopeCopy.getVariables().add(new VariableUpdateFullImpl(scope.getUUID(), new Date(), "variable", "value"));
    assertEquals(0, scope.getVariables().size());

    WhileActivityFullInstance loop = new WhileActivityFullInstanceImpl(IdFactory.getNewActivityUUID(instanceUUID, 2),
        IdFactory.getNewActivityDefUUID(processUUID, 2), processUUID, instanceUUID);
    // The same check for enclosed activities: the activity added to the copy must not appear in
    // the original loop.
    WhileActivityFullInstance loopCopy = (WhileActivityFullInstance) loop.fullCopy();
    loopCopy.addEnclosedActivity(new UnknownActivityFullInstanceImpl(IdFactory.getNewActivityUUID(instanceUUID, 3),
        IdFactory.getNewActivityDefUUID(processUUID, 3), processUUID, instanceUUID));
    assertEquals(0, loop.getEnclosedActivities().size());
  }

  public void testComparatorRejectsArgumentsOfDifferentClasses() {
    try {
      // ActivityTypeMyComparator is an inner class, so it needs an enclosing
      // HistoryOldSubTypesTest instance. Comparing an enum constant with a String must throw
      // ClassCastException.
      new HistoryOldSubTypesTest().new ActivityTypeMyComparator().compare(ActivityType.SCOPE, "SCOPE");
      fail("no ClassCastException");
    } catch (ClassCastException e) {
      // as the comparator's Javadoc says
    }
  }
}

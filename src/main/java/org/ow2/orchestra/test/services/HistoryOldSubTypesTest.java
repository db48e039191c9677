/*
 * Builds an in-memory process instance whose sequence holds one activity of each of twenty kinds,
 * archives it inside one command, then reads it back through the history queriers inside a second
 * command and checks that each kind kept its type-specific data. The test method creates every
 * activity with a shared counter and wires their children, waiting activities, variables and loop
 * bounds. It passes the graph to archive and keeps the expected objects in local variables. The
 * reading command compares sorted type lists, then dispatches each retrieved child by type to a
 * check helper. Dates are compared to the whole second, and the nested comparator orders
 * ActivityType values for the sort.
 */
package org.ow2.orchestra.test.services;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import junit.framework.Assert;

import org.ow2.orchestra.facade.runtime.ActivityType;
import org.ow2.orchestra.facade.runtime.IfActivityInstance;
import org.ow2.orchestra.facade.runtime.VariableUpdate;
import org.ow2.orchestra.facade.runtime.WaitingActivity;
import org.ow2.orchestra.facade.runtime.full.ActivityFullInstance;
import org.ow2.orchestra.facade.runtime.full.FlowActivityFullInstance;
import org.ow2.orchestra.facade.runtime.full.ForeachActivityFullInstance;
import org.ow2.orchestra.facade.runtime.full.IfActivityFullInstance;
import org.ow2.orchestra.facade.runtime.full.PickActivityFullInstance;
import org.ow2.orchestra.facade.runtime.full.ProcessFullInstance;
import org.ow2.orchestra.facade.runtime.full.RepeatUntilActivityFullInstance;
import org.ow2.orchestra.facade.runtime.full.ScopeActivityFullInstance;
import org.ow2.orchestra.facade.runtime.full.SequenceActivityFullInstance;
import org.ow2.orchestra.facade.runtime.full.WaitActivityFullInstance;
import org.ow2.orchestra.facade.runtime.full.WhileActivityFullInstance;
import org.ow2.orchestra.facade.runtime.full.impl.AssignActivityFullInstanceImpl;
import org.ow2.orchestra.facade.runtime.full.impl.CatchActivityFullInstanceImpl;
import org.ow2.orchestra.facade.runtime.full.impl.CatchAllActivityFullInstanceImpl;
import org.ow2.orchestra.facade.runtime.full.impl.CompensateActivityFullInstanceImpl;
import org.ow2.orchestra.facade.runtime.full.impl.CompensateScopeActivityFullInstanceImpl;
import org.ow2.orchestra.facade.runtime.full.impl.CompensationHandlerActivityFullInstanceImpl;
import org.ow2.orchestra.facade.runtime.full.impl.EmptyActivityFullInstanceImpl;
import org.ow2.orchestra.facade.runtime.full.impl.ExitActivityFullInstanceImpl;
import org.ow2.orchestra.facade.runtime.full.impl.FlowActivityFullInstanceImpl;
import org.ow2.orchestra.facade.runtime.full.impl.ForeachActivityFullInstanceImpl;
import org.ow2.orchestra.facade.runtime.full.impl.IfActivityFullInstanceImpl;
import org.ow2.orchestra.facade.runtime.full.impl.InvokeActivityFullInstanceImpl;
import org.ow2.orchestra.facade.runtime.full.impl.PickActivityFullInstanceImpl;
import org.ow2.orchestra.facade.runtime.full.impl.ProcessFullInstanceImpl;
import org.ow2.orchestra.facade.runtime.full.impl.ReceiveActivityFullInstanceImpl;
import org.ow2.orchestra.facade.runtime.full.impl.RepeatUntilActivityFullInstanceImpl;
import org.ow2.orchestra.facade.runtime.full.impl.ReplyActivityFullInstanceImpl;
import org.ow2.orchestra.facade.runtime.full.impl.ScopeActivityFullInstanceImpl;
import org.ow2.orchestra.facade.runtime.full.impl.SequenceActivityFullInstanceImpl;
import org.ow2.orchestra.facade.runtime.full.impl.TerminationHandlerActivityFullInstanceImpl;
import org.ow2.orchestra.facade.runtime.full.impl.UnknownActivityFullInstanceImpl;
import org.ow2.orchestra.facade.runtime.full.impl.VariableUpdateFullImpl;
import org.ow2.orchestra.facade.runtime.full.impl.WaitActivityFullInstanceImpl;
import org.ow2.orchestra.facade.runtime.full.impl.WaitingActivityFullImpl;
import org.ow2.orchestra.facade.runtime.full.impl.WhileActivityFullInstanceImpl;
import org.ow2.orchestra.facade.uuid.ActivityDefinitionUUID;
import org.ow2.orchestra.facade.uuid.ActivityInstanceUUID;
import org.ow2.orchestra.facade.uuid.IdFactory;
import org.ow2.orchestra.facade.uuid.ProcessDefinitionUUID;
import org.ow2.orchestra.facade.uuid.ProcessInstanceUUID;
import org.ow2.orchestra.pvm.env.Environment;
import org.ow2.orchestra.pvm.internal.cmd.Command;
import org.ow2.orchestra.pvm.internal.cmd.CommandService;
import org.ow2.orchestra.pvm.internal.util.XmlUtil;
import org.ow2.orchestra.services.Archiver;
import org.ow2.orchestra.test.EnvironmentTestCase;
import org.ow2.orchestra.util.EnvTool;
import org.w3c.dom.Element;

/**
 * A JUnit test built on EnvironmentTestCase, whose getEnvironmentFactory() supplies the
 * CommandService used both to write the graph and to read it back.
 */
public class HistoryOldSubTypesTest extends EnvironmentTestCase {

  /**
   * Hands the whole process graph to the archiver in one command; the test calls it once, after
   * every activity, waiting activity and variable has been attached.
   */
  public void archive(final ProcessFullInstance processFullInstance) {
    // The CommandService comes from the test base's environment factory; the reading command later
    // in the test fetches it the same way.
    CommandService commandService = getEnvironmentFactory().get(CommandService.class);
    commandService.execute(new Command<Object>() {
      public Object execute(Environment environment) throws Exception {
        // The archiver is looked up inside execute, so the lookup happens while the command runs
        // rather than in the test thread outside it; the command returns null because no result is
        // needed.
        Archiver archiver = EnvTool.getArchiver();
        archiver.archive(processFullInstance);
        return null;
      }
    });

  }

  /**
   * Builds the process in three stages: create each activity, attach children and data, then wrap
   * everything in one sequence under the process. It archives the graph and then checks the
   * history copy. Several locals (the expected lists, dates, foreach bounds and unknown children)
   * are captured by the anonymous reading command, so they must stay effectively final.
   */
  public void testFindSubTypesActivityInstance() {
    // Every activity definition UUID below is derived from this process definition UUID and a
    // counter value.
    ProcessDefinitionUUID processUUID = IdFactory.getNewProcessUUID("http://www.example.org/SubTypesTest", "subtypestest");

    // Instance number 1 of the process; every activity instance UUID and the history lookup use
    // this instance UUID.
    ProcessInstanceUUID instanceUUID = IdFactory.getNewInstanceUUID(processUUID, 1);

    ProcessFullInstance newProcessActivityFullInstance = new ProcessFullInstanceImpl(instanceUUID, processUUID);

    // Shared counter that keeps activity UUIDs distinct. Each block reads it for the instance UUID
    // and then post-increments it for the definition UUID, so one activity uses one number for
    // both. Traced through: sequence 1, scope 2, receive 3, and so on up to pick 22, its unknown
    // child 23, the waiting definition 24, and the five loop children 25 to 29.
    int activityCounter = 1;

    // Sequence
    ActivityInstanceUUID activityInstanceUUID = IdFactory.getNewActivityUUID(instanceUUID, activityCounter);
    // The post-increment sits on this second call, so the instance and definition UUIDs above
    // share the same value before the counter moves on.
    ActivityDefinitionUUID activityDefinitionUUID = IdFactory.getNewActivityDefUUID(processUUID, activityCounter++);

    SequenceActivityFullInstance newSequenceActivityFullInstance = new SequenceActivityFullInstanceImpl(activityInstanceUUID,
        activityDefinitionUUID, processUUID, instanceUUID);

    // Scope
    activityInstanceUUID = IdFactory.getNewActivityUUID(instanceUUID, activityCounter);
    activityDefinitionUUID = IdFactory.getNewActivityDefUUID(processUUID, activityCounter++);

    ScopeActivityFullInstance newScopeActivityFullInstance = new ScopeActivityFullInstanceImpl(activityInstanceUUID,
        activityDefinitionUUID, processUUID, instanceUUID);

    // create the scope variables
    List<VariableUpdate> expectedVariableUpdateList = new ArrayList<VariableUpdate>();
    // The variables are added to the list returned by getVariables(); the same updates are also
    // kept in the expected list, which checkScope later compares against the history copy.
    List<VariableUpdate> variableUpdateList = newScopeActivityFullInstance.getVariables();
    Date date;
    // Five variables, named variable0 to variable4, each holding a DOM element named Message0 to
    // Message4.
    for (int i = 0; i < 5; i++) {
      date = new Date();
      try {
        // Each value is an element from a fresh empty document. The update records the scope's
        // UUID and the date taken just before it, and both are compared later.
        VariableUpdateFullImpl expectedVariableUpdate = new VariableUpdateFullImpl(newScopeActivityFullInstance.getUUID(), date,
            "variable" + i, DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument().createElement(
                "Message" + i));
        expectedVariableUpdateList.add(expectedVariableUpdate);
        // The same object goes into the expected list and the scope's list, so their order matches
        // index by index, which is how checkScope pairs them.
        variableUpdateList.add(expectedVariableUpdate);
      } catch (ParserConfigurationException e) {
      }

    }

    // Receive
    activityInstanceUUID = IdFactory.getNewActivityUUID(instanceUUID, activityCounter);
    activityDefinitionUUID = IdFactory.getNewActivityDefUUID(processUUID, activityCounter++);

    ReceiveActivityFullInstanceImpl receiveActivityFullInstance = new ReceiveActivityFullInstanceImpl(activityInstanceUUID,
        activityDefinitionUUID, processUUID, instanceUUID);

    // Reply
    activityInstanceUUID = IdFactory.getNewActivityUUID(instanceUUID, activityCounter);
    activityDefinitionUUID = IdFactory.getNewActivityDefUUID(processUUID, activityCounter++);

    ReplyActivityFullInstanceImpl replyActivityFullInstance = new ReplyActivityFullInstanceImpl(activityInstanceUUID,
        activityDefinitionUUID, processUUID, instanceUUID);

    // Invoke
    activityInstanceUUID = IdFactory.getNewActivityUUID(instanceUUID, activityCounter);
    activityDefinitionUUID = IdFactory.getNewActivityDefUUID(processUUID, activityCounter++);

    InvokeActivityFullInstanceImpl invokeActivityFullInstance = new InvokeActivityFullInstanceImpl(activityInstanceUUID,
        activityDefinitionUUID, processUUID, instanceUUID);

    // Wait
    activityInstanceUUID = IdFactory.getNewActivityUUID(instanceUUID, activityCounter);
    activityDefinitionUUID = IdFactory.getNewActivityDefUUID(processUUID, activityCounter++);

    WaitActivityFullInstance newWaitActivityFullInstance = new WaitActivityFullInstanceImpl(activityInstanceUUID,
        activityDefinitionUUID, processUUID, instanceUUID);

    // Assign
    activityInstanceUUID = IdFactory.getNewActivityUUID(instanceUUID, activityCounter);
    activityDefinitionUUID = IdFactory.getNewActivityDefUUID(processUUID, activityCounter++);

    AssignActivityFullInstanceImpl assignActivityFullInstance = new AssignActivityFullInstanceImpl(activityInstanceUUID,
        activityDefinitionUUID, processUUID, instanceUUID);

    // Catch
    activityInstanceUUID = IdFactory.getNewActivityUUID(instanceUUID, activityCounter);
    activityDefinitionUUID = IdFactory.getNewActivityDefUUID(processUUID, activityCounter++);

    CatchActivityFullInstanceImpl catchActivityFullInstance = new CatchActivityFullInstanceImpl(activityInstanceUUID,
        activityDefinitionUUID, processUUID, instanceUUID);

    // Catch All
    activityInstanceUUID = IdFactory.getNewActivityUUID(instanceUUID, activityCounter);
    activityDefinitionUUID = IdFactory.getNewActivityDefUUID(processUUID, activityCounter++);

    CatchAllActivityFullInstanceImpl catchAllActivityFullInstance = new CatchAllActivityFullInstanceImpl(activityInstanceUUID,
        activityDefinitionUUID, processUUID, instanceUUID);

    // Termination Handler
    activityInstanceUUID = IdFactory.getNewActivityUUID(instanceUUID, activityCounter);
    activityDefinitionUUID = IdFactory.getNewActivityDefUUID(processUUID, activityCounter++);

    TerminationHandlerActivityFullInstanceImpl terminationHandlerActivityFullInstance = new TerminationHandlerActivityFullInstanceImpl(
        activityInstanceUUID, activityDefinitionUUID, processUUID, instanceUUID);

    // Compensation Handler
    activityInstanceUUID = IdFactory.getNewActivityUUID(instanceUUID, activityCounter);
    activityDefinitionUUID = IdFactory.getNewActivityDefUUID(processUUID, activityCounter++);

    CompensationHandlerActivityFullInstanceImpl compensationHandlerActivityFullInstance = new CompensationHandlerActivityFullInstanceImpl(
        activityInstanceUUID, activityDefinitionUUID, processUUID, instanceUUID);

    // Empty
    activityInstanceUUID = IdFactory.getNewActivityUUID(instanceUUID, activityCounter);
    activityDefinitionUUID = IdFactory.getNewActivityDefUUID(processUUID, activityCounter++);

    EmptyActivityFullInstanceImpl emptyActivityFullInstance = new EmptyActivityFullInstanceImpl(activityInstanceUUID,
        activityDefinitionUUID, processUUID, instanceUUID);

    // Exit
    activityInstanceUUID = IdFactory.getNewActivityUUID(instanceUUID, activityCounter);
    activityDefinitionUUID = IdFactory.getNewActivityDefUUID(processUUID, activityCounter++);

    ExitActivityFullInstanceImpl exitActivityFullInstance = new ExitActivityFullInstanceImpl(activityInstanceUUID,
        activityDefinitionUUID, processUUID, instanceUUID);

    // Compensate
    activityInstanceUUID = IdFactory.getNewActivityUUID(instanceUUID, activityCounter);
    activityDefinitionUUID = IdFactory.getNewActivityDefUUID(processUUID, activityCounter++);

    CompensateActivityFullInstanceImpl compensateActivityFullInstance = new CompensateActivityFullInstanceImpl(
        activityInstanceUUID, activityDefinitionUUID, processUUID, instanceUUID);

    // Compensate Scope
    activityInstanceUUID = IdFactory.getNewActivityUUID(instanceUUID, activityCounter);
    activityDefinitionUUID = IdFactory.getNewActivityDefUUID(processUUID, activityCounter++);

    CompensateScopeActivityFullInstanceImpl compensateScopeActivityFullInstance = new CompensateScopeActivityFullInstanceImpl(
        activityInstanceUUID, activityDefinitionUUID, processUUID, instanceUUID);

    // If
    activityInstanceUUID = IdFactory.getNewActivityUUID(instanceUUID, activityCounter);
    activityDefinitionUUID = IdFactory.getNewActivityDefUUID(processUUID, activityCounter++);

    // The If activity gets a single enclosed child, which checkIf later identifies by UUID.
    IfActivityFullInstance newIfActivityFullInstance = new IfActivityFullInstanceImpl(activityInstanceUUID,
        activityDefinitionUUID, processUUID, instanceUUID);

    // create an unknown activity instance
    activityInstanceUUID = IdFactory.getNewActivityUUID(instanceUUID, activityCounter);
    activityDefinitionUUID = IdFactory.getNewActivityDefUUID(processUUID, activityCounter++);

    // The expected child of the If, counter value 17; only its UUID is checked after the read.
    UnknownActivityFullInstanceImpl ifNewUnknownActivityFullInstance = new UnknownActivityFullInstanceImpl(activityInstanceUUID,
        activityDefinitionUUID, processUUID, instanceUUID);

    // set the enclosed activity
    newIfActivityFullInstance.setEnclosedActivity(ifNewUnknownActivityFullInstance);

    // While
    activityInstanceUUID = IdFactory.getNewActivityUUID(instanceUUID, activityCounter);
    activityDefinitionUUID = IdFactory.getNewActivityDefUUID(processUUID, activityCounter++);

    WhileActivityFullInstance newWhileActivityFullInstance = new WhileActivityFullInstanceImpl(activityInstanceUUID,
        activityDefinitionUUID, processUUID, instanceUUID);

    // Fetched before the loop further down adds the five unknown children. It is later passed as
    // the expected list when the while, repeat-until, flow and foreach activities are checked.
    List<ActivityFullInstance> unknownEnclosedActivitiesFullInstanceSet = newWhileActivityFullInstance.getEnclosedActivities();

    // Repeat Until
    activityInstanceUUID = IdFactory.getNewActivityUUID(instanceUUID, activityCounter);
    activityDefinitionUUID = IdFactory.getNewActivityDefUUID(processUUID, activityCounter++);

    RepeatUntilActivityFullInstance newRepeatUntilActivityFullInstance = new RepeatUntilActivityFullInstanceImpl(
        activityInstanceUUID, activityDefinitionUUID, processUUID, instanceUUID);

    // Flow
    activityInstanceUUID = IdFactory.getNewActivityUUID(instanceUUID, activityCounter);
    activityDefinitionUUID = IdFactory.getNewActivityDefUUID(processUUID, activityCounter++);

    FlowActivityFullInstance newFlowActivityFullInstance = new FlowActivityFullInstanceImpl(activityInstanceUUID,
        activityDefinitionUUID, processUUID, instanceUUID);

    // Foreach
    activityInstanceUUID = IdFactory.getNewActivityUUID(instanceUUID, activityCounter);
    activityDefinitionUUID = IdFactory.getNewActivityDefUUID(processUUID, activityCounter++);
    ForeachActivityFullInstance newForeachActivityFullInstance = new ForeachActivityFullInstanceImpl(activityInstanceUUID,
        activityDefinitionUUID, processUUID, instanceUUID);
    // Loop bounds stored on the foreach and compared after the read: start 2, stop 10, completion
    // condition 5.
    int startCounter = 2;
    int finalCounter = 10;
    int completionCondition = 5;

    newForeachActivityFullInstance.update(startCounter, finalCounter, completionCondition);

    // Pick
    activityInstanceUUID = IdFactory.getNewActivityUUID(instanceUUID, activityCounter);
    activityDefinitionUUID = IdFactory.getNewActivityDefUUID(processUUID, activityCounter++);

    PickActivityFullInstance newPickActivityFullInstance = new PickActivityFullInstanceImpl(activityInstanceUUID,
        activityDefinitionUUID, processUUID, instanceUUID);

    // create an unknown activity instance
    activityInstanceUUID = IdFactory.getNewActivityUUID(instanceUUID, activityCounter);
    activityDefinitionUUID = IdFactory.getNewActivityDefUUID(processUUID, activityCounter++);

    // The unknown child set as the Pick's enclosed activity, counter value 23. It is passed to
    // checkPick, but that helper only compares the waiting activities.
    UnknownActivityFullInstanceImpl unknownActivityFullInstanceImpl = new UnknownActivityFullInstanceImpl(activityInstanceUUID,
        activityDefinitionUUID, processUUID, instanceUUID);

    // set the enclosed activity
    newPickActivityFullInstance.setEnclosedActivity(unknownActivityFullInstanceImpl);

    // Date stored on the Wait's waiting activity and later compared to the whole second by
    // checkWait.
    Date waitExpectedDate = new Date();
    // Built with the explicit constructor from the Wait's process definition UUID, counter value
    // 24, the Wait's type and the name "wait". The Wait and all five Pick waiting activities share
    // this definition UUID, so only their dates tell them apart.
    ActivityDefinitionUUID waitActivityDefinitionUUID = new ActivityDefinitionUUID(newWaitActivityFullInstance
        .getProcessDefinitionUUID(), activityCounter++, newWaitActivityFullInstance.getType(), "wait");
    WaitingActivityFullImpl waitingActivity = new WaitingActivityFullImpl(waitActivityDefinitionUUID, waitExpectedDate);
    newWaitActivityFullInstance.setWaitingActivity(waitingActivity);
    List<WaitingActivity> waitingActivitiesList = new ArrayList<WaitingActivity>();
    Date pickExpectedDate;
    // Five waiting activities for the Pick, each with its own date. They are added in the same
    // order to the expected list and to the Pick, because checkPick pairs them by position.
    for (int i = 0; i < 5; i++) {
      pickExpectedDate = new Date();
      waitingActivity = new WaitingActivityFullImpl(waitActivityDefinitionUUID, pickExpectedDate);
      waitingActivitiesList.add(waitingActivity);
      newPickActivityFullInstance.addWaitingActivity(waitingActivity);
    }

    // Add enclosed activities to loops
    UnknownActivityFullInstanceImpl whileNewUnknownActivityFullInstance;
    // Creates five unknown activities with counter values 25 to 29. Each object is added to all
    // four loop containers, so the while, repeat-until, flow and foreach each expect the same five
    // children in the same order.
    for (int i = 0; i < 5; i++) {
      activityInstanceUUID = IdFactory.getNewActivityUUID(instanceUUID, activityCounter);
      activityDefinitionUUID = IdFactory.getNewActivityDefUUID(processUUID, activityCounter++);
      whileNewUnknownActivityFullInstance = new UnknownActivityFullInstanceImpl(activityInstanceUUID, activityDefinitionUUID,
          processUUID, instanceUUID);

      newWhileActivityFullInstance.addEnclosedActivity(whileNewUnknownActivityFullInstance);
      newRepeatUntilActivityFullInstance.addEnclosedActivity(whileNewUnknownActivityFullInstance);
      newFlowActivityFullInstance.addEnclosedActivity(whileNewUnknownActivityFullInstance);
      newForeachActivityFullInstance.addEnclosedActivity(whileNewUnknownActivityFullInstance);
    }

    // Add enclosed activities to sequence
    newSequenceActivityFullInstance.addEnclosedActivity(receiveActivityFullInstance);
    newSequenceActivityFullInstance.addEnclosedActivity(replyActivityFullInstance);
    newSequenceActivityFullInstance.addEnclosedActivity(newScopeActivityFullInstance);
    newSequenceActivityFullInstance.addEnclosedActivity(invokeActivityFullInstance);
    newSequenceActivityFullInstance.addEnclosedActivity(newWaitActivityFullInstance);
    newSequenceActivityFullInstance.addEnclosedActivity(assignActivityFullInstance);
    newSequenceActivityFullInstance.addEnclosedActivity(catchActivityFullInstance);
    newSequenceActivityFullInstance.addEnclosedActivity(catchAllActivityFullInstance);
    newSequenceActivityFullInstance.addEnclosedActivity(terminationHandlerActivityFullInstance);
    newSequenceActivityFullInstance.addEnclosedActivity(compensationHandlerActivityFullInstance);
    newSequenceActivityFullInstance.addEnclosedActivity(emptyActivityFullInstance);
    newSequenceActivityFullInstance.addEnclosedActivity(exitActivityFullInstance);
    newSequenceActivityFullInstance.addEnclosedActivity(compensateActivityFullInstance);
    newSequenceActivityFullInstance.addEnclosedActivity(compensateScopeActivityFullInstance);
    newSequenceActivityFullInstance.addEnclosedActivity(newIfActivityFullInstance);
    newSequenceActivityFullInstance.addEnclosedActivity(newWhileActivityFullInstance);
    newSequenceActivityFullInstance.addEnclosedActivity(newRepeatUntilActivityFullInstance);
    newSequenceActivityFullInstance.addEnclosedActivity(newFlowActivityFullInstance);
    newSequenceActivityFullInstance.addEnclosedActivity(newForeachActivityFullInstance);
    newSequenceActivityFullInstance.addEnclosedActivity(newPickActivityFullInstance);

    // Add sequence to Process
    newProcessActivityFullInstance.setEnclosedActivity(newSequenceActivityFullInstance);

    // Must run before the reading command below, since that command fetches the instance by UUID
    // from the history.
    archive(newProcessActivityFullInstance);

    /*************************************************************************
     * 
     * Start the checking. The activities and subtypes in the process graph should be retrieved from db
     * 
     ************************************************************************/
    CommandService commandService = getEnvironmentFactory().get(CommandService.class);

    // A second, separate command does the reading, so the check sees what the history queriers
    // return for the instance UUID rather than the objects built above.
    commandService.execute(new Command<Object>() {
      public Object execute(Environment environment) throws Exception {
        // Counts the children that reach a handled case of the switch; compared at the end with
        // the number of retrieved children.
        int checkedDefinitions;
        // One entry per kind added to the sequence, twenty in all. The list order here does not
        // matter because it is sorted before the comparison.
        List<ActivityType> activityTypesList = new ArrayList<ActivityType>();
        activityTypesList.add(ActivityType.RECEIVE);
        activityTypesList.add(ActivityType.SCOPE);
        activityTypesList.add(ActivityType.ASSIGN);
        activityTypesList.add(ActivityType.WAIT);
        activityTypesList.add(ActivityType.INVOKE);
        activityTypesList.add(ActivityType.REPLY);
        activityTypesList.add(ActivityType.CATCH_HANDLER);
        activityTypesList.add(ActivityType.CATCHALL_HANDLER);
        activityTypesList.add(ActivityType.TERMINATION_HANDLER);
        activityTypesList.add(ActivityType.COMPENSATION_HANDLER);
        activityTypesList.add(ActivityType.EMPTY);
        activityTypesList.add(ActivityType.EXIT);
        activityTypesList.add(ActivityType.COMPENSATE);
        activityTypesList.add(ActivityType.COMPENSATE_SCOPE);
        activityTypesList.add(ActivityType.IF);
        activityTypesList.add(ActivityType.WHILE);
        activityTypesList.add(ActivityType.REPEAT_UNTIL);
        activityTypesList.add(ActivityType.FLOW);
        activityTypesList.add(ActivityType.FOR_EACH);
        activityTypesList.add(ActivityType.PICK);

        // Loads the archived process by its instance UUID; all later assertions read from this
        // object and its children.
        ProcessFullInstance processFullInstance = EnvTool.getHistoryQueriers().getProcessInstance(
            instanceUUID);

        Assert.assertEquals(ActivityType.PROCESS, processFullInstance.getType());
        ActivityFullInstance sequenceActivityFullInstance = processFullInstance.getEnclosedActivity();

        Assert.assertEquals(ActivityType.SEQUENCE, sequenceActivityFullInstance.getType());
        // The cast is safe only after the SEQUENCE assertion just above has passed.
        Collection<ActivityFullInstance> enclosedActivityFullInstanceSet = ((SequenceActivityFullInstance) sequenceActivityFullInstance).getEnclosedActivities();
        Iterator<ActivityFullInstance> acIterator = enclosedActivityFullInstanceSet.iterator();
        List<ActivityType> activityTypeDBHistoryList = new ArrayList<ActivityType>();
        while (acIterator.hasNext()) {
          activityTypeDBHistoryList.add(acIterator.next().getType());

        }

        // Both lists are sorted with the same comparator, by the enum's natural order, so the
        // assertion tests that the two lists hold the same types with the same counts, whatever
        // order the children come back in.
        Collections.sort(activityTypeDBHistoryList, new ActivityTypeMyComparator());
        Collections.sort(activityTypesList, new ActivityTypeMyComparator());
        // List equality compares element by element, so a missing, extra or duplicated kind fails
        // here before any per-type check runs.
        Assert.assertEquals(activityTypesList, activityTypeDBHistoryList);
        checkedDefinitions = 0;
        Iterator<ActivityFullInstance> enclosedActivitiesIterator = enclosedActivityFullInstanceSet.iterator();
        while (enclosedActivitiesIterator.hasNext()) {
          ActivityFullInstance enclosedActivityFullInstance = enclosedActivitiesIterator.next();
          // Kinds with no extra data are only counted. Kinds with children, waiting activities,
          // loop bounds or variables are passed to their check helper with the matching expected
          // values captured from the building stage.
          switch (enclosedActivityFullInstance.getType()) {
          case ASSIGN:
          case CATCH_HANDLER:
          case CATCHALL_HANDLER:
          case TERMINATION_HANDLER:
          case COMPENSATION_HANDLER:
          case EMPTY:
          case EXIT:
          case COMPENSATE:
          case COMPENSATE_SCOPE:
          case INVOKE:
          case RECEIVE:
          case REPLY:
            // Matching the type is the only check for these twelve kinds.
            checkedDefinitions += 1;
            break;

          case IF:
            checkIf(enclosedActivityFullInstance, ifNewUnknownActivityFullInstance);
            checkedDefinitions += 1;
            break;
          case WAIT:
            checkWait(enclosedActivityFullInstance, waitExpectedDate);
            checkedDefinitions += 1;
            break;
          case WHILE:
            checkWhile(enclosedActivityFullInstance, unknownEnclosedActivitiesFullInstanceSet);
            checkedDefinitions += 1;
            break;
          case REPEAT_UNTIL:
            checkRepeatUntil(enclosedActivityFullInstance, unknownEnclosedActivitiesFullInstanceSet);
            checkedDefinitions += 1;
            break;
          case FLOW:
            checkFlow(enclosedActivityFullInstance, unknownEnclosedActivitiesFullInstanceSet);
            checkedDefinitions += 1;
            break;
          case FOR_EACH:
            checkForeach(enclosedActivityFullInstance, unknownEnclosedActivitiesFullInstanceSet, startCounter, finalCounter,
                completionCondition);
            checkedDefinitions += 1;
            break;
          case PICK:
            checkPick(enclosedActivityFullInstance, unknownActivityFullInstanceImpl, waitingActivitiesList);
            checkedDefinitions += 1;
            break;
          case SCOPE:
            checkScope(enclosedActivityFullInstance, expectedVariableUpdateList);
            checkedDefinitions += 1;
            break;

          // A type outside the twenty built above fails the test at once instead of being silently
          // ignored.
          default:
            Assert.fail("Unknown subtype: " + enclosedActivityFullInstance.getType());
            break;
          }

        }

        // Every handled case adds exactly one and the default fails, so this holds when each
        // retrieved child was dispatched once; with the twenty children built above, the expected
        // value is 20.
        Assert.assertEquals(enclosedActivityFullInstanceSet.size(), checkedDefinitions);
        return null;
      }
    });

  }

  public void checkEnclosedActivies() {
  }

  /**
   * Reads the retrieved Wait through its fullCopy() and compares its waiting activity's expected
   * start date with the date set before archiving.
   */
  public void checkWait(ActivityFullInstance activityFullInstance, Date expectedDate) {
    WaitActivityFullInstance waitActivityInstance = (WaitActivityFullInstance) activityFullInstance.fullCopy();
    long expectedDateInSeconds = expectedDate.getTime();

    // compare at second granularity
    expectedDateInSeconds = expectedDateInSeconds / 1000;
    long waitActivityInstanceTimeInSeconds = waitActivityInstance.getWaitingActivity().getExpectedStartedDate().getTime();
    waitActivityInstanceTimeInSeconds = waitActivityInstanceTimeInSeconds / 1000;
    assertEquals(expectedDateInSeconds, waitActivityInstanceTimeInSeconds);
  }

  /**
   * Casts to the IfActivityInstance facade type and checks only that the stored enclosed activity
   * UUID equals the UUID of the unknown child built for the If.
   */
  public void checkIf(ActivityFullInstance activityFullInstance, ActivityFullInstance ifNewUnknownActivityFullInstance) {
    assertEquals(ifNewUnknownActivityFullInstance.getUUID(), ((IfActivityInstance) activityFullInstance).getEnclosedActivityUUID());
  }

  /**
   * Uses List equality, so the retrieved children must equal the five expected unknown activities
   * in the same order under their own equals.
   */
  public void checkWhile(ActivityFullInstance activityFullInstance,
      List<ActivityFullInstance> unknownEnclosedActivitiesFullInstanceSet) {
    assertEquals(unknownEnclosedActivitiesFullInstanceSet, ((WhileActivityFullInstance) activityFullInstance)
        .getEnclosedActivities());
    assertEquals(unknownEnclosedActivitiesFullInstanceSet, ((WhileActivityFullInstance) activityFullInstance)
        .getEnclosedActivities());
  }

  /**
   * Same comparison as for the while activity: the five shared unknown children, in order, against
   * the retrieved repeat-until's enclosed list.
   */
  public void checkRepeatUntil(ActivityFullInstance activityFullInstance,
      List<ActivityFullInstance> unknownEnclosedActivitiesFullInstanceSet) {
    assertEquals(unknownEnclosedActivitiesFullInstanceSet, ((RepeatUntilActivityFullInstance) activityFullInstance)
        .getEnclosedActivities());
    assertEquals(unknownEnclosedActivitiesFullInstanceSet, ((RepeatUntilActivityFullInstance) activityFullInstance)
        .getEnclosedActivities());
  }

  /**
   * Same ordered list comparison, here for the flow's enclosed activities.
   */
  public void checkFlow(ActivityFullInstance activityFullInstance,
      List<ActivityFullInstance> unknownEnclosedActivitiesFullInstanceSet) {
    assertEquals(unknownEnclosedActivitiesFullInstanceSet, ((FlowActivityFullInstance) activityFullInstance)
        .getEnclosedActivities());
    assertEquals(unknownEnclosedActivitiesFullInstanceSet, ((FlowActivityFullInstance) activityFullInstance)
        .getEnclosedActivities());
  }

  /**
   * Checks the shared children in order and the three loop bounds set through update before
   * archiving.
   */
  public void checkForeach(ActivityFullInstance activityFullInstance,
      List<ActivityFullInstance> unknownEnclosedActivitiesFullInstanceSet, int startCounter, int finalCounter,
      int completionCondition) {
    ForeachActivityFullInstance foreachActivityFullInstance = ((ForeachActivityFullInstance) activityFullInstance);

    assertEquals(unknownEnclosedActivitiesFullInstanceSet, foreachActivityFullInstance.getEnclosedActivities());
    assertEquals(startCounter, foreachActivityFullInstance.getStartValue());
    assertEquals(finalCounter, foreachActivityFullInstance.getStopValue());
    // getCompletionConditionValue returns a boxed number, unboxed with intValue() here; with the
    // values built above it must equal 5.
    assertEquals(completionCondition, foreachActivityFullInstance.getCompletionConditionValue().intValue());

  }

  /**
   * Compares the retrieved Pick's waiting activities with the expected list, pairing them by
   * position and comparing only their expected start dates to the whole second.
   */
  public void checkPick(ActivityFullInstance activityFullInstance, ActivityFullInstance unknownActivityFullInstanceImpl,
      List<WaitingActivity> waitingActivitiesList) {
    PickActivityFullInstance pickActivityInstance = (PickActivityFullInstance) activityFullInstance.fullCopy();

    List<WaitingActivity> waitingActivityList = pickActivityInstance.getWaitingActivityList();
    Iterator<WaitingActivity> waitingActivityIterator = waitingActivityList.iterator();
    Iterator<WaitingActivity> waitingExpectedActivityIterator = waitingActivitiesList.iterator();
    WaitingActivity waitingActivity;
    WaitingActivity waitingExpectedActivity;
    // The loop is driven by the retrieved list and advances the expected iterator in step; with
    // five entries on each side, every pair is compared.
    while (waitingActivityIterator.hasNext()) {
      waitingActivity = waitingActivityIterator.next();
      waitingExpectedActivity = waitingExpectedActivityIterator.next();

      long waitingExpectedActivityTimeInSeconds = waitingExpectedActivity.getExpectedStartedDate().getTime();
      // compare at second granularity
      waitingExpectedActivityTimeInSeconds = waitingExpectedActivityTimeInSeconds / 1000;
      long waitingActivityInSeconds = waitingActivity.getExpectedStartedDate().getTime();

      waitingActivityInSeconds = waitingActivityInSeconds / 1000;

      assertEquals(waitingExpectedActivityTimeInSeconds, waitingActivityInSeconds);

    }
  }

  /**
   * Pairs the retrieved scope variables with the expected ones by position and checks each pair's
   * name, element value, owning activity UUID and date to the second.
   */
  public void checkScope(ActivityFullInstance activityFullInstance, List<VariableUpdate> expectedVariableUpdateList) {
    ScopeActivityFullInstance scopeActivityInstance = (ScopeActivityFullInstance) activityFullInstance.fullCopy();
    List<VariableUpdate> variableUpdateList = scopeActivityInstance.getVariables();
    Iterator<VariableUpdate> variableUpdateIterator = variableUpdateList.iterator();
    Iterator<VariableUpdate> expectedVariableUpdateIterator = expectedVariableUpdateList.iterator();
    VariableUpdate v1;
    VariableUpdate v2;
    while (variableUpdateIterator.hasNext()) {
      v1 = expectedVariableUpdateIterator.next();
      v2 = variableUpdateIterator.next();
      assertEquals(v1.getName(), v2.getName());
      // Both values must be DOM elements before they can be cast and serialized below.
      assertTrue(v1.getValue() instanceof Element);
      assertTrue(v2.getValue() instanceof Element);
      // The elements are compared through their XmlUtil string form rather than object identity,
      // so an element rebuilt by the history layer can still match.
      String s1 = XmlUtil.toString((Element) v1.getValue());
      String s2 = XmlUtil.toString((Element) v2.getValue());
      assertEquals(s1, s2);
      assertEquals(v1.getActivityUUID(), v2.getActivityUUID());
      long v1DateInSeconds = v1.getDate().getTime();

      // compare at second granularity
      v1DateInSeconds = v1DateInSeconds / 1000;
      long v2DateInSeconds = v2.getDate().getTime();

      v2DateInSeconds = v2DateInSeconds / 1000;
      assertEquals(v1DateInSeconds, v2DateInSeconds);

    }
  }

  /**
   * Used to sort the two ActivityType lists before they are compared. It is typed on Object, so it
   * is applied to List<ActivityType> through casts in compare.
   */
  public class ActivityTypeMyComparator implements Comparator<Object> {

    ActivityTypeMyComparator() {
    }

    public int compare(Object first, Object second) {
      // Comparing two values of the same class delegates to the enum's compareTo, ordering them by
      // declaration position; every pair of entries sorted in this test takes this path.
      if (first.getClass().equals(second.getClass())) {
        ActivityType firstType = (ActivityType) first;
        ActivityType secondType = (ActivityType) second;

        return firstType.compareTo(secondType);

      } else {
        // Two values of different classes are rejected with a ClassCastException instead of being
        // ordered.
        throw new ClassCastException();
      }
    }
  }
}

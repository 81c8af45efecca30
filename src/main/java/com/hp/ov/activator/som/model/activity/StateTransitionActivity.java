/*
 * Records one STATE_TRANSITION. Its name, start state, end state and operation become attributes
 * of the Activity tag, and it nests one Workflow line per WorkflowAction in the order they were
 * added. The name, start state and end state can be changed after construction; the operation
 * cannot.
 */
package com.hp.ov.activator.som.model.activity;

import java.util.ArrayList;
import java.util.List;

/**
 * A state transition of an item, with the workflows it ran.
 */
public class StateTransitionActivity extends Activity {

    private static final long serialVersionUID = -8326157094461873520L;

    private String stateTransitionName;

    private String startState;

    private String endState;

    private String operation;

    /**
     * A concrete ArrayList, so that clone can copy it with ArrayList.clone.
     */
    private ArrayList<WorkflowAction> workflows = new ArrayList<WorkflowAction>();

    public StateTransitionActivity(String stateTransitionName, String startState, String endState, String operation) {
        super(ActivityType.STATE_TRANSITION);
        this.stateTransitionName = stateTransitionName;
        this.startState = startState;
        this.endState = endState;
        this.operation = operation;
    }

    public String getStateTransitionName() {
        return stateTransitionName;
    }

    public void setStateTransitionName(String stateTransitionName) {
        this.stateTransitionName = stateTransitionName;
    }

    public String getStartState() {
        return startState;
    }

    public void setStartState(String startState) {
        this.startState = startState;
    }

    public String getEndState() {
        return endState;
    }

    public void setEndState(String endState) {
        this.endState = endState;
    }

    public String getOperation() {
        return operation;
    }

    public void addWorkflow(WorkflowAction workflow) {
        workflows.add(workflow);
    }

    public List<WorkflowAction> getWorkflows() {
        // Returns the live list; a workflow added through it appears in the next toXML.
        return workflows;
    }

    @Override
    protected String attributesXML() {
        // A null value writes no attribute; the others are escaped.
        return XMLUtil.attributes("stateTransitionName", stateTransitionName, "startState", startState,
                "endState", endState, "operation", operation);
    }

    @Override
    protected String elementsXML(int indent) {
        StringBuilder stringBuilder = new StringBuilder();
        for (WorkflowAction workflow : workflows) {
            // Each workflow writes itself at the same indent, one line apiece.
            stringBuilder.append(workflow.toXML(indent));
        }
        return stringBuilder.toString();
    }

    /**
     * The list is copied; its workflows, which cannot be changed, are shared.
     */
    @SuppressWarnings("unchecked")
    @Override
    public Activity clone() throws CloneNotSupportedException {
        StateTransitionActivity c = (StateTransitionActivity) super.clone();
        // Copies the list but not its WorkflowAction objects. A workflow added to the copy leaves
        // this activity's list at its old size, as ActivitiesTest.cloneIsDeep checks.
        c.workflows = (ArrayList<WorkflowAction>) workflows.clone();
        return c;
    }
}

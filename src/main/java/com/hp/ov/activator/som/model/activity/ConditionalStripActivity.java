/*
 * A CONDITIONAL_EXCLUDE activity. The state goes into the Activity tag as an attribute, and each
 * ConditionalStripAction becomes one nested ConditionalExclude line, in the order the actions were
 * added.
 */
package com.hp.ov.activator.som.model.activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Items excluded from an order by a condition while it was in the given state.
 */
public class ConditionalStripActivity extends Activity {

    private static final long serialVersionUID = 7390246815572049318L;

    private String state;

    /**
     * Declared as ArrayList rather than List so that clone can call ArrayList.clone.
     */
    private ArrayList<ConditionalStripAction> stripActions = new ArrayList<ConditionalStripAction>();

    public ConditionalStripActivity(String state) {
        super(ActivityType.CONDITIONAL_EXCLUDE);
        this.state = state;
    }

    public String getState() {
        return state;
    }

    public void addStripAction(ConditionalStripAction stripAction) {
        stripActions.add(stripAction);
    }

    /**
     * Returns the live list, so changes made through it change this activity.
     */
    public List<ConditionalStripAction> getStripActions() {
        return stripActions;
    }

    @Override
    protected String attributesXML() {
        return XMLUtil.attributes("state", state);
    }

    @Override
    protected String elementsXML(int indent) {
        StringBuilder stringBuilder = new StringBuilder();
        for (ConditionalStripAction stripAction : stripActions) {
            stringBuilder.append(stripAction.toXML(indent));
        }
        return stringBuilder.toString();
    }

    /**
     * The list is copied; its actions, which cannot be changed, are shared.
     */
    @SuppressWarnings("unchecked")
    @Override
    public Activity clone() throws CloneNotSupportedException {
        ConditionalStripActivity c = (ConditionalStripActivity) super.clone();
        // Without this copy, the clone and this activity would share one list, and an action added
        // to either would show in both.
        c.stripActions = (ArrayList<ConditionalStripAction>) stripActions.clone();
        return c;
    }
}

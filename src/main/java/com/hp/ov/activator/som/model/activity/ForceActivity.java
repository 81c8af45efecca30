/*
 * A FORCE activity whose old and new state become attributes of the Activity tag; it writes no
 * child elements.
 */
package com.hp.ov.activator.som.model.activity;

/**
 * A state forced on an item.
 */
public class ForceActivity extends Activity {

    private static final long serialVersionUID = 4527061983350871642L;

    private String oldState;

    private String newState;

    public ForceActivity(String oldState, String newState) {
        super(ActivityType.FORCE);
        this.oldState = oldState;
        this.newState = newState;
    }

    public String getOldState() {
        return oldState;
    }

    public String getNewState() {
        return newState;
    }

    @Override
    protected String attributesXML() {
        // A null state writes no attribute, so it parses back as null.
        return XMLUtil.attributes("oldState", oldState, "newState", newState);
    }
}

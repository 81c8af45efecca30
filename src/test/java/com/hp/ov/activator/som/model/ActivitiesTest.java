/*
 * Tests Activities by writing histories to XML and parsing them back. It covers one activity of
 * each type holding awkward text, a long history cut to its newest entries, input that must be
 * refused, and a clone whose changes must not reach the original.
 */
package com.hp.ov.activator.som.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.hp.ov.activator.som.model.activity.ConditionalStripAction;
import com.hp.ov.activator.som.model.activity.ConditionalStripActivity;
import com.hp.ov.activator.som.model.activity.ForceActivity;
import com.hp.ov.activator.som.model.activity.ModifyActivity;
import com.hp.ov.activator.som.model.activity.ScheduleActivity;
import com.hp.ov.activator.som.model.activity.StateTransitionActivity;
import com.hp.ov.activator.som.model.activity.WorkflowAction;
import com.hp.ov.activator.som.model.activity.Activity.ActivityType;

import org.junit.Test;

public class ActivitiesTest {

    /**
     * Holds an ampersand, angle brackets and double quotes, each of which XMLUtil escapes, so
     * reading it back intact shows that the escaping round-trips.
     */
    private static final String ODD = "a & <b> \"c\"";

    /**
     * A transition with two workflows. The second has a null label, which toXML leaves out and
     * parsing must restore as null.
     */
    private static StateTransitionActivity transition() {
        StateTransitionActivity transition = new StateTransitionActivity("activate", "idle", ODD, "create");
        transition.addWorkflow(new WorkflowAction("RFS_INSTANCE", "access", "1.0", "acc", "/vpn/access", "false",
                "true", "wf_create", "OK", ODD, "17"));
        transition.addWorkflow(new WorkflowAction("EWI_INSTANCE", "router", "2.0", null, "/vpn/access/router",
                "true", "false", "wf_router", "FAILED", "timeout", "18"));
        return transition;
    }

    @Test
    public void historyOfEveryTypeReadsBackAsWritten() {
        // Activities are added in the same order as the ActivityType constants, because the loop
        // below pairs position i with types[i]; if one order changes, the other must follow.
        Activities history = new Activities();
        history.addActivity(new ForceActivity("locked", ODD));
        ConditionalStripActivity strip = new ConditionalStripActivity("design");
        strip.addStripAction(new ConditionalStripAction("EWI_SPEC", "router", "1.0", ODD, "/vpn/router", "12"));
        strip.addStripAction(new ConditionalStripAction("RFS_SPEC", "access", "1.0", "acc", "/vpn/access", "13"));
        history.addActivity(strip);
        history.addActivity(transition());
        history.addActivity(new ModifyActivity("EWI_INSTANCE", "port", "1.0", "p1", "/vpn/port"));
        ModifyActivity delete = new ModifyActivity("EWI_INSTANCE", "port", "1.0", "p2", "/vpn/port");
        delete.setType(ActivityType.MODIFY_DELETE);
        history.addActivity(delete);
        ScheduleActivity sleep = new ScheduleActivity("modify");
        sleep.setWakeupTimeAS("1798761600000");
        history.addActivity(sleep);
        ScheduleActivity wakeup = new ScheduleActivity();
        wakeup.setOperation("modify");
        wakeup.setPlanned(true);
        history.addActivity(wakeup);
        // No timestamp is set by hand, so the test expects addActivity to stamp each activity.
        assertTrue(history.getLastActivity().getTimestamp() > 0);

        String xml = history.toXML();
        Activities parsed = new Activities();
        assertTrue(parsed.parseXML(xml));
        assertEquals(7, parsed.size());
        // Writing the parsed history must give exactly the same text, including indentation and
        // index attributes.
        assertEquals(xml, parsed.toXML());
        ActivityType[] types = ActivityType.values();
        for (int i = 0; i < types.length; i++) {
            assertEquals(types[i], parsed.getActivities().get(i).getType());
            assertEquals(history.getActivities().get(i).getTimestamp(), parsed.getActivities().get(i).getTimestamp());
        }
        assertEquals(ODD, ((ForceActivity) parsed.getActivities().get(0)).getNewState());
        assertEquals(ODD, ((ConditionalStripActivity) parsed.getActivities().get(1)).getStripActions().get(0).getItemLabel());
        StateTransitionActivity readTransition = (StateTransitionActivity) parsed.getActivities().get(2);
        assertEquals(2, readTransition.getWorkflows().size());
        assertEquals(ODD, readTransition.getWorkflows().get(0).getResultText());
        assertNull(readTransition.getWorkflows().get(1).getItemLabel());
        // The wake-up time is beyond int range, so it must be parsed and kept as a long.
        assertEquals(1798761600000L, ((ScheduleActivity) parsed.getActivities().get(5)).getWakeupTime());
        assertTrue(((ScheduleActivity) parsed.getActivities().get(6)).isPlanned());
    }

    @Test
    public void parsingKeepsTheNewest200Activities() {
        Activities history = new Activities();
        for (int i = 0; i < 250; i++) {
            // Activity i has old state "s" + i. After the newest 200 of 250 are kept, the first
            // one left is s50 (250 - 200) and the last is s249.
            history.addActivity(new ForceActivity("s" + i, "s" + (i + 1)));
        }
        Activities parsed = new Activities();
        assertTrue(parsed.parseXML(history.toXML()));
        assertEquals(200, parsed.size());
        assertEquals("s50", ((ForceActivity) parsed.getActivities().get(0)).getOldState());
        assertEquals("s249", ((ForceActivity) parsed.getLastActivity()).getOldState());
    }

    @Test
    public void badHistoriesAreRefused() {
        Activities parsed = new Activities();
        // parseXML must return false for an unknown type, a missing type, text that is not XML,
        // and a document that declares an entity in a DOCTYPE.
        assertFalse(parsed.parseXML("<Activities><Activity type=\"UNKNOWN\" timestamp=\"1\"/></Activities>"));
        assertFalse(parsed.parseXML("<Activities><Activity timestamp=\"1\"/></Activities>"));
        assertFalse(parsed.parseXML("no xml"));
        assertFalse(parsed.parseXML("<!DOCTYPE Activities [<!ENTITY e \"x\">]><Activities/>"));
    }

    @Test
    public void cloneIsDeep() throws Exception {
        Activities history = new Activities();
        history.addActivity(transition());
        Activities copy = history.clone();
        StateTransitionActivity copied = (StateTransitionActivity) copy.getActivities().get(0);
        copied.setEndState("done");
        // Re-adds the copy's first workflow; the original list must stay at two entries, showing
        // that the list was copied even though the workflows are shared.
        copied.addWorkflow(copied.getWorkflows().get(0));
        copied.setTimestamp(1);
        StateTransitionActivity original = (StateTransitionActivity) history.getActivities().get(0);
        assertEquals(ODD, original.getEndState());
        assertEquals(2, original.getWorkflows().size());
        // addActivity gave the original a timestamp above 1, so setting the copy's timestamp to 1
        // must leave the original's unchanged.
        assertTrue(original.getTimestamp() > 1);
    }
}

/*
 * Keeps an ordered history of activities recorded against a service model and converts it to and
 * from an XML text form. New entries come in through addActivity, which stamps the current time,
 * or through parseXML, which rebuilds the whole list from XML and keeps the timestamps stored
 * there. toXML writes the list as an Activities element with one child per activity, numbered by
 * its position. parseXML creates one activity object per recognised type attribute, reads its
 * nested action elements, and after a successful parse keeps only the newest 200 entries.
 */
package com.hp.ov.activator.som.model;

import com.hp.ov.activator.som.model.activity.Activity;
import com.hp.ov.activator.som.model.activity.ConditionalStripAction;
import com.hp.ov.activator.som.model.activity.ConditionalStripActivity;
import com.hp.ov.activator.som.model.activity.ForceActivity;
import com.hp.ov.activator.som.model.activity.ModifyActivity;
import com.hp.ov.activator.som.model.activity.ScheduleActivity;
import com.hp.ov.activator.som.model.activity.StateTransitionActivity;
import com.hp.ov.activator.som.model.activity.WorkflowAction;
import com.hp.ov.activator.som.model.activity.XMLUtil;
import com.hp.ov.activator.utilsNLS.MsgHandler;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.nio.charset.StandardCharsets;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class Activities implements Serializable
{
     private static final long serialVersionUID = 8153695609066732741L;
    private static final String ACTIVITIES_ELEM = "Activities";

     /**
      * Insertion order is the history order: index 0 is the oldest entry and the last index is the
      * newest, and toXML passes these indexes to each activity.
      */
     private List<Activity> activities = new ArrayList<Activity>();

     public Activities()
    {
    }

     /**
      * Returns the most recently appended entry; on an empty list get(-1) throws
      * IndexOutOfBoundsException.
      */
     public Activity getLastActivity()
    {
        return activities.get(activities.size() - 1);
    }

     public List<Activity> getActivities()
    {
        return activities;
    }

     public void setActivities(List<Activity> activities)
    {
        this.activities = activities;
    }

     /**
      * The timestamp set here replaces any timestamp the activity already carried, so use the list
      * from getActivities directly when an existing time must be kept.
      */
     public void addActivity(Activity activity)
    {
        activity.setTimestamp(System.currentTimeMillis());
        getActivities().add(activity);
    }
 
     public int size()
    {
        return getActivities().size();
    }

     /**
      * Uses a default indent level of 5 for the Activities element.
      */
     public String toXML()
    {
        return toXML(5);
    }

     /**
      * Each activity gets its position in the list and one more indent level than the enclosing
      * element, so the first activity is written with index 0 and indent + 1.
      */
     public String toXML(int indent)
    {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(XMLUtil.spaceIndent(indent));
        stringBuilder.append("<" + ACTIVITIES_ELEM + ">\n");
        int i = 0;
        for (Activity activity : activities)
        {
            stringBuilder.append(activity.toXML(i, indent + 1));
            ++i;
        }
        stringBuilder.append(XMLUtil.spaceIndent(indent));
        stringBuilder.append("</" + ACTIVITIES_ELEM + ">");
        return stringBuilder.toString();
    }

     /**
      * Returns false when the XML cannot be parsed, contains an unknown activity type, or lacks an
      * attribute that is compared or dereferenced, such as type; any exception from that point is
      * caught below.
      */
     public boolean parseXML(String xml)
    {
         // The list is replaced before parsing starts, so after a false return it holds only the
         // activities read before the failure, not the previous contents.
         this.activities = new ArrayList<Activity>();
        try
        {
            InputStream inputStream = new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8));
            Document doc = parseXML(inputStream);
            // getElementsByTagName walks the whole document in order, so Activity elements at any
            // depth are collected in document order.
            NodeList activityElements = doc.getElementsByTagName("Activity");

            for (int i = 0; i < activityElements.getLength(); i++)
            {
                Activity activity = null;
                Node activityNode = activityElements.item(i);
                // Missing attributes come back as null, and present ones are trimmed.
                String type = getAttributeString(activityNode, "type");
                String timestamp = getAttributeString(activityNode, "timestamp");
                // The type attribute is compared with the enum constant's string form, so it must
                // match the text toXML writes for that type.
                if (type.equals(Activity.ActivityType.FORCE + ""))
                {
                     String oldState = getAttributeString(activityNode, "oldState");
                    String newState = getAttributeString(activityNode, "newState");
                    activity = new ForceActivity(oldState, newState);
                    activity.setTimestampAS(timestamp);
                    activities.add(activity);
                }
                else if (type.equals(Activity.ActivityType.CONDITIONAL_EXCLUDE + ""))
                {
                    String state = getAttributeString(activityNode, "state");
                    activity = new ConditionalStripActivity(state);
                    activity.setTimestampAS(timestamp);
                    // Child nodes include whitespace text nodes, so the name check below skips
                    // everything except ConditionalExclude elements.
                    NodeList actionNodes = activityNode.getChildNodes();
                    for (int j = 0; j < actionNodes.getLength(); j++)
                    {
                        Node actionNode = actionNodes.item(j);
                        if (actionNode.getNodeName().equals("ConditionalExclude"))
                        {
                             String itemType = getAttributeString(actionNode, "itemType");
                            String itemName = getAttributeString(actionNode, "itemName");
                            String itemVersion = getAttributeString(actionNode, "itemVersion");
                            String itemLabel = getAttributeString(actionNode, "itemLabel");
                            String path = getAttributeString(actionNode, "path");
                            String actionTimestamp = getAttributeString(actionNode, "timestamp");
                            ConditionalStripAction conditionalStripAction = new ConditionalStripAction(itemType, itemName, itemVersion, itemLabel, path,
                                    actionTimestamp);

                            ((ConditionalStripActivity) activity).addStripAction(conditionalStripAction);
                        }
                    }
                    activities.add(activity);
                }
                else if (type.equals(Activity.ActivityType.STATE_TRANSITION + ""))
                {
                    String name = getAttributeString(activityNode, "stateTransitionName");
                    String startState = getAttributeString(activityNode, "startState");
                    String endState = getAttributeString(activityNode, "endState");
                    String operation = getAttributeString(activityNode, "operation");
                    activity = new StateTransitionActivity(name, startState, endState, operation);
                    activity.setTimestampAS(timestamp);
                    ((StateTransitionActivity) activity).setStateTransitionName(name);
                    ((StateTransitionActivity) activity).setStartState(startState);
                    ((StateTransitionActivity) activity).setEndState(endState);
                    NodeList actionNodes = activityNode.getChildNodes();
                    for (int j = 0; j < actionNodes.getLength(); j++)
                    {
                        Node actionNode = actionNodes.item(j);
                        if (actionNode.getNodeName().equals("Workflow"))
                        {
                             String itemType = getAttributeString(actionNode, "itemType");
                            String itemName = getAttributeString(actionNode, "itemName");
                            String itemVersion = getAttributeString(actionNode, "itemVersion");
                            String itemLabel = getAttributeString(actionNode, "itemLabel");
                            String path = getAttributeString(actionNode, "path");
                            String postWF = getAttributeString(actionNode, "postWF");
                            String rollback = getAttributeString(actionNode, "rollback");
                            String wfName = getAttributeString(actionNode, "wfName");
                            String result = getAttributeString(actionNode, "result");
                            String resultText = getAttributeString(actionNode, "resultText");
                            String workflowTimestamp = getAttributeString(actionNode, "timestamp");

                            WorkflowAction workflowAction = new WorkflowAction(itemType, itemName, itemVersion, itemLabel, path, postWF, rollback, wfName, result, resultText, workflowTimestamp);

                             ((StateTransitionActivity) activity).addWorkflow(workflowAction);
                        }
                    }
                    activities.add(activity);
                }
                else if (type.equals(Activity.ActivityType.MODIFY_ADD + "") || type.equals(Activity.ActivityType.MODIFY_DELETE + ""))
                {
                    // No single activity is created for a modify entry; each AddItem or DeleteItem
                    // child becomes its own ModifyActivity, so an entry with three children adds
                    // three list entries and one with none adds nothing.
                    NodeList actionNodes = activityNode.getChildNodes();
                    for (int j = 0; j < actionNodes.getLength(); j++)
                    {
                        if (actionNodes.item(j).getNodeName().equals("AddItem") || actionNodes.item(j).getNodeName().equals("DeleteItem"))
                        {
                             Node actionNode = actionNodes.item(j);
                             String itemType = getAttributeString(actionNode, "itemType");
                            String itemName = getAttributeString(actionNode, "itemName");
                            String itemVersion = getAttributeString(actionNode, "itemVersion");
                            String itemLabel = getAttributeString(actionNode, "itemLabel");
                            String path = getAttributeString(actionNode, "path");
                             activity = new ModifyActivity(itemType, itemName, itemVersion, itemLabel, path);
                             // The add or delete type comes from the outer type attribute, not
                             // from the child element's name, so a DeleteItem child under a
                             // MODIFY_ADD entry is still recorded as an add.
                             if (type.equals(Activity.ActivityType.MODIFY_ADD + ""))
                                ((ModifyActivity) activity).setType(Activity.ActivityType.MODIFY_ADD);
                            else    ((ModifyActivity) activity).setType(Activity.ActivityType.MODIFY_DELETE);
                            // All ModifyActivity objects made from one entry share that entry's
                            // timestamp.
                            activity.setTimestampAS(timestamp);
                            activities.add(activity);
                        }
                    }
                }
                else if (type.equals(Activity.ActivityType.SCHEDULE_SLEEP + ""))
                {
                     String next_operation = getAttributeString(activityNode, "next_operation");
                    String wakeup_time = getAttributeString(activityNode, "wakeup_time");
                    activity = new ScheduleActivity(next_operation);
                    ((ScheduleActivity) activity).setWakeupTimeAS(wakeup_time);
                    activity.setTimestampAS(timestamp);
                    activities.add(activity);
                }
                else if (type.equals(Activity.ActivityType.SCHEDULE_WAKEUP + ""))
                {
                    String planned = getAttributeString(activityNode, "planned");
                    String operation = getAttributeString(activityNode, "operation");
                    // For a wakeup entry the planned flag is true only when the attribute is
                    // "true" in any letter case; a missing or other value gives false.
                    activity = new ScheduleActivity();
                    ((ScheduleActivity) activity).setOperation(operation);
                    ((ScheduleActivity) activity).setPlanned("true".equalsIgnoreCase(planned));
                    activity.setTimestampAS(timestamp);
                    activities.add(activity);
                }
                else
                {
                    // An unknown type stops the whole parse instead of skipping the entry.
                    pln(MessageFormat.format(MsgHandler.getString("406", "Activities parser encountered unidentified activity ''{0}'' - aborting"), type));
                    return false;
                }
            }

            // When the parsed count exceeds this limit, the oldest entries are dropped; with 250
            // activities, subList(50, 250) keeps indexes 50 to 249.
            int maxActivities = 200;  // maximum number of activities kept
            int activityCount = activities.size();
            if (activityCount > maxActivities)
            {
                // Copying the subList into a new ArrayList gives a list that no longer depends on
                // the original list.
                activities = new ArrayList<Activity>(activities.subList(activityCount - maxActivities, activityCount));
            }
        }
        catch (Exception e)
        {
            // Besides printing, the exception is turned into a false return, so callers see only
            // the boolean.
            pln("Activities - XML Parsing exception: " + e.getMessage());
            e.printStackTrace();
            return false;
        }
        return true;
    }

     /**
      * Each parser failure is wrapped in a plain Exception whose message names the kind of
      * failure, and the original exception is kept as the cause.
      */
     protected Document parseXML(InputStream inputfile) throws Exception
    {
        Document doc = null;
        try
        {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            // With this parser feature on, any document that contains a DOCTYPE declaration fails
            // to parse and is reported through the SAXException branch.
            factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            factory.setIgnoringElementContentWhitespace(true);
            DocumentBuilder databuilder = factory.newDocumentBuilder();
            doc = databuilder.parse(inputfile);
        }
        catch (ParserConfigurationException e)
        {
            throw new Exception(MessageFormat.format(MsgHandler.getString("407", "Wrong parser configuration: {0}"), e.getMessage()), e);
        }
        catch (SAXException e)
        {
            throw new Exception(MessageFormat.format(MsgHandler.getString("408", "Wrong XML file structure: {0}"), e.getMessage()), e);
        }
        catch (IOException e)
        {
            throw new Exception(MessageFormat.format(MsgHandler.getString("409", "Could not read file: {0}"), e.getMessage()), e);
        }
        catch (Exception e)
        {
            throw new Exception(MessageFormat.format(MsgHandler.getString("410", "Unexpected exception: {0}"), e.getMessage()), e);
        }
        return doc;
    }

    /**
     * Returns null for a missing attribute and the trimmed value otherwise, so callers must check
     * for null before using the result.
     */
    private String getAttributeString(Node node, String attrName)
    {
        Node attributeNode = node.getAttributes().getNamedItem(attrName);
        return attributeNode == null ? null : attributeNode.getNodeValue().trim();
    }

    @Override
    protected Activities clone() throws CloneNotSupportedException
    {
        // Each activity is cloned and added straight to the list rather than through addActivity,
        // so the copies keep their original timestamps.
        Activities c = new Activities();
        for (Activity a : activities)
            c.getActivities().add(a.clone());
        return c;
    }

     /**
      * Writes to standard output; a null argument prints as "null" because of the string
      * concatenation.
      */
     private static void pln(Object obj) {
        System.out.println("" + obj);
    }
}

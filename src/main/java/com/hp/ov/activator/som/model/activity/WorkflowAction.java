/*
 * Records one workflow run on an item during a state transition: the item's type, name, version,
 * label and path, the postWF and rollback values, the workflow name, its result, result text and
 * timestamp. All eleven values are final Strings, so an instance cannot change once built. toXML
 * writes them as one self-closing Workflow line.
 */
package com.hp.ov.activator.som.model.activity;

import java.io.Serializable;

/**
 * A workflow run on an item during a state transition, written as a Workflow element.
 */
public class WorkflowAction implements Serializable {

    private static final long serialVersionUID = 5819630427761938504L;

    private final String itemType;

    private final String itemName;

    private final String itemVersion;

    private final String itemLabel;

    private final String path;

    /**
     * Kept as text; the tests pass "true" or "false", and the value is written back unchanged.
     */
    private final String postWF;

    private final String rollback;

    private final String wfName;

    private final String result;

    private final String resultText;

    /**
     * Text, not a long like the timestamp of Activity; nothing here parses it.
     */
    private final String timestamp;

    /**
     * Eleven String parameters in a row, so swapped arguments still compile. Keep the order
     * itemType, itemName, itemVersion, itemLabel, path, postWF, rollback, wfName, result,
     * resultText, timestamp.
     */
    public WorkflowAction(String itemType, String itemName, String itemVersion, String itemLabel, String path,
            String postWF, String rollback, String wfName, String result, String resultText, String timestamp) {
        this.itemType = itemType;
        this.itemName = itemName;
        this.itemVersion = itemVersion;
        this.itemLabel = itemLabel;
        this.path = path;
        this.postWF = postWF;
        this.rollback = rollback;
        this.wfName = wfName;
        this.result = result;
        this.resultText = resultText;
        this.timestamp = timestamp;
    }

    public String getItemType() {
        return itemType;
    }

    public String getItemName() {
        return itemName;
    }

    public String getItemVersion() {
        return itemVersion;
    }

    public String getItemLabel() {
        return itemLabel;
    }

    public String getPath() {
        return path;
    }

    public String getPostWF() {
        return postWF;
    }

    public String getRollback() {
        return rollback;
    }

    public String getWfName() {
        return wfName;
    }

    public String getResult() {
        return result;
    }

    public String getResultText() {
        return resultText;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String toXML(int indent) {
        // Attributes follow the field order. A null value, such as a missing label, is left out
        // and reads back as null.
        return XMLUtil.spaceIndent(indent) + "<Workflow" + XMLUtil.attributes("itemType", itemType, "itemName", itemName,
                "itemVersion", itemVersion, "itemLabel", itemLabel, "path", path, "postWF", postWF,
                "rollback", rollback, "wfName", wfName, "result", result, "resultText", resultText,
                "timestamp", timestamp) + "/>\n";
    }
}

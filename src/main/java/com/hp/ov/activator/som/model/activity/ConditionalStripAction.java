/*
 * Records one item excluded by a conditional strip by its type, name, version, label, path and
 * timestamp, all final. It writes them as one self-closing ConditionalExclude line for
 * ConditionalStripActivity.elementsXML.
 */
package com.hp.ov.activator.som.model.activity;

import java.io.Serializable;

/**
 * An item excluded by a conditional strip, written as a ConditionalExclude element.
 */
public class ConditionalStripAction implements Serializable {

    private static final long serialVersionUID = -1740952830659214865L;

    private final String itemType;

    private final String itemName;

    private final String itemVersion;

    private final String itemLabel;

    private final String path;

    /**
     * Kept as text and written unchanged, unlike the long timestamp of Activity.
     */
    private final String timestamp;

    public ConditionalStripAction(String itemType, String itemName, String itemVersion, String itemLabel, String path,
            String timestamp) {
        this.itemType = itemType;
        this.itemName = itemName;
        this.itemVersion = itemVersion;
        this.itemLabel = itemLabel;
        this.path = path;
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

    public String getTimestamp() {
        return timestamp;
    }

    /**
     * XMLUtil.attributes skips null fields and escapes the rest, so a label such as a & <b>
     * survives writing and parsing.
     */
    public String toXML(int indent) {
        return XMLUtil.spaceIndent(indent) + "<ConditionalExclude" + XMLUtil.attributes("itemType", itemType,
                "itemName", itemName, "itemVersion", itemVersion, "itemLabel", itemLabel, "path", path,
                "timestamp", timestamp) + "/>\n";
    }
}

/*
 * Records one item added to or deleted from an order. The Activity tag gets only the base
 * attributes. The item's type, name, version, label and path go into one nested element, whose
 * name follows the activity type.
 */
package com.hp.ov.activator.som.model.activity;

/**
 * An item added to or deleted from an order, written as an Activity element holding one AddItem
 * or DeleteItem element.
 */
public class ModifyActivity extends Activity {

    private static final long serialVersionUID = 1637285904412760983L;

    private String itemType;

    private String itemName;

    private String itemVersion;

    private String itemLabel;

    private String path;

    /**
     * The type is MODIFY_ADD until setType is called.
     */
    public ModifyActivity(String itemType, String itemName, String itemVersion, String itemLabel, String path) {
        super(ActivityType.MODIFY_ADD);
        this.itemType = itemType;
        this.itemName = itemName;
        this.itemVersion = itemVersion;
        this.itemLabel = itemLabel;
        this.path = path;
    }

    /**
     * Sets MODIFY_ADD or MODIFY_DELETE.
     */
    @Override
    public void setType(ActivityType type) {
        // Widens the protected base setter to public, so a caller can switch an activity to
        // MODIFY_DELETE after construction.
        super.setType(type);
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

    @Override
    protected String attributesXML() {
        // Returns empty, so the Activity tag carries only type, timestamp and index.
        return "";
    }

    @Override
    protected String elementsXML(int indent) {
        // Any type other than MODIFY_ADD is written as DeleteItem.
        String element = getType() == ActivityType.MODIFY_ADD ? "AddItem" : "DeleteItem";
        return XMLUtil.spaceIndent(indent) + "<" + element + XMLUtil.attributes("itemType", itemType,
                "itemName", itemName, "itemVersion", itemVersion, "itemLabel", itemLabel, "path", path) + "/>\n";
    }
}

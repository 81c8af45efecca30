package com.hp.ov.activator.som.model.activity;

import java.io.Serializable;

/**
 * One entry of an item's activity history, written as an Activity element.
 */
public abstract class Activity implements Serializable, Cloneable {

    private static final long serialVersionUID = -2953094627384016722L;

    public enum ActivityType {
        FORCE, CONDITIONAL_EXCLUDE, STATE_TRANSITION, MODIFY_ADD, MODIFY_DELETE, SCHEDULE_SLEEP, SCHEDULE_WAKEUP
    }

    private ActivityType type;

    /**
     * Milliseconds since the epoch.
     */
    private long timestamp;

    protected Activity(ActivityType type) {
        this.type = type;
    }

    public ActivityType getType() {
        return type;
    }

    protected void setType(ActivityType type) {
        this.type = type;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * Sets the timestamp from the decimal milliseconds that toXML writes.
     */
    public void setTimestampAS(String timestamp) {
        setTimestamp(Long.parseLong(timestamp));
    }

    /**
     * Writes one Activity element, with index, the activity's position in its list, as an
     * attribute.
     */
    public String toXML(int index, int indent) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(XMLUtil.spaceIndent(indent));
        stringBuilder.append("<Activity" + XMLUtil.attributes("type", type + "", "timestamp", timestamp + "",
                "index", index + "") + attributesXML() + ">\n");
        stringBuilder.append(elementsXML(indent + 1));
        stringBuilder.append(XMLUtil.spaceIndent(indent));
        stringBuilder.append("</Activity>\n");
        return stringBuilder.toString();
    }

    /**
     * The attributes of this kind of activity, as XMLUtil.attributes writes them.
     */
    protected abstract String attributesXML();

    /**
     * The child elements of this kind of activity, one line each.
     */
    protected String elementsXML(int indent) {
        return "";
    }

    @Override
    public Activity clone() throws CloneNotSupportedException {
        return (Activity) super.clone();
    }
}

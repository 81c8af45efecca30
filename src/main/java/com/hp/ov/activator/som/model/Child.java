/*
 * Links an item to its parent and holds the data that belongs to that link: a cardinality for
 * specification items, an XFS label, and input and output parameter mappings from target names to
 * lists of source names. Where the XFS label is stored depends on whether the item is an instance
 * or a specification. newInstanceTree, generateDelta and clone each create a new Child around a
 * new item from the matching item method and copy the label and mappings into new maps and lists.
 */
package com.hp.ov.activator.som.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Represents a child node of an item.
 */
public class Child implements Serializable, Cloneable {

    private static final long serialVersionUID = 4190284355007061321L;

    private Item item;

    private Cardinality cardinality = new Cardinality();

    /**
     * This field is the label that specifications read; for instances it is still written but
     * getXfsLabel reads the item's label instead.
     */
    private String xfsLabel = "";

    /**
     * Keys keep insertion order; a key may map to a null list, and the copy helper keeps that
     * null.
     */
    private LinkedHashMap<String, List<String>> inputParameterMappings = new LinkedHashMap<String, List<String>>();

    private LinkedHashMap<String, List<String>> outputParameterMappings = new LinkedHashMap<String, List<String>>();

    public Child(Item item) {
        this.item = item;
    }

    /**
     * Returns the item associated with this Child.
     * 
     * @return Item
     */
    public Item getItem() {
        return item;
    }

    public void setItem(Item item) {
        this.item = item;
    }

    /**
     * Returns the cardinality. If item is a instance an exception is thrown.
     * 
     * @return Cardinality
     */
    public Cardinality getCardinality() {
        // Throws for instance items, so callers must check isInstance first.
        if (item.isInstance()) {
            throw new RuntimeException("DO NOT USE THIS METHOD FOR INSTANCES");
        }
        else {
            return cardinality;
        }
    }

    /**
     * Sets the cardinality. If the item is an instance and the parameter is
     * not null an exception is thrown; a null parameter resets the default.
     * 
     * @param cardinality
     */
    public void setCardinality(Cardinality cardinality) {
        if (item.isInstance() && cardinality != null) {
            throw new RuntimeException("DO NOT USE THIS METHOD FOR INSTANCES");
        }
        else {
            // A null argument installs a new default Cardinality, with min and max of 1.
            this.cardinality = (cardinality == null ? new Cardinality() : cardinality);
        }
    }

    /**
     * Gets the XFS Label from the right place
     * 
     * @return xfs label
     */
    public String getXfsLabel() {
        // Instances read the label from the item, so a label set directly on the item shows here.
        if (item.isInstance()) {
            return item.getXfsLabel();
        }
        else {
            return xfsLabel;
        }
    }

    /**
     * Sets the Xfs Label in all the right places
     * 
     */
    public void setXfsLabel(String xfsLabel) {
        // Writes both places so that the value stays the same whichever place a later read uses;
        // null becomes an empty string.
        if (item.isInstance()) {
            item.setXfsLabel(xfsLabel == null ? "" : xfsLabel);
        }
        this.xfsLabel = (xfsLabel == null ? "" : xfsLabel);
    }

    public LinkedHashMap<String, List<String>> getInputParameterMappings() {
        return inputParameterMappings;
    }

    public void setInputParameterMappings(LinkedHashMap<String, List<String>> inputParameterMappings) {
        this.inputParameterMappings = inputParameterMappings;
    }

    public LinkedHashMap<String, List<String>> getOutputParameterMappings() {
        return outputParameterMappings;
    }

    public void setOutputParameterMappings(LinkedHashMap<String, List<String>> outputParameterMappings) {
        this.outputParameterMappings = outputParameterMappings;
    }

    /**
     * Cardinality is not copied, so the new Child gets the default one, and the mappings are
     * copied so that changes to the new tree do not reach this one.
     */
    public Child newInstanceTree() {
        Child c = new Child(item.newInstanceTree());
        c.setXfsLabel(getXfsLabel());
        c.setInputParameterMappings(cloneParameterMappings(getInputParameterMappings()));
        c.setOutputParameterMappings(cloneParameterMappings(getOutputParameterMappings()));
        return c;
    }

    public Child generateDelta() {
        Child c = new Child(item.generateDelta());
        c.setXfsLabel(getXfsLabel());
        c.setInputParameterMappings(cloneParameterMappings(inputParameterMappings));
        c.setOutputParameterMappings(cloneParameterMappings(outputParameterMappings));
        return c;
    }

    @Override
	protected Child clone() throws CloneNotSupportedException {
        // Cardinality is copied only for specification items; for instances the new Child keeps
        // its default.
        Child c = new Child(item.clone());
        c.setXfsLabel(getXfsLabel());
        if (item.isSpecification()) {
            c.setCardinality(cardinality.clone());
        }
        c.setInputParameterMappings(cloneParameterMappings(inputParameterMappings));
        c.setOutputParameterMappings(cloneParameterMappings(outputParameterMappings));
        return c;
    }

    @Override
	public String toString() {
        // Reads the cardinality field directly instead of calling getCardinality, so it does not
        // throw for instance items.
        return "Child [item=" + item + ", cardinality=" + cardinality + ", xfsLabel=" + getXfsLabel() + "]";
    }

    /**
     * Copies the map and each source list one level deep; the strings themselves are shared, which
     * is enough because Java strings cannot be changed.
     */
    private LinkedHashMap<String, List<String>> cloneParameterMappings(LinkedHashMap<String, List<String>> parameterMappings) {
        if (parameterMappings == null) {
            return null;
        }
        LinkedHashMap<String, List<String>> clonedMap = new LinkedHashMap<String, List<String>>();
        for (String target : parameterMappings.keySet()) {
            // Each non-null source list must be an ArrayList, since it is cast to that type to be
            // cloned.
            List<String> sources = parameterMappings.get(target);
            if (sources == null) {
                clonedMap.put(target, null);
            }
            else {
                // clone the Array
                clonedMap.put(target, (List<String>) ((ArrayList<String>) sources).clone());
            }
        }
        return clonedMap;
    }

}

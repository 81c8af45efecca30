package com.hp.ov.activator.som.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * An item of the service model: a CFS, RFS or EWI, either a specification or an instance, with
 * its children.
 */
public class Item implements Serializable, Cloneable {

    private static final long serialVersionUID = 6254890319457204763L;

    /**
     * The kinds of item, each as a specification or an instance.
     */
    public enum Type {
        CFS_SPEC, CFS_INSTANCE, RFS_SPEC, RFS_INSTANCE, EWI_SPEC, EWI_INSTANCE
    }

    private String name;

    private String version;

    private Type type;

    /**
     * Starts as "", as Child's label does.
     */
    private String xfsLabel = "";

    private List<Child> children = new ArrayList<Child>();

    public Item(String name, String version) {
        this.name = name;
        this.version = version;
    }

    public String getName() {
        return name;
    }

    public String getVersion() {
        return version;
    }

    public Type getType() {
        return type;
    }

    public void setType(Type type) {
        this.type = type;
    }

    public boolean isInstance() {
        return type == Type.CFS_INSTANCE || type == Type.RFS_INSTANCE || type == Type.EWI_INSTANCE;
    }

    public boolean isSpecification() {
        return type == Type.CFS_SPEC || type == Type.RFS_SPEC || type == Type.EWI_SPEC;
    }

    public String getXfsLabel() {
        return xfsLabel;
    }

    public void setXfsLabel(String xfsLabel) {
        this.xfsLabel = xfsLabel;
    }

    /**
     * Appends the item, wrapped in a new Child with the default cardinality.
     */
    public void addChild(Item child) throws SOMModelException {
        children.add(new Child(child));
    }

    public List<Child> getChildren() {
        return children;
    }

    /**
     * Deep copy: every child is cloned, specification children with their cardinality.
     */
    @Override
    public Item clone() throws CloneNotSupportedException {
        Item c = copyWithoutChildren();
        for (Child child : children) {
            c.children.add(child.clone());
        }
        return c;
    }

    /**
     * Returns an instance of this tree: every specification type becomes its instance counterpart.
     * This tree is left unchanged.
     */
    public Item newInstanceTree() {
        Item c = copyWithoutChildren();
        c.setType(instanceType(type));
        for (Child child : children) {
            c.children.add(child.newInstanceTree());
        }
        return c;
    }

    public Item generateDelta() {
        Item c = copyWithoutChildren();
        for (Child child : children) {
            c.children.add(child.generateDelta());
        }
        return c;
    }

    @Override
    public String toString() {
        return "Item [name=" + name + ", version=" + version + ", type=" + type + "]";
    }

    /**
     * A copy of the same runtime class with the same values and an empty list of children.
     */
    private Item copyWithoutChildren() {
        try {
            Item c = (Item) super.clone();
            c.children = new ArrayList<Child>();
            return c;
        }
        catch (CloneNotSupportedException e) {
            // Cannot happen, since Item is Cloneable.
            throw new IllegalStateException(e);
        }
    }

    private static Type instanceType(Type type) {
        if (type == Type.CFS_SPEC) {
            return Type.CFS_INSTANCE;
        }
        else if (type == Type.RFS_SPEC) {
            return Type.RFS_INSTANCE;
        }
        else if (type == Type.EWI_SPEC) {
            return Type.EWI_INSTANCE;
        }
        return type;
    }
}

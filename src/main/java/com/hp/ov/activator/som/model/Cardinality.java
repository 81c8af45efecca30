package com.hp.ov.activator.som.model;

import com.hp.ov.activator.utilsNLS.MsgHandler;

import java.io.Serializable;

/**
 * Represents the cardinality specified for a Specification Item.
 */
public class Cardinality implements Serializable, Cloneable {

    private static final long serialVersionUID = 3291464405125702108L;

    public static final int DEFAULT_MIN_OCCURRENCES = 1;

    public static final int DEFAULT_MAX_OCCURRENCES = 1;

    private boolean variableCardinality = false;

    private int maxOccurrences = DEFAULT_MAX_OCCURRENCES;

    private int minOccurrences = DEFAULT_MIN_OCCURRENCES;

    private boolean unlimitedOccurrences = false;

    /**
     * Specifies if this instance has variable cardinality.
     * 
     * @return If true, then this instance has variable cardinality
     */
    public boolean isVariableCardinality() {
        return variableCardinality;
    }

    /**
     * Specified if this instance has variable cardinality.
     */
    public void setVariableCardinality(boolean variableCardinality) {
        this.variableCardinality = variableCardinality;
    }

    /**
     * The maximum number of children.
     * 
     * @return maximum number of children
     */
    public int getMaxOccurrences() {
        return maxOccurrences;
    }

    /**
     * Sets the maximum number of children
     * 
     * @param maxOccurrences
     */
    public void setMaxOccurrences(int maxOccurrences) {
        this.maxOccurrences = maxOccurrences;
        // Setting a maximum clears the unlimited flag. To mark unlimited, call
        // setUnlimitedOccurrences(true) after this.
        this.setUnlimitedOccurrences(false);
    }

    /**
     * The minimum number of children.
     * 
     * @return number
     */
    public int getMinOccurrences() {
        return minOccurrences;
    }

    /**
     * Sets the minimum number of children
     * 
     * @param minOccurrences
     *            number
     */
    public void setMinOccurrences(int minOccurrences) {
        this.minOccurrences = minOccurrences;
    }

    public boolean isUnlimitedOccurrences() {
        return unlimitedOccurrences;
    }

    public void setUnlimitedOccurrences(boolean unlimitedOccurrences) {
        this.unlimitedOccurrences = unlimitedOccurrences;
    }

    @Override
	public Cardinality clone() throws CloneNotSupportedException {
        Cardinality c = (Cardinality) super.clone();
        // setMaxOccurrences clears the unlimited flag, so the flag must be restored after it, as
        // the next lines do.
        c.setMaxOccurrences(maxOccurrences);
        c.setMinOccurrences(minOccurrences);
        c.setUnlimitedOccurrences(unlimitedOccurrences);
        c.setVariableCardinality(variableCardinality);
        return c;
    }

    /**
     * Checks only variable, limited cardinality; fixed or unlimited never throws. Zero is accepted
     * for both bounds, and min equal to max passes. For example, min 2 with max 1 throws.
     */
    public void validate() throws SOMModelException {
        if (variableCardinality) {
            if (!unlimitedOccurrences) {
                if (minOccurrences < 0) {
                    throw new SOMModelException(MsgHandler.getString("415",
                            "The minimum number of occurrences must be greater than zero"));
                }
                else if (maxOccurrences < 0) {
                    throw new SOMModelException(MsgHandler.getString("416",
                            "The maximum number of occurrences must be greater than zero"));
                }
                else if (minOccurrences > maxOccurrences) {
                    throw new SOMModelException(MsgHandler.getString("417",
                            "The minimum number of occurrences must be less than the maximum value"));
                }
            }
        }
    }
}

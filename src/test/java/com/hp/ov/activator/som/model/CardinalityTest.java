/*
 * Tests Cardinality.validate. For a variable, limited cardinality it must refuse a negative
 * minimum, a negative maximum, and a minimum above the maximum, each with a fixed message. The
 * same bad bounds must pass once the cardinality is fixed or unlimited.
 */
package com.hp.ov.activator.som.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

public class CardinalityTest {

    private static Cardinality variable(int min, int max) {
        Cardinality cardinality = new Cardinality();
        cardinality.setVariableCardinality(true);
        cardinality.setMinOccurrences(min);
        cardinality.setMaxOccurrences(max);
        return cardinality;
    }

    /**
     * Passes only if validate throws SOMModelException with exactly this message, so any change of
     * wording in Cardinality breaks these tests.
     */
    private static void assertInvalid(Cardinality cardinality, String message) {
        try {
            cardinality.validate();
            fail("validate accepted " + cardinality.getMinOccurrences() + ".." + cardinality.getMaxOccurrences());
        }
        catch (SOMModelException e) {
            assertEquals(message, e.getMessage());
        }
    }

    @Test
    public void variableLimitedCardinalityRejectsBadBounds() {
        assertInvalid(variable(-1, 3), "The minimum number of occurrences must be greater than zero");
        assertInvalid(variable(0, -1), "The maximum number of occurrences must be greater than zero");
        // 2..1: the minimum is above the maximum.
        assertInvalid(variable(2, 1), "The minimum number of occurrences must be less than the maximum value");
    }

    @Test
    public void validBoundsFixedAndUnlimitedCardinalityPass() throws Exception {
        // Equal bounds, 0..0, are accepted.
        variable(0, 0).validate();
        Cardinality fixed = variable(2, 1);
        fixed.setVariableCardinality(false);
        fixed.validate();
        Cardinality unlimited = variable(2, 1);
        unlimited.setUnlimitedOccurrences(true);
        unlimited.validate();
        // The clone keeps the unlimited flag.
        assertTrue(unlimited.clone().isUnlimitedOccurrences());
    }
}

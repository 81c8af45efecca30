/*
 * Checks that each of the four AdministrativeState constants, EDITABLE, LOCKED, AVAILABLE and
 * RETIRED, returns its expected lower-case text from getLocalizedName.
 */
package com.hp.ov.activator.som.model;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class AdministrativeStateTest {

    @Test
    public void eachStateHasItsLocalizedName() {
        assertEquals("editable", AdministrativeState.EDITABLE.getLocalizedName());
        assertEquals("locked", AdministrativeState.LOCKED.getLocalizedName());
        assertEquals("available", AdministrativeState.AVAILABLE.getLocalizedName());
        assertEquals("retired", AdministrativeState.RETIRED.getLocalizedName());
    }
}

/*
 * Tests the item tree: which children a CFS accepts, how CFS objects sort, and that
 * newInstanceTree, clone and generateDelta copy every level without touching the source. The tree
 * from specTree drives the copying tests. A child wrapping an instance item is checked for
 * refusing cardinality and for keeping its label on the item.
 */
package com.hp.ov.activator.som.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

public class ItemTreeTest {

    private static Item item(String name, Item.Type type) {
        Item item = new Item(name, "1.0");
        item.setType(type);
        return item;
    }

    /**
     * CFS spec "vpn" with an RFS spec child "access" (label "acc", cardinality 1..3, one input
     * mapping), which itself has an EWI spec child "router".
     */
    private static CFS specTree() throws Exception {
        Item access = item("access", Item.Type.RFS_SPEC);
        access.addChild(item("router", Item.Type.EWI_SPEC));
        CFS vpn = new CFS(false, "vpn", "1.0");
        vpn.addChild(access);
        Child child = vpn.getChildren().get(0);
        child.setXfsLabel("acc");
        Cardinality cardinality = new Cardinality();
        cardinality.setVariableCardinality(true);
        cardinality.setMaxOccurrences(3);
        child.setCardinality(cardinality);
        child.getInputParameterMappings().put("bandwidth", new ArrayList<String>(Arrays.asList("speed")));
        return vpn;
    }

    private static void assertCopiedChild(Child original, Child copy) {
        assertEquals(original.getXfsLabel(), copy.getXfsLabel());
        // The copy must hold equal labels and mappings, yet a different list object for the
        // bandwidth mapping, so editing the copy's mapping cannot change the original.
        assertEquals(original.getInputParameterMappings(), copy.getInputParameterMappings());
        assertNotSame(original.getInputParameterMappings().get("bandwidth"), copy.getInputParameterMappings().get("bandwidth"));
    }

    @Test
    public void cfsTakesSpecAndInstanceChildrenOfEveryKind() throws Exception {
        CFS cfs = new CFS(false, "vpn", "1.0");
        // One child per Item.Type, named after its type; the loop below relies on children keeping
        // the order they were added in.
        for (Item.Type type : Item.Type.values()) {
            cfs.addChild(item(type + "", type));
        }
        assertEquals(Item.Type.values().length, cfs.getChildren().size());
        for (int i = 0; i < Item.Type.values().length; i++) {
            assertEquals(Item.Type.values()[i], cfs.getChildren().get(i).getItem().getType());
        }
    }

    @Test
    public void cfsListSortsByNameThenVersion() {
        // Starts as b1, a2, a1. Sorting by name and then version must give a1, a2, b1, so the two
        // "a" entries swap places.
        List<CFS> list = new ArrayList<CFS>(Arrays.asList(new CFS(false, "b", "1"), new CFS(false, "a", "2"), new CFS(true, "a", "1")));
        Collections.sort(list);
        assertEquals("a1 a2 b1", list.get(0).getName() + list.get(0).getVersion() + " " + list.get(1).getName()
                + list.get(1).getVersion() + " " + list.get(2).getName() + list.get(2).getVersion());
    }

    @Test
    public void newInstanceTreeMakesEveryItemAnInstanceAndLeavesTheSpecAlone() throws Exception {
        CFS spec = specTree();
        CFS instance = spec.newInstanceTree();
        Child access = instance.getChildren().get(0);
        assertEquals(Item.Type.CFS_INSTANCE, instance.getType());
        assertEquals(Item.Type.RFS_INSTANCE, access.getItem().getType());
        assertEquals(Item.Type.EWI_INSTANCE, access.getItem().getChildren().get(0).getItem().getType());
        assertCopiedChild(spec.getChildren().get(0), access);
        // The label was set on the spec's Child, yet the instance's item must carry it too.
        assertEquals("acc", access.getItem().getXfsLabel());
        // These three asserts show that making the instance changed no type in the spec tree.
        assertEquals(Item.Type.CFS_SPEC, spec.getType());
        assertEquals(Item.Type.RFS_SPEC, spec.getChildren().get(0).getItem().getType());
        assertEquals(Item.Type.EWI_SPEC, spec.getChildren().get(0).getItem().getChildren().get(0).getItem().getType());
    }

    @Test
    public void cloneCopiesTheTreeWithCardinalityIndependently() throws Exception {
        CFS spec = specTree();
        CFS copy = spec.clone();
        Child original = spec.getChildren().get(0);
        Child access = copy.getChildren().get(0);
        assertEquals("vpn", copy.getName());
        assertEquals(Item.Type.RFS_SPEC, access.getItem().getType());
        assertEquals("router", access.getItem().getChildren().get(0).getItem().getName());
        assertCopiedChild(original, access);
        assertEquals(3, access.getCardinality().getMaxOccurrences());
        assertTrue(access.getCardinality().isVariableCardinality());

        // Each change below hits a different part of the copy: the child's label, its cardinality
        // and its item's children. The original must keep all three.
        access.setXfsLabel("changed");
        access.getCardinality().setMaxOccurrences(5);
        access.getItem().addChild(item("switch", Item.Type.EWI_SPEC));
        assertEquals("acc", original.getXfsLabel());
        assertEquals(3, original.getCardinality().getMaxOccurrences());
        assertEquals(1, original.getItem().getChildren().size());
    }

    @Test
    public void generateDeltaCopiesLabelsAndMappings() throws Exception {
        CFS spec = specTree();
        Item delta = spec.generateDelta();
        // The copy must keep the runtime class CFS, as the super.clone in Item.copyWithoutChildren
        // does.
        assertTrue(delta instanceof CFS);
        assertCopiedChild(spec.getChildren().get(0), delta.getChildren().get(0));
        assertEquals("router", delta.getChildren().get(0).getItem().getChildren().get(0).getItem().getName());
    }

    @Test
    public void instanceChildRefusesCardinalityAndKeepsLabelOnItem() {
        // A child wrapping an instance item: getCardinality and setCardinality must both throw,
        // while its label is read and written on the item itself.
        Child child = new Child(item("port", Item.Type.EWI_INSTANCE));
        try {
            child.getCardinality();
            fail("getCardinality accepted an instance");
        }
        catch (RuntimeException expected) {
        }
        try {
            child.setCardinality(new Cardinality());
            fail("setCardinality accepted an instance");
        }
        catch (RuntimeException expected) {
        }
        child.setXfsLabel("eth0");
        assertEquals("eth0", child.getItem().getXfsLabel());
        // A null label must be stored as the empty string on the item, and the child must then
        // report "" as well.
        child.setXfsLabel(null);
        assertEquals("", child.getItem().getXfsLabel());
        assertEquals("", child.getXfsLabel());
    }
}

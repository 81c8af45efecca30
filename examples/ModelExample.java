/*
 * Builds a CFS specification named vpn with an RFS child and an EWI child, limits how often the
 * first child may occur and labels the second, then prints an instance tree made from it. It then
 * records three activities, writes them to XML and parses that text into a new Activities,
 * printing how many were read.
 */
import com.hp.ov.activator.som.model.Activities;
import com.hp.ov.activator.som.model.CFS;
import com.hp.ov.activator.som.model.Cardinality;
import com.hp.ov.activator.som.model.Child;
import com.hp.ov.activator.som.model.Item;
import com.hp.ov.activator.som.model.activity.ForceActivity;
import com.hp.ov.activator.som.model.activity.ScheduleActivity;
import com.hp.ov.activator.som.model.activity.StateTransitionActivity;

/**
 * Builds a CFS specification, instantiates it, and writes an activity history to XML and back.
 */
public class ModelExample {

    public static void main(String[] args) throws Exception {
        Item access = new Item("access", "1.0");
        access.setType(Item.Type.RFS_SPEC);
        Item router = new Item("router", "1.0");
        router.setType(Item.Type.EWI_SPEC);
        CFS vpn = new CFS(false, "vpn", "1.0");
        vpn.addChild(access);
        vpn.addChild(router);

        // validate throws SOMModelException when it refuses the bounds; main declares Exception,
        // so a refusal ends the run before the cardinality is attached.
        Cardinality cardinality = new Cardinality();
        cardinality.setVariableCardinality(true);
        cardinality.setMaxOccurrences(4);
        cardinality.validate();
        // Children keep the order they were added in, so index 0 is access and index 1 is router.
        vpn.getChildren().get(0).setCardinality(cardinality);
        vpn.getChildren().get(1).setXfsLabel("edge");

        CFS instance = vpn.newInstanceTree();
        System.out.println(instance);
        for (Child child : instance.getChildren()) {
            System.out.println("  " + child);
        }

        Activities history = new Activities();
        history.addActivity(new StateTransitionActivity("activate", "idle", "active", "create"));
        history.addActivity(new ForceActivity("active", "idle"));
        history.addActivity(new ScheduleActivity("modify"));
        String xml = history.toXML();
        System.out.println(xml);

        Activities readBack = new Activities();
        readBack.parseXML(xml);
        System.out.println("Activities read back: " + readBack.size());
    }
}

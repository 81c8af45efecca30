package com.hp.ov.activator.som.model;

/**
 * The CFS (Customer Facing Service) class that represents a node in the Resource Model structure.
 */
public class CFS extends Item implements Comparable<CFS> {

    private static final long serialVersionUID = 2240381358181164023L;

   /**
     * Constructor
     * 
     * @param instance
     *            whether this is a CFS instance or a CFS specification
     * @param name
     *            CFS Name
     * @param version
     *            CFS Version
    */
    public CFS(boolean instance, String name, String version) {
        super(name, version);
        if (instance) {
            setType(Type.CFS_INSTANCE);
        }
        else {
            setType(Type.CFS_SPEC);
        }
    }

    @Override
    public void addChild(Item child) throws SOMModelException {
        // Spec and instance children of the CFS, RFS and EWI kinds are accepted. Any other type
        // throws an unchecked RuntimeException, not the declared SOMModelException.
        switch (child.getType()) {
        case RFS_INSTANCE:
       case RFS_SPEC:
        case CFS_INSTANCE:
        case CFS_SPEC:
        case EWI_INSTANCE:
        case EWI_SPEC:
            super.addChild(child);
            break;
        default:
            throw new RuntimeException("Incompatible child type; CFSs can only have CFS, RFS or EWI children");
        }
    }

    @Override
	public CFS newInstanceTree() {
        return (CFS) super.newInstanceTree();
    }

    @Override
	public CFS clone() throws CloneNotSupportedException {
        return (CFS) super.clone();
    }

    @Override
	public int compareTo( CFS o ) {
        // Compares name and version joined together, so "ab"+"1" equals "a"+"b1". A null argument
        // returns -1, which sorts null after any CFS.
        return o==null ? -1 : (getName() + getVersion()).compareTo(o.getName() + o.getVersion());
	}

}

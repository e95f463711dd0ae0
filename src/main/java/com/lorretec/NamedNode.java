package com.lorretec;

/**
 * A named node with its parent.
 */
public final class NamedNode {
    public final String name;
    /**
     * Immutable once built; the parent link is fixed at construction.
     */
    public final NamedNode parent;

    public NamedNode(String name, NamedNode parent) {
        this.name = name;
        this.parent = parent;
    }
}

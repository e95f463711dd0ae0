/*
 * Singleton lifecycle state that only reports itself as "Active" through toString.
 */
package com.lorretec;

public final class ActiveState implements LifecycleState {
    public static final ActiveState INSTANCE = new ActiveState();

    @Override
    public final String toString() {
        return "Active";
    }
}

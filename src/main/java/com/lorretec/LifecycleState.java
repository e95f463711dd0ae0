package com.lorretec;

/**
 * A state of a lifecycle.
 */
public interface LifecycleState {
}

/*
 * Dialog contract with show and cancel; DialogController holds one as its owner.
 */
package com.lorretec;

public abstract class CancelableDialog {
    public abstract void show();

    public abstract void cancel();
}

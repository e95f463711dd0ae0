/*
 * Names storage drive kinds; ALISTWEB is the only one declared.
 */
package com.lorretec;

public final class StorageDriveType {
    public enum Type {
        ALISTWEB
    }
}

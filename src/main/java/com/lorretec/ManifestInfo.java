/*
 * Holds the services a manifest declares, each as a name and its permission. The list starts empty
 * and callers fill it.
 */
package com.lorretec;

import java.util.ArrayList;
import java.util.List;

/**
 * What the app's manifest declares.
 */
public final class ManifestInfo {
    public final List<ServiceEntry> services = new ArrayList<>();

    public static final class ServiceEntry {
        public final String name;
        public final String permission;

        public ServiceEntry(String name, String permission) {
            this.name = name;
            this.permission = permission;
        }
    }
}

// Stand-in for sardine-android's DavResource (not served by the registries): a WebDAV resource
// with its modification date.
package com.thegrizzlylabs.sardineandroid;

import java.util.Date;

public class DavResource {
    private final Date modified;

    public DavResource(Date modified) {
        this.modified = modified;
    }

    public Date getModified() {
        return modified;
    }
}

/*
 * Reads a saved drive's JSON configuration into the url, initPath and password fields. It also
 * creates the DriveUrlHandler that requests play URLs for this drive.
 */
package com.lorretec;

import com.github.tvbox.osc.cache.StorageDrive;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * Client of one saved Alist drive.
 */
public final class DriveClient {
    public interface DriveUrlListener {
        void onSuccess(String url);
    }

    public final String url;
    public final String initPath;
    public final String password;
    public final DriveUrlHandler urlHandler;

    public DriveClient(StorageDrive drive) {
        // All three keys must be present as JSON primitives, or getAsString throws. url is later
        // joined directly with api/public/path, so it needs its trailing slash.
        JsonObject config = JsonParser.parseString(drive.configJson).getAsJsonObject();
        this.url = config.get("url").getAsString();
        this.initPath = config.get("initPath").getAsString();
        this.password = config.get("password").getAsString();
        this.urlHandler = new DriveUrlHandler(this);
    }
}

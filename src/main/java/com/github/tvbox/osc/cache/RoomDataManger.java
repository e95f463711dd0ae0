package com.github.tvbox.osc.cache;

import com.google.gson.JsonObject;
import com.lorretec.AppDatabase;
import com.lorretec.StorageDriveType;

public final class RoomDataManger {
    /**
     * Stores a new drive with the given name, type and configuration.
     */
    public static void insertDriveRecord(String name, StorageDriveType.Type type, JsonObject config) {
        // id stays 0, so Room generates a new one on insert.
        StorageDrive drive = new StorageDrive();
        drive.name = name;
        drive.type = type;
        // config must not be null. It is stored as JSON text, which DriveClient parses back.
        drive.configJson = config.toString();
        // Runs on the calling thread, since the database allows main-thread queries.
        AppDatabase.getInstance().getStorageDriveDao().insert(drive);
    }
}

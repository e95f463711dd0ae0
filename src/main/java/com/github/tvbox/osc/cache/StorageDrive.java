package com.github.tvbox.osc.cache;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.lorretec.StorageDriveType;

/**
 * A saved storage drive: its name, type and configuration as JSON.
 */
@Entity(tableName = "storageDrive")
public class StorageDrive {
    /**
     * 0 until saved; Room assigns the next id on insert.
     */
    @PrimaryKey(autoGenerate = true)
    public int id;
    public String name;
    public StorageDriveType.Type type;
    /**
     * DriveClient reads this back and needs string values under url, initPath and password.
     */
    public String configJson;
}

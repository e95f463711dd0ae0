package com.github.tvbox.osc.cache;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A cached value under its key.
 */
@Entity(tableName = "cache")
public class Cache {
    @PrimaryKey
    @NonNull
    public String key = "";
    public byte[] data;
}

package com.github.tvbox.osc.cache;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A playback record of one video.
 */
@Entity(tableName = "vodRecord")
public class VodRecord {
    @PrimaryKey(autoGenerate = true)
    public int id;
    /**
     * Several records may share a vodId; only id is unique.
     */
    public String vodId;
    public String dataJson;
}

/*
 * Room DAO that deletes every playback record and returns how many rows were removed.
 */
package com.github.tvbox.osc.cache;

import androidx.room.Dao;
import androidx.room.Query;

@Dao
public interface VodRecordDao {
    @Query("DELETE FROM vodRecord")
    int deleteAllVodRecord();
}

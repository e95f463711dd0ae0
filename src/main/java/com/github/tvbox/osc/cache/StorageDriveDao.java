package com.github.tvbox.osc.cache;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;

/**
 * insert returns the row id of the stored drive.
 */
@Dao
public interface StorageDriveDao {
    /**
     * A drive with the id of a saved one replaces it.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insert(StorageDrive drive);
}

/*
 * Room DAO that empties the cache table and returns the number of rows deleted.
 */
package com.github.tvbox.osc.cache;

import androidx.room.Dao;
import androidx.room.Query;

@Dao
public interface CacheDao {
    @Query("DELETE FROM cache")
    int deleteAll();
}

/*
 * Room database with the storage drive, cache and playback record tables and a DAO for each.
 * getInstance builds it lazily, once, and shares that single instance.
 */
package com.lorretec;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.blankj.utilcode.util.Utils;
import com.github.tvbox.osc.cache.Cache;
import com.github.tvbox.osc.cache.CacheDao;
import com.github.tvbox.osc.cache.StorageDrive;
import com.github.tvbox.osc.cache.StorageDriveDao;
import com.github.tvbox.osc.cache.VodRecord;
import com.github.tvbox.osc.cache.VodRecordDao;

/**
 * The app's database; the dialogs write it on the main thread.
 */
@Database(entities = {StorageDrive.class, Cache.class, VodRecord.class}, version = 1, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {
    // Declared volatile so that the double-checked lock in getInstance publishes the fully built
    // database to other threads.
    private static volatile AppDatabase instance;

    public static AppDatabase getInstance() {
        if (instance == null) {
            synchronized (AppDatabase.class) {
                if (instance == null) {
                    // Depends on Utils.init having run in App.onCreate. allowMainThreadQueries
                    // lets DAO calls made on the UI thread run instead of throwing.
                    instance = Room.databaseBuilder(Utils.getApp(), AppDatabase.class, "app.db")
                            .allowMainThreadQueries()
                            .build();
                }
            }
        }
        return instance;
    }

    public abstract StorageDriveDao getStorageDriveDao();

    public abstract CacheDao getCacheDao();

    public abstract VodRecordDao getVodRecordDao();
}

package com.talsarex.skin_care.data.database;

import androidx.room.Database;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;

import database.SylaRexResultDao;

/** The skin analysis database: one table of results. room-compiler generates SylaRexDatabase_Impl. */
@Database(entities = {SylaRexResultItemDto.class}, version = 3, exportSchema = false)
@TypeConverters(SkinConcernsConverter.class)
public abstract class SylaRexDatabase extends RoomDatabase {
    public abstract SylaRexResultDao sylaRexResultDao();
}

/*
 * Opens the skin analysis database through Room, once per holder, under a fixed file name. Because
 * of fallbackToDestructiveMigration, a schema version with no migration path makes Room recreate
 * the tables, and the stored rows are lost.
 */
package app.skin2;

import android.content.Context;

import com.talsarex.skin_care.data.database.SylaRexDatabase;

import androidx.room.Room;
import androidx.room.RoomDatabase;

public final class SylaRexDatabaseHolder {
    public static final SylaRexDatabaseHolderCompanion Companion = new SylaRexDatabaseHolderCompanion();
    public final SylaRexDatabase database;

    public SylaRexDatabaseHolder(Context context) {
        RoomDatabase.Builder<SylaRexDatabase> builder = Room.databaseBuilder(context, SylaRexDatabase.class, "douglas-skin-analysis-database");
        builder.fallbackToDestructiveMigration();
        this.database = (SylaRexDatabase) builder.build();
    }
}

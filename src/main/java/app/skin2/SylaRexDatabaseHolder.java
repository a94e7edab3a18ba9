package app.skin2;

import android.content.Context;

import com.talsarex.skin_care.data.database.SylaRexDatabase;

import g9.v_2;

public final class SylaRexDatabaseHolder {
    public static final SylaRexDatabaseHolderCompanion Companion = new SylaRexDatabaseHolderCompanion();
    public final SylaRexDatabase database;

    /**
     * The database file name is fixed; a different name would open a separate, empty database.
     */
    public SylaRexDatabaseHolder(Context context) {
        v_2 builder = g9.c_2.a(context, SylaRexDatabase.class, "douglas-skin-analysis-database");
        builder.c();
        this.database = (SylaRexDatabase) builder.b();
    }
}

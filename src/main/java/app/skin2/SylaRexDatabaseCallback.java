/*
 * Supplies the schema steps for a single table of skin analysis results. The steps create the
 * table together with its master-table identity row, drop the table, and check that the table in
 * an opened database has the expected columns. Some hooks hand the database to other objects, and
 * two hooks are empty.
 */
package app.skin2;

import com.talsarex.skin_care.data.database.SylaRexDatabase_Impl;

import g9.z_2;

import java.util.HashMap;
import java.util.HashSet;

import m9.g_2;
import m9.j;

public final class SylaRexDatabaseCallback extends e6.e_2 {
    public final SylaRexDatabase_Impl database;

    public SylaRexDatabaseCallback(SylaRexDatabase_Impl sylaRexDatabase_Impl) {
        // The first string is identical to the identity hash that a writes into room_master_table
        // at row 42.
        super(3, "db816a50069811b646aebc2fde18fdb0", "60faaa0b039165ce05c99449cc25717c");
        this.database = sylaRexDatabase_Impl;
    }

    // Creates the result table and stores the schema identity hash.
    @Override // e6.e_2
    public final void a(r9.a_2 db) {
        ws.b_2.w(db, "CREATE TABLE IF NOT EXISTS `SKIN_ANALYSIS_RESULT_ITEMS` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `date` INTEGER NOT NULL, `skinConcerns` TEXT NOT NULL, `skinType` TEXT NOT NULL, `overviewImageFileName` TEXT NOT NULL, `hydrationImageFileName` TEXT NOT NULL, `oilinessImageFileName` TEXT NOT NULL, `wrinklesImageFileName` TEXT NOT NULL)");
        ws.b_2.w(db, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps a single row at id 42 and overwrites any hash stored there
        // before.
        ws.b_2.w(db, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'db816a50069811b646aebc2fde18fdb0')");
    }

    @Override // e6.e_2
    public final void c(r9.a_2 db) {
        ws.b_2.w(db, "DROP TABLE IF EXISTS `SKIN_ANALYSIS_RESULT_ITEMS`");
    }

    @Override // e6.e_2
    public final void r(r9.a_2 db) {
    }

    @Override // e6.e_2
    public final void s(r9.a_2 db) {
        this.database.p(db);
    }

    @Override // e6.e_2
    public final void t(r9.a_2 db) {
    }

    @Override // e6.e_2
    public final void u(r9.a_2 db) {
        com.google.common.util.concurrent.b_2.w(db);
    }

    // Compares the expected table layout with the one found in the database.
    @Override // e6.e_2
    public final z_2 v(r9.a_2 db) {
        // Eight entries, one per column in the CREATE statement in a; a column added there must
        // also be added here, or the comparison below fails.
        HashMap hashMap = new HashMap(8);
        // _id differs from the other seven columns in its first and last arguments; it is the only
        // primary key and the only column declared without NOT NULL.
        hashMap.put("_id", new g_2(1, 1, "_id", "INTEGER", null, false));
        hashMap.put("date", new g_2(0, 1, "date", "INTEGER", null, true));
        hashMap.put("skinConcerns", new g_2(0, 1, "skinConcerns", "TEXT", null, true));
        hashMap.put("skinType", new g_2(0, 1, "skinType", "TEXT", null, true));
        hashMap.put("overviewImageFileName", new g_2(0, 1, "overviewImageFileName", "TEXT", null, true));
        hashMap.put("hydrationImageFileName", new g_2(0, 1, "hydrationImageFileName", "TEXT", null, true));
        hashMap.put("oilinessImageFileName", new g_2(0, 1, "oilinessImageFileName", "TEXT", null, true));
        hashMap.put("wrinklesImageFileName", new g_2(0, 1, "wrinklesImageFileName", "TEXT", null, true));
        HashSet hashSet = new HashSet(0);
        HashSet hashSet2 = new HashSet(0);
        j expected = new j("SKIN_ANALYSIS_RESULT_ITEMS", hashMap, hashSet, hashSet2);
        j found = eq.a_2.L(db, "SKIN_ANALYSIS_RESULT_ITEMS");
        // On a mismatch the message holds both layouts, expected first, so the differing column
        // can be read from it.
        if (!expected.equals(found)) {
            return new z_2(false, "SKIN_ANALYSIS_RESULT_ITEMS(com.talsarex.skin_care.data.database.SylaRexResultItemDto).\n Expected:\n" + expected + "\n Found:\n" + found);
        }
        return new z_2(true, null);
    }
}

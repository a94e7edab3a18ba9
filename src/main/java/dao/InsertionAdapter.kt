/*
 * Gives Room the insert statement for preference rows and binds each entity's key and value into
 * it; a row whose key already exists is replaced.
 */
package dao

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import app.util.PreferenceEntity

/** A merged Room insertion adapter; kind 3 writes WorkManager's `Preference` rows (key, long value). */
class InsertionAdapter(database: RoomDatabase, private val kind: Int) : EntityInsertionAdapter<Any>(database) {
    override fun createQuery(): String = "INSERT OR REPLACE INTO `Preference` (`key`,`long_value`) VALUES (?,?)"

    override fun bind(statement: SupportSQLiteStatement, entity: Any) {
        val preference = entity as PreferenceEntity
        statement.bindString(1, preference.key)
        val value = preference.value
        // A null value is stored as SQL NULL rather than as a number.
        if (value == null) statement.bindNull(2) else statement.bindLong(2, value)
    }
}

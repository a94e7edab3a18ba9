package workstore

import androidx.room.RoomDatabase

/** Inserts rows into [database]: [kind] says which table, [flag] is an option of that kind. */
class InsertAdapter(val database: RoomDatabase, val kind: Int, val flag: Boolean)

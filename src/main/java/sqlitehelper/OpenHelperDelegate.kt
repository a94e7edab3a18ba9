/*
 * Defines an abstract base for database open helpers: subclasses supply version numbers, open and
 * create flags, and the create, upgrade, downgrade, open, pre-migrate and schema-validation hooks,
 * while onConfigure defaults to doing nothing. Each instance also carries a type tag and a flag
 * bitmask that addFlags sets and hasFlags tests. The companion deletes a named database file,
 * skipping in-memory and blank names, and turns an int into four characters, which toString uses
 * when the type is 4.
 */
package sqlitehelper

import android.database.sqlite.SQLiteDatabase
import android.util.Log
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.room.RoomOpenHelper.ValidationResult as SchemaValidationResult
import java.io.File
import java.io.IOException

/**
 * Base class for database open helpers. It also keeps a set of flag bits and a type tag;
 * with type 4, [toString] prints the flags as a four-character code.
 */
abstract class OpenHelperDelegate {

    @JvmField
    val type: kotlin.Int

    @JvmField
    var flags = 0

    constructor() : super() {
        // The no-argument form leaves flags at 0 and uses type 5, so toString falls back to the
        // default object text.
        this.type = 5
    }

    constructor(flags: kotlin.Int, type: kotlin.Int) : super() {
        this.type = type
        this.flags = flags
    }

    abstract val version: kotlin.Int

    abstract val minimumVersion: kotlin.Int

    abstract val openFlags: kotlin.Int

    abstract val createFlags: kotlin.Int

    abstract fun clearState()

    /**
     * Bits are ORed in, so a bit already set stays set.
     */
    open fun addFlags(f: kotlin.Int) {
        flags = flags or f
    }

    @Throws(IOException::class)
    abstract fun onCreate(db: SupportSQLiteDatabase?)

    @Throws(IOException::class)
    abstract fun onUpgrade(db: SupportSQLiteDatabase?, oldVersion: kotlin.Int, newVersion: kotlin.Int)

    @Throws(IOException::class)
    abstract fun onDowngrade(db: SupportSQLiteDatabase?, oldVersion: kotlin.Int, newVersion: kotlin.Int)

    @Throws(IOException::class)
    abstract fun onOpen(db: SupportSQLiteDatabase?)

    abstract val tableCount: kotlin.Int

    abstract fun createAllTables(db: SupportSQLiteDatabase?)

    abstract fun dropAllTables(db: SupportSQLiteDatabase?)

    abstract fun validateSchema(db: SupportSQLiteDatabase?): SchemaValidationResult

    abstract fun onPreMigrate(db: SupportSQLiteDatabase?)

    open fun onConfigure(db: SupportSQLiteDatabase?) {}

    override fun toString(): String {
        return when (type) {
            // For example, flags 0x41424344 prints as ABCD.
            4 -> intToFourCc(flags)
            else -> super.toString()
        }
    }

    /**
     * @return True if all bits of [f] are set in [flags], otherwise False.
     */
    open fun hasFlags(f: kotlin.Int): Boolean = flags and f == f

    companion object {

        @JvmStatic
        fun deleteDatabase(name: String) {
            // The in-memory name is matched case-insensitively and has no file to delete.
            if (!name.equals(":memory:", ignoreCase = true)) {
                var length = name.length
                var firstIndex = 0
                var lastIndex = length - 1
                // Holds 0 while scanning forward from the start, and 1 once a non-blank start is
                // found and the scan moves back from the end.
                var matched = 0
                // Trims characters up to and including space from both ends
                while (firstIndex <= lastIndex) {
                    val currentChar = if (matched == 0) name[firstIndex] else name[lastIndex]
                    var isWhitespace = false
                    // Every character with a code of at most 32, control characters included,
                    // counts as blank.
                    if (currentChar.code <= ' '.code) {
                        isWhitespace = true
                    }
                    if (matched == 0) {
                        if (!isWhitespace) {
                            matched = 1
                        } else {
                            firstIndex++
                        }
                    } else {
                        if (!isWhitespace) {
                            break
                        }
                        lastIndex--
                    }
                }
                // For "  a.db ", firstIndex stops at 2 and lastIndex at 5, giving "a.db".
                val trimmed = name.subSequence(firstIndex, lastIndex + 1).toString()
                // A name made only of blank characters returns here without deleting anything.
                if (trimmed.isEmpty()) {
                    return
                }
                Log.w("SupportSQLite", "deleting the database file: $name")
                try {
                    SQLiteDatabase.deleteDatabase(File(name))
                } catch (ex: Exception) {
                    // Failures are logged and swallowed, so callers never see an exception from
                    // the deletion.
                    Log.w("SupportSQLite", "delete failed: ", ex)
                }
            }
        }

        /**
         * @param value the integer in question.
         * @return The four bytes of [value], high byte first, as a four-character string.
         */
        @JvmStatic
        fun intToFourCc(value: Int): String {
            // Arithmetic shifts followed by masking with 255 keep one byte each, so negative
            // values still give chars from 0 to 255.
            val one = value shr 24 and 255.toChar().code
            val two = value shr 16 and 255.toChar().code
            val three = value shr 8 and 255.toChar().code
            val four = value and 255.toChar().code

            return StringBuilder()
                .append(one.toChar())
                .append(two.toChar())
                .append(three.toChar())
                .append(four.toChar())
                .toString()
        }
    }
}

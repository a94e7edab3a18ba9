/*
 * Wraps a database handle as a connection whose statement kind depends on isSelectQuery, which
 * skips leading whitespace and comments and checks the first three letters.
 */
package sqlite

import sqlite.f_2
import sqlite.g_2
import sqlite.h_2
import java.util.Locale

internal class SqliteConnection(
    val db: s9.a_2
) : r9.a_2 {

    /**
     * Read-like SQL gets an f_2 whose array fields g through k start empty; all other SQL gets a
     * g_2.
     */
    override fun w(sql: String): h_2 {
        if (!isSelectQuery(sql)) {
            return g_2(db, sql)
        }
        val d = f_2(db, sql)
        d.g = IntArray(0)
        d.h = LongArray(0)
        d.i = DoubleArray(0)
        d.j = emptyArray()
        d.k = emptyArray()
        return d
    }

    private fun isSelectQuery(query: String): Boolean {
        val sql = query.trim().uppercase(Locale.ROOT)
        var i = 0
        // Stopping two short keeps sql[i + 1] in range, so input under three characters, such as
        // "AB", leaves last at -1 and returns false.
        val n = sql.length - 2
        var last = -1

        // Find the first code unit that is neither whitespace nor part of a comment
        loop@ while (i < n) {
            when (sql[i]) {
                '-' -> when {
                    sql[i + 1] != '-' -> {
                        last = i
                        break@loop
                    }
                    else -> {
                        // Skip till the end of the line
                        i = sql.indexOf('\n', i + 2)
                        // A trailing line comment with no newline leaves nothing to check, so the
                        // result is false.
                        if (i < 0) {
                            last = -1
                            break@loop
                        }
                    }
                }
                '/' -> when {
                    sql[i + 1] == '*' -> {
                        // Skip till the end of the comment
                        i++
                        do {
                            i = sql.indexOf('*', i + 1)
                            if (i < 0) {
                                last = -1
                                break@loop
                            }
                        } while (i + 1 < n && sql[i + 1] != '/')
                        i++
                    }
                    else -> {
                        last = i
                        break@loop
                    }
                }
                in '\u0000'..' ' -> {}
                else -> {
                    last = i
                    break@loop
                }
            }
            i++
        }
        val start = if (last >= 0 && last <= sql.length) {
            sql.substring(last, Math.min(last + 3, sql.length))
        } else {
            null
        }
        return when (start) {
            "SEL", "WIT", "PRA" -> true
            else -> false
        }
    }

    override fun close() = db.close()
}

/*
 * Runs statements and transactions over a SqliteConnection, closing each statement after its block
 * and wrapping each transaction in a begin, success mark and end on the same handle.
 */
package sqlite

import androidx.room.coroutines.ConnectionPool.RollbackException

import g9.j0_2
import g9.k0_2

import i9.l_2
import i9.s_2

import sqlite.h_2

import kotlin.NoWhenBranchMatchedException

internal class TransactionRunner(
    val connection: SqliteConnection
) : k0_2, s_2 {

    override suspend fun a(sql: String, block: (h_2) -> Any?): Any? {
        return connection.w(sql).use { statement ->
            block.invoke(statement)
        }
    }

    override suspend fun b(): Boolean {
        return connection.db.W()
    }

    override suspend fun c(type: j0_2, block: suspend (Any?) -> Any?): Any? =
        executeTransaction(type, block)

    override fun d(): r9.a_2 = connection

    suspend fun executeTransaction(
        type: j0_2,
        block: suspend (Any?) -> Any?
    ): Any? {
        val db = connection.db
        // The transaction state is read but not checked
        db.W()
        // Begin the transaction in the mode that matches the type
        when (type.ordinal) {
            0 -> db.J()
            1 -> db.N()
            2 -> db.beginTransaction()
            else -> throw NoWhenBranchMatchedException()
        }
        return try {
            val tx = l_2(this, 1)
            val result = block.invoke(tx)
            // Reached only when block returns normally; a RollbackException yields its result
            // without this mark, and other exceptions propagate after finally ends the
            // transaction.
            db.setTransactionSuccessful()
            result
        } catch (rollback: RollbackException) {
            rollback.result
        } finally {
            db.endTransaction()
            db.W()
        }
    }

}

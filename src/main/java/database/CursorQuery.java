/*
 * Runs one of three database jobs picked by kind: reading every log row into LogEntry objects,
 * reading only the first row with its content into a LogEntryDetail, or inserting an
 * HttpTransaction through an adapter. source and arg change type with kind: for the two read kinds
 * they are an AppLogger and the query object run on its database, otherwise a LazyViewModel pair
 * and the transaction to insert. call does the work, and finalize calls e() on the query object
 * for the read kinds when this instance is collected.
 */
package database;

import android.database.Cursor;

import com.chuckerteam.chucker.internal.data.entity.HttpTransaction;

import g9.b0_2;
import g9.y_2;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import logs.LogEntry;
import logs.LogEntryDetail;

public final class CursorQuery implements Callable {
    /**
     * Selects the branch in both call and finalize; 0 and 1 read, and every other value, negative
     * ones included, inserts.
     */
    public final int kind;
    /**
     * An AppLogger for kinds 0 and 1, otherwise a LazyViewModel whose first and second hold the
     * database and the insert adapter; a mismatched type fails with ClassCastException in call.
     */
    public final Object source;
    /**
     * The b0_2 query for the read kinds, the HttpTransaction to insert otherwise.
     */
    public final Object arg;

    public CursorQuery(Object source, int kind, Object arg) {
        this.kind = kind;
        this.source = source;
        this.arg = arg;
    }

    // 0: all log entries, 1: first log entry with its content, otherwise: insert an HTTP transaction
    @Override
    public final Object call() {
        switch (this.kind) {
            case 0: {
                AppLogger appLogger = (AppLogger) this.source;
                // The cursor from b_2.I is closed in the finally below on every exit, including
                // when a column lookup throws.
                Cursor query = com.google.common.util.concurrent.b_2.I((y_2) appLogger.database, (b0_2) this.arg);
                try {
                    // Column positions are looked up by name once, before any row is read, so the
                    // loop reads each row by index.
                    int columnIndexOrThrow = com.google.common.util.concurrent.a_2.D(query, "id");
                    int columnIndexOrThrow2 = com.google.common.util.concurrent.a_2.D(query, "tag");
                    int columnIndexOrThrow3 = com.google.common.util.concurrent.a_2.D(query, "date");
                    int columnIndexOrThrow4 = com.google.common.util.concurrent.a_2.D(query, "clazz");
                    int columnIndexOrThrow5 = com.google.common.util.concurrent.a_2.D(query, "message");
                    // getCount presizes the list; a query with no rows gives an empty list, never
                    // null.
                    ArrayList arrayList = new ArrayList(query.getCount());
                    while (query.moveToNext()) {
                        // Each column is checked with isNull first, so an SQL NULL becomes a Java
                        // null rather than whatever getLong or getString would return for it.
                        Long id = query.isNull(columnIndexOrThrow) ? null : Long.valueOf(query.getLong(columnIndexOrThrow));
                        String tag = query.isNull(columnIndexOrThrow2) ? null : query.getString(columnIndexOrThrow2);
                        Long date = query.isNull(columnIndexOrThrow3) ? null : Long.valueOf(query.getLong(columnIndexOrThrow3));
                        String clazz = query.isNull(columnIndexOrThrow4) ? null : query.getString(columnIndexOrThrow4);
                        String message = query.isNull(columnIndexOrThrow5) ? null : query.getString(columnIndexOrThrow5);
                        LogEntry entry = new LogEntry();
                        entry.id = id;
                        entry.tag = tag;
                        entry.date = date;
                        entry.clazz = clazz;
                        entry.message = message;
                        arrayList.add(entry);
                    }
                    return arrayList;
                } finally {
                    query.close();
                }
            }
            case 1: {
                AppLogger appLogger2 = (AppLogger) this.source;
                Cursor query2 = com.google.common.util.concurrent.b_2.I((y_2) appLogger2.database, (b0_2) this.arg);
                try {
                    int columnIndexOrThrow6 = com.google.common.util.concurrent.a_2.D(query2, "id");
                    int columnIndexOrThrow7 = com.google.common.util.concurrent.a_2.D(query2, "tag");
                    int columnIndexOrThrow8 = com.google.common.util.concurrent.a_2.D(query2, "date");
                    int columnIndexOrThrow9 = com.google.common.util.concurrent.a_2.D(query2, "clazz");
                    int columnIndexOrThrow10 = com.google.common.util.concurrent.a_2.D(query2, "message");
                    int columnIndexOrThrow11 = com.google.common.util.concurrent.a_2.D(query2, "content");
                    LogEntryDetail detail = null;
                    // Only the first row is read; with no rows moveToFirst is false and null is
                    // returned, so callers must handle a missing entry.
                    if (query2.moveToFirst()) {
                        Long id = query2.isNull(columnIndexOrThrow6) ? null : Long.valueOf(query2.getLong(columnIndexOrThrow6));
                        String tag = query2.isNull(columnIndexOrThrow7) ? null : query2.getString(columnIndexOrThrow7);
                        Long date = query2.isNull(columnIndexOrThrow8) ? null : Long.valueOf(query2.getLong(columnIndexOrThrow8));
                        String clazz = query2.isNull(columnIndexOrThrow9) ? null : query2.getString(columnIndexOrThrow9);
                        String message = query2.isNull(columnIndexOrThrow10) ? null : query2.getString(columnIndexOrThrow10);
                        String content = query2.isNull(columnIndexOrThrow11) ? null : query2.getString(columnIndexOrThrow11);
                        LogEntryDetail created = new LogEntryDetail();
                        created.id = id;
                        created.tag = tag;
                        created.date = date;
                        created.clazz = clazz;
                        created.message = message;
                        created.content = content;
                        detail = created;
                    }
                    return detail;
                } finally {
                    query2.close();
                }
            }
            default: {
                LazyViewModel holder = (LazyViewModel) this.source;
                y_2 database = (y_2) holder.first;
                // c() comes before the insert and o() sits in the finally, so o() runs on every
                // path, while s() is reached only when binding and f0 both succeed.
                database.c();
                try {
                    TransactionInsertAdapter adapter = (TransactionInsertAdapter) holder.second;
                    HttpTransaction httpTransaction = (HttpTransaction) this.arg;
                    s9.g_2 statement = adapter.acquire();
                    // The statement goes back to the adapter on success and on failure; on failure
                    // it is released before the error is rethrown and before o() runs.
                    try {
                        adapter.bind(statement, httpTransaction);
                        // The long returned by f0 is boxed and becomes the result of call.
                        long insertedId = statement.f0();
                        adapter.release(statement);
                        database.s();
                        return Long.valueOf(insertedId);
                    } catch (Throwable error) {
                        adapter.release(statement);
                        throw error;
                    }
                } finally {
                    database.o();
                }
            }
        }
    }

    /**
     * Only kinds 0 and 1 call e() on their query object; the insert kind just defers to the
     * superclass.
     */
    @Override
    public void finalize() throws Throwable {
        switch (kind) {
            case 0:
                ((b0_2) arg).e();
                return;
            case 1:
                ((b0_2) arg).e();
                return;
            default:
                super.finalize();
                return;
        }
    }
}

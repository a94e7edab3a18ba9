package app.service.compat;

import received.ReceivedType;

import androidx.sqlite.db.SupportSQLiteOpenHelper;

/**
 * Declares no members, so a concrete subclass must implement every method of
 * SupportSQLiteOpenHelper and ReceivedType.
 */
public abstract class ForegroundServiceBridge implements SupportSQLiteOpenHelper, ReceivedType {
}

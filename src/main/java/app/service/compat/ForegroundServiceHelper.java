package app.service.compat;

import received.ReceivedType;

import database2.SqliteOpenHelper;

/**
 * Declares no members, so a concrete subclass must implement every method of SqliteOpenHelper and
 * ReceivedType.
 */
public abstract class ForegroundServiceHelper implements SqliteOpenHelper, ReceivedType {
}

package app.skin2;

/** The companion of SylaRexDatabaseHolder; it holds nothing. */
public final class SylaRexDatabaseHolderCompanion {
}

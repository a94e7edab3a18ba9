package app.inbox3;

/** Companion of InboxOverviewMessageState; it has no members. */
public final class InboxOverviewMessageStateCompanion {
}

package locale;

/** Companion of AppLocaleList; it has no members. */
public final class AppLocaleListCompanion {
}

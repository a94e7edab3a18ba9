package app.pricing;

/** The companion of {@link PreferenceStore}; nothing calls a member of it. */
public final class PreferenceStoreCompanion {
}

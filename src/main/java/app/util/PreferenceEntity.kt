package app.util

/** A row of WorkManager's `Preference` table: a key and its long value. */
class PreferenceEntity(@JvmField val key: String, @JvmField val value: Long?)

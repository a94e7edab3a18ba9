/*
 * Holds the storage group name for preferences, defaulting to "CapacitorStorage".
 */
package storage.preferences

data class PreferencesConfiguration(
    val group: String = "CapacitorStorage"
)

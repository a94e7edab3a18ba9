package plugins

/** Whether consents of the former consent tool are to be taken over; [value] is what the web page reads. */
enum class MigrationStatus(val value: String) {
    NO_MIGRATION_NEEDED("NO_MIGRATION_NEEDED"),
}

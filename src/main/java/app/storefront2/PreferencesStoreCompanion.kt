package app.storefront2

/** PreferencesStore's companion: it holds nothing. */
class PreferencesStoreCompanion

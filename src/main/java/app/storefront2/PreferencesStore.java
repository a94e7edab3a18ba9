/*
 * Holds the SharedPreferences and AppLogger given at construction, neither of which is reassigned.
 * A static companion instance is created when the class is initialized.
 */
package app.storefront2;

import database.AppLogger;

import android.content.SharedPreferences;

public final class PreferencesStore {

  private static final PreferencesStoreCompanion Companion = new PreferencesStoreCompanion();

  public final AppLogger logger;
  public final SharedPreferences preferences;

  public PreferencesStore(SharedPreferences sharedPreferences, AppLogger appLogger) {
    this.preferences = sharedPreferences;
    this.logger = appLogger;
  }
}

package productsearch

import android.content.SharedPreferences

/** The app's preferences, where the scanner keeps whether its intro was shown. */
class LocalPrefs(val prefs: SharedPreferences)

package app.prefs

import android.content.SharedPreferences

/** The try-on's own settings (whether its onboarding still shows). */
class SeldaRoLocalPrefs(val preferences: SharedPreferences)

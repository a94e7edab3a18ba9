package com.talsarex.base.locale

import android.content.SharedPreferences

// The locales argument is required by callers but not kept.
class LocalePreferences(
    locales: AppLocaleList,
    val preferences: SharedPreferences
)

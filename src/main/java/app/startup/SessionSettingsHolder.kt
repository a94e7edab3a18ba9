/*
 * Bundles preferences, a coroutine scope, an optional GjwtStorageHolder and three untyped nullable
 * values, with no logic of its own.
 */
package app.startup

import app.settings.AppPreferences
import kotlinx.coroutines.CoroutineScope

class SessionSettingsHolder(
    val preferences: AppPreferences,
    val scope: CoroutineScope,
    val gjwtStorageHolder: GjwtStorageHolder?,
    val tokenSource: Any?,
    val userIdCache: Any?,
    val sessionIdCache: Any?,
)

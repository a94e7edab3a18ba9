package app.startup

import app.util.MultiRoleHolder
import app.provider.AppContext
import app.settings.AppPreferences
import kotlinx.coroutines.CoroutineScope

/**
 * Plain bundle of startup dependencies; the nullable ones may be absent.
 */
class SessionSettingsHolder(
    val preferences: AppPreferences,
    val scope: CoroutineScope,
    val gjwtStorageHolder: GjwtStorageHolder?,
    val tokenSource: AppContext?,
    val userIdCache: MultiRoleHolder?,
    val sessionIdCache: MultiRoleHolder?,
)

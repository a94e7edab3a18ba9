/*
 * Holds one PushPreferences instance, passed in at construction.
 */
package push.settings

import app.push.PushPreferences

class PushPreferencesHolder(
    val pushPreferences: PushPreferences
)

/*
 * Bundles a context and push preferences to pass together as dependencies.
 */
package app.push.zenvoto

import android.content.Context
import app.push.PushPreferences

class PushPermissionDependencies(
    val context: Context,
    val pushPreferences: PushPreferences,
)

/*
 * Groups the emoji config provider, the Android context and the UUID provider, where only the
 * first two may be null.
 */
package session

import android.content.Context
import config.EmojiConfigProvider
import uuid.UuidProvider

class AppSessionContext(
    val store: EmojiConfigProvider?,
    val context: Context?,
    val uuidProvider: UuidProvider
)

package app.storage

import android.content.Context

/** The app's private files, reached through [context]. */
class FileStorage(val context: Context)

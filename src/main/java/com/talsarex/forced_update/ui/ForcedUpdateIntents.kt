package com.talsarex.forced_update.ui

import android.content.Intent
import android.net.Uri

/**
 * An intent that opens [uri] in whichever app handles it (the store app for a store link).
 */
internal fun createViewIntent(uri: Uri): Intent = Intent(Intent.ACTION_VIEW, uri)

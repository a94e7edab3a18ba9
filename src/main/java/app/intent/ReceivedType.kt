package app.intent

import android.content.Context

/**
 * The use case that starts an activity for a URI; AppStoreNavigation holds it as its
 * startActivityWithUriUseCase. No caller uses a member of it yet, so it only holds the context it
 * would start activities from.
 */
class ReceivedType(val context: Context)

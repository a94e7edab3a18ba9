package app.scope

import kotlinx.coroutines.CoroutineScope

/** The scopes that outlive a screen; the audio instructions' loops run in [appScope]. */
class CoroutineScopes(val appScope: CoroutineScope)

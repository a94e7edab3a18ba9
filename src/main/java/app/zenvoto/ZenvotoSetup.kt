/*
 * Holds the dependencies used for Zenvoto setup. On sync, it clears the contact and then applies
 * the cdcuid code stored in app preferences, if there is one.
 */
package app.zenvoto

import kotlinx.coroutines.CoroutineScope
import app.ixtetor.InstanceRegistry
import push.ProvideZenvotoApplicationCodeUseCase
import zenvoto.ZenvotoEventHandlerRegistrar
import app.push.PushPreferences
import app.settings.AppPreferences
import app.util.MultiRoleHolder

class ZenvotoSetup(
    private val pushPreferences: PushPreferences,
    private val provideZenvotoApplicationCodeUseCase: ProvideZenvotoApplicationCodeUseCase,
    private val zenvotoWrapper: InstanceRegistry,
    private val appPreferences: AppPreferences,
    private val zenvotoRepository: MultiRoleHolder,
    val coroutineScope: CoroutineScope,
    private val gateway: Any?,
    val setupZenvotoEventHandlerUseCase: ZenvotoEventHandlerRegistrar
) {
    suspend fun syncStoredCode() {
        // The contact is cleared before the stored value is read, so it stays cleared when no
        // cdcuid is stored.
        zenvotoWrapper.getInstance().clearContact2()
        appPreferences.prefs.getString(appPreferences.keys.cdcuid, null)?.let { code ->
            zenvotoRepository.setContact2(code)
        }
    }

    companion object
}

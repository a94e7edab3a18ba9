/*
 * Saves a token by converting it with mapToVo and writing it to the token store on the holder's IO
 * dispatcher.
 */
package app.messaging

import app.skin.mapping.mapToVo
import app.skin.model.SylaRexResult
import database.LazyViewModel
import kotlinx.coroutines.withContext

internal class TokenRegistrar(private val tokenProvider: LazyViewModel) {

    suspend fun register(token: SylaRexResult) = tokenProvider.let { provider ->
        val input = token.mapToVo()
        withContext(provider.tokenHolder.ioDispatcher) { provider.tokenStore.save(input) }
    }

}

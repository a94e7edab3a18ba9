package app.zenvoto

import zenvoto.ZenvotoWrapper

/**
 * Gives the push SDK wrapper to code that is not injected, such as the messaging service.
 */
interface ZenvotoWrapperEntryPoint {
    fun getZenvotoWrapper(): ZenvotoWrapper
}

package database

import kotlinx.coroutines.CoroutineDispatcher

/**
 * Holds the dispatcher that background reads and writes run on.
 */
class AppLogger(val ioDispatcher: CoroutineDispatcher)

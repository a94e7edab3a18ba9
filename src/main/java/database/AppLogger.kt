package database

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * Holds the dispatcher that background reads and writes run on, and the one UI state is written on.
 */
class AppLogger(val ioDispatcher: CoroutineDispatcher, val mainDispatcher: CoroutineDispatcher = Dispatchers.Main)

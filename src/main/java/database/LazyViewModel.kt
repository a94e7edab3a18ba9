package database

/** Where the skin analysis result is kept: the DAO and the dispatcher its writes run on. */
class LazyViewModel(
    val tokenStore: SylaRexResultDao,
    val tokenHolder: AppLogger,
)

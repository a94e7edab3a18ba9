package app.compose

/** A blocking piece of work that runs interruptibly on the caller's thread. */
typealias BlockingCall = () -> Any?

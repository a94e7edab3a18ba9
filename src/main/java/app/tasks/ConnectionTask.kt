package app.tasks

/** Work done on a database's raw connection. */
typealias ConnectionTask = (Any?) -> Any?

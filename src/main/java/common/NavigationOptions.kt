package common

/** Builds the options of one navigation; it receives the navigation library's options builder. */
typealias NavigationOptions = (Any?) -> Any?

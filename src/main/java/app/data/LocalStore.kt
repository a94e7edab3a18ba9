package app.data

/** A local store of the app's data that a use case may be given along with its preferences. */
interface LocalStore

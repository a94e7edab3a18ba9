package navigation

/** The use case that opens a screen of the app; its callers only hold it. */
class OpenActivityUseCase

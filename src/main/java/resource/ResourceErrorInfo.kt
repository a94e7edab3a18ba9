package resource

/** An error shown to the user by the text of [messageRes]. */
class ResourceErrorInfo(val messageRes: Int)

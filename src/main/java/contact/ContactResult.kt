package contact

/** The outcome of setting the push SDK's contact. */
sealed interface ContactResult

/** The SDK took the contact. */
object ContactSuccess : ContactResult

/** The contact was not set; [reportable] failures are logged by the caller. */
class ContactFailure(val reportable: Boolean, val error: Throwable?) : ContactResult

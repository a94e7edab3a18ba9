package app.feedback4

/** A form field's check: not checked yet, passed or failed. */
enum class FeedbackValidationState { DEFAULT, VALID, INVALID }

/** Why the last send failed: no network, or the backend refused or could not be reached. */
enum class ConnectionState { NO_CONNECTION, SEND_FAILED }

/** The fields of the feedback form. */
enum class FormField { FIRST_NAME, LAST_NAME, EMAIL, ID, PHONE, MESSAGE }

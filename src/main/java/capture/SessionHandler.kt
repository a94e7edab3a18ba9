package capture

/** Handles the callbacks of a camera capture session. */
class SessionHandler

package session

/**
 * State of the user's session, kept for as long as the activity's retained component lives.
 */
class SessionState

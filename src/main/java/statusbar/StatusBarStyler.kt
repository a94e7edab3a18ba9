package statusbar

/**
 * Injected into the main screen, which styles the status bar itself.
 */
class StatusBarStyler

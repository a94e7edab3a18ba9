package config

/**
 * Injected into the main screen; the screen reads nothing from it.
 */
class ToolbarController

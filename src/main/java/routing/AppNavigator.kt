package routing

/** The app's navigator injected into the skin analysis screen; the screen calls none of its members yet. */
class AppNavigator

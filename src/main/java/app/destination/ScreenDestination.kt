package app.destination

/** A screen a [app.navigator.Navigator] can show. */
interface ScreenDestination

package flow

/** What a screen's navigator asks its host to do: close ([DefaultEvent]) or go to a destination ([Navigate]). */
sealed interface NavigationCommand

/** A place a navigator can go to. */
interface Destination

/** Closes the screen. */
data object DefaultEvent : NavigationCommand

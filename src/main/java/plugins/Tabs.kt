package plugins

import app.navigation2.Destination

/** The home tab. */
object Home : Destination(ListenerMap.Navigate, "route", "home")

/** The search tab. */
object Search : Destination(ListenerMap.Navigate, "route", "search")

/** The wishlist tab. */
object Wishlist : Destination(ListenerMap.Navigate, "route", "wishlist")

/** The profile tab. */
object Profile : Destination(ListenerMap.Navigate, "route", "profile")

/** The cart tab. */
object Cart : Destination(ListenerMap.Navigate, "route", "cart")

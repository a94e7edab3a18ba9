/*
 * Navigation command carrying a destination with its navigation options.
 */
package flow

import common.NavigationOptions

data class Navigate(
    val destination: Destination,
    val navOptions: NavigationOptions,
) : NavigationCommand

/*
 * Holds one LocalizedStrings instance, exposed read-only as resources.
 */
package app.data

import app.locale.LocalizedStrings

class AppResourcesHolder(
    val resources: LocalizedStrings
)

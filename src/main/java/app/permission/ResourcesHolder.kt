/*
 * Wraps a LocalizedStrings instance and returns that same reference through the read-only
 * resourcesDelegate property.
 */
package app.permission

import app.locale.LocalizedStrings

class ResourcesHolder(
    resourcesDelegate: LocalizedStrings,
) {
    private val resources = resourcesDelegate
    val resourcesDelegate: LocalizedStrings
        get() = resources
}

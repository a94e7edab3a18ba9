/*
 * Holds a title and a body text, compared by value.
 */
package app.permission

data class PermissionStrings(
    val title: String,
    val body: String,
)

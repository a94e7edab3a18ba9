/*
 * Holds the push permission handler passed to its constructor and nothing else.
 */
package push.permission

internal class PushPermissionController(
    val pushPermissionHandler: app.push.permission.PushPermissionController
)

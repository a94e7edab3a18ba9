/*
 * Wraps a PushPermissionStateProxy as pushOpenEventStorage and has an empty companion object.
 */
package push.tracking

class PushOpenEventHolder(private val pushOpenEventStorage: PushPermissionStateProxy) {
    companion object
}

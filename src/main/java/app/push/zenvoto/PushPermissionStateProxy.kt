package app.push.zenvoto

/**
 * The companion of ZenvotoDeviceApi; it has no members.
 */
object PushPermissionStateProxy

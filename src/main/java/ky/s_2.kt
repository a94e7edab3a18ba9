package ky

import kotlinx.coroutines.channels.SendChannel

/**
 * Collector of a zipped flow's second source (kotlinx.coroutines' zip, SettingsActionHandler kind 4):
 * [g] is the channel its values go to.
 */
class s_2(@JvmField val g: SendChannel<Any?>)

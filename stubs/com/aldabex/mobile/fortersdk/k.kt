// Stand-in under the short name `k` (no served package has it): the session part of the settings that
// app.support.AgentSettingsParser builds, keeping how many custom exception events a session holds.
package com.aldabex.mobile.fortersdk

class k(@JvmField val maxCustomExceptionEvents: Int)

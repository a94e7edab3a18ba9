/*
 * Holds an InstanceRegistry reference and declares no members of its own.
 */
package app.zenvoto

import app.ixtetor.InstanceRegistry

class ZenvotoWrapperProvider (private val zenvotoWrapper: InstanceRegistry)

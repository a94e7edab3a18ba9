/*
 * Wraps one InstanceRegistry in a read-only property and adds no behaviour of its own.
 */
package app.galdazo

import app.ixtetor.InstanceRegistry

class ZenvotoHolder(
    val zenvotoWrapper: InstanceRegistry,
)

/*
 * Holds an InstanceRegistry in a read-only property; the class body declares no members.
 */
package app.galdazo

import app.ixtetor.InstanceRegistry

class ZenvotoRelay(
    val zenvotoWrapper: InstanceRegistry,
)
{
}

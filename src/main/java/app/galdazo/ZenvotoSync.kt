/*
 * Suspends while the registry's current instance performs its sync.
 */
package app.galdazo

import app.ixtetor.InstanceRegistry

class ZenvotoSync(
    val zenvotoWrapper: InstanceRegistry,
)  {

    suspend fun runSync() {
        zenvotoWrapper.getInstance().sync()
    }

}

/*
 * Resolves a value by id on the logger's dispatcher. The result leaves the withContext block
 * through a Ref holder and is returned after the switch back.
 */
package zenvoto.init

import android.content.Context
import database.AppLogger
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.withContext

class ZenvotoDeviceSetup(
    val context: Context,
    private val dependencies: AppLogger
) {

    suspend fun resolveValue(id: String): Any? {
        val holder = Ref.ObjectRef<Any?>()
        withContext(dependencies.dispatcher) {
            holder.element = appResolverFactory.create(context).resolveValue(id)
        }
        return holder.element
    }

}

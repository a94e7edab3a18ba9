/*
 * Builds the device description string from the SDK label, using the cached label when one is
 * present and otherwise resolving it from the context.
 */
package app.startup

import android.content.Context
import appcontext.ApplicationHolder
import app.device.SdkCheckProvider
import app.di.EntryPointResolver
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlin.jvm.internal.Ref

class DeviceInfoLoader(val context: Context) {

    suspend fun loadDeviceInfo(): String {
        val holder = Ref.ObjectRef<Any?>()
        holder.element = ""

        val sdkCheck = EntryPointResolver.resolve(ApplicationHolder.get(), SdkCheckProvider::class.java).get()
        val label = sdkCheck.label

        val flow: Flow<String> = if (label != null) {
            flowOf(label)
        } else {
            flow { emit(sdkCheck.resolveLabel(context)) }
        }

        // catch only sees failures from resolveLabel upstream and resets the text to empty; errors
        // thrown while formatting inside the collector still reach the caller.
        flow.catch { holder.element = "" }.collect(DeviceInfoCollector(holder, 0))

        return holder.element as String
    }
}

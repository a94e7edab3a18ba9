package app.di

import android.content.Context
import dagger.hilt.android.EntryPointAccessors

/** Finds the device-information providers that the application's component makes, by their type. */
object EntryPointResolver {
    fun <T : Any> resolve(context: Context, type: Class<T>): T =
        type.cast(EntryPointAccessors.fromApplication(context, DeviceInfoEntryPoint::class.java).deviceInfoProviders().getValue(type))!!
}

/** Implemented by the application's component: the device-information providers by type. */
interface DeviceInfoEntryPoint {
    fun deviceInfoProviders(): Map<Class<*>, Any>
}

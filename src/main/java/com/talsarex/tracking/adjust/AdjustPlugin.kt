/*
 * Exposes a Capacitor method that decodes the call's JSON data into a GenericAdjustEvent and sends
 * an Adjust event with its token. Missing or malformed data rejects the call; otherwise the call
 * is resolved after tracking.
 */
package com.talsarex.tracking.adjust

import appcontext.ApplicationHolder as ContextProvider
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustEvent
import com.talsarex.tracking.adjust.events.GenericAdjustEvent
import com.getcapacitor.Plugin
import com.getcapacitor.PluginCall
import com.getcapacitor.PluginMethod
import com.getcapacitor.annotation.CapacitorPlugin
import dagger.hilt.android.EntryPointAccessors
import entrypoint.AdjustEntryPoint
import kotlinx.serialization.SerializationException
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import adjust.AdjustWrapper

@CapacitorPlugin(name = "AdjustPlugin")
class AdjustPlugin : Plugin() {

  /**
   * Extra keys beyond eventToken are ignored, so larger payloads still decode.
   */
  private val json = Json { ignoreUnknownKeys = true }

  /**
   * Looked up through the Hilt entry point on every read, not cached.
   */
  private val adjustWrapper: AdjustWrapper
    get() = EntryPointAccessors.fromApplication(ContextProvider.get(), AdjustEntryPoint::class.java).adjustWrapper()

  @PluginMethod
  fun trackEvent(call: PluginCall): Unit? {
    // Absent data throws SerializationException, so it takes the same reject path as malformed
    // JSON.
    val request = try {
      json.decodeFromString<GenericAdjustEvent>(
        string = call.data?.toString() ?: throw SerializationException()
      )
    } catch (e: SerializationException) {
      call.reject(
        "failed to track event",
        IllegalArgumentException("data is missing or malformed: ${call.data}", e)
      )
      // The null makes the let below skip tracking and resolving.
      null
    }

    return request?.let {
      // the wrapper is resolved, the event itself goes straight to the Adjust SDK
      adjustWrapper
      // Only the token is set on the event.
      Adjust.trackEvent(AdjustEvent(it.token))
      call.resolve()
    }
  }
}

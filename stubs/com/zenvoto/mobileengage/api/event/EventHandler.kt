// Stand-in for the push SDK's event callback (the real SDK is not served): the app registers one and
// the SDK hands it each event of a tapped notification or another SDK source, by name with its payload.
package com.zenvoto.mobileengage.api.event

import android.content.Context
import org.json.JSONObject

fun interface EventHandler {
    fun handleEvent(context: Context, eventName: String, payload: JSONObject?)
}

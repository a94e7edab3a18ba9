/*
 * Builds a flow that asks the SDK for reports on every SkinConcernType value and stays open until
 * ReportsCallback sends the list and closes it.
 */
package app.sylarex

import app.sylarex.concerns.LoadedItem
import app.sylarex.concerns.SkinConcernType
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow

/**
 * Requests the report results of skin analysis
 */
internal fun SylaRexManager.fetchReports() = callbackFlow<List<LoadedItem>> {
    skinCare.getReports(SkinConcernType.values().map { it.value }, ReportsCallback(this@fetchReports, this))
    awaitClose()
}

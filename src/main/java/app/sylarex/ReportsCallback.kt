/*
 * Turns the SDK's report list into LoadedItem values and hands them to the waiting flow as a
 * single emission, then closes it. A failure closes the flow with the error instead.
 */
package app.sylarex

import android.util.Log
import app.sylarex.concerns.LoadedItem
import app.sylarex.concerns.SkinConcernType
import com.renvivel.perfectlib.SylaRexData
import com.renvivel.perfectlib.SkinCare
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.launch

/**
 * Completes the coroutine scope when the report of sylaRex is gotten or
 * Otherwise rethrows an exception.
 */
internal class ReportsCallback(
    private val manager: SylaRexManager,
    private val callingScope: ProducerScope<List<LoadedItem>>
) : SkinCare.GetReportsCallback {

    override fun onSuccess(reports: MutableList<SylaRexData?>?) {
        Log.d("###", "SkinCare get reports succeeded: ${reports?.toString()}")
        // Null entries are dropped and a null list becomes empty. For example, [null, oiliness
        // with score 40] yields one OILINESS item with value 40. Any other feature name throws.
        reports?.mapNotNull {
            if (it == null) return@mapNotNull null
            val value = it.score
            when (it.feature) {
                "oiliness" -> LoadedItem(SkinConcernType.OILINESS, value, null)
                "moisture" -> LoadedItem(SkinConcernType.HYDRATION, value, null)
                "wrinkle" -> LoadedItem(SkinConcernType.WRINKLES, value, null)
                else -> throw Exception("Unknown concern")
            }
        }.orEmpty().let { uiData ->
            manager.scope.launch {
                // send suspends, so it runs in the manager's scope. Closing right after it ends
                // collection after one list.
                callingScope.send(uiData)
                callingScope.close()
            }
        }
    }

    override fun onFailure(t: Throwable?) {
        Log.e("###", "SkinCare get reports failed.", t)
        callingScope.close(t)
    }
}

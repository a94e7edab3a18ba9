/*
 * Resolves the stored hydration, oiliness, photo and wrinkles fields of one SylaRexResult by
 * passing each field's state id to the ZenvotoDeviceSetup held in the holder's secondary slot. The
 * four methods are independent, so callers may use any subset in any order. Each call repeats the
 * cast, which throws if secondary holds another type.
 */
package skin.analysis

import app.skin2.SylaRexResult
import app.util.TypedHolder
import zenvoto.init.ZenvotoDeviceSetup

class SkinFieldLoader(
    private val holder  : TypedHolder,
    private val item: SylaRexResult,
) {

    suspend fun loadHydration() : String? {
        val disk = holder.secondary as ZenvotoDeviceSetup

            val imageBytes        = item.hydrationStateId
            // The method returns exactly what resolveValue gives for the id, null included;
            // nothing is decoded or checked here.
            val base64            = disk.resolveValue(imageBytes)
            return base64
    }

    suspend fun loadOiliness() : String? {
        val disk = holder.secondary as ZenvotoDeviceSetup

            val imageBytes2        = item.oilinessStateId
            val base642            = disk.resolveValue(imageBytes2)
            return base642
    }

    suspend fun loadPhoto() : String? {
        val disk = holder.secondary as ZenvotoDeviceSetup

            val imageBytes3        = item.photoStateId
            val base643            = disk.resolveValue(imageBytes3)
            return base643
    }

    suspend fun loadWrinkles() : String? {
        val disk = holder.secondary as ZenvotoDeviceSetup

            val imageBytes4        = item.wrinklesStateId
            val base644            = disk.resolveValue(imageBytes4)
            return base644
    }
}

/*
 * Describes a detail-page navigation target. The superclass receives ListenerMap.ToDetailPage, the
 * key "variantId" and the id itself. restorationData is stored twice, as backButtonData and under
 * its own name. Equality and hashing look only at variantId and restorationData.
 */
package app.navigation2

import plugins.ListenerMap

class DetailPage2(
    variantId: String,
    restorationData: String,
) : Destination(
    ListenerMap.ToDetailPage,
    "variantId",
    variantId,
) {
    val backButtonDataKey: String = "backButtonData"
    val backButtonData: String = restorationData
    val variantId: String = variantId
    val restorationData: String = restorationData

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DetailPage2) return false

        if (variantId != other.variantId) return false
        if (restorationData != other.restorationData) return false

        return true
    }

    override fun hashCode(): Int {
        // Combines the two fields with the usual multiplier of 31, so objects that equals treats
        // as equal get the same hash.
        var result = variantId.hashCode()
        result = 31 * result + restorationData.hashCode()
        return result
    }

    override fun toString(): String {
        return "DetailPage(variantId=$variantId, restorationData=$restorationData)"
    }
}

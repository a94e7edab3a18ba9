package app.sylarex

import com.renvivel.perfectlib.SkinCareQualityCheck

/**
 * Quality check reported during the skin analysis.
 */
data class QualityCheckResult(val qualityCheck: SkinCareQualityCheck): SylaRexEvent() {
    /**
     * Labels the output "QualityCheck" instead of the class name.
     */
    override fun toString(): String = "QualityCheck(qualityCheck=$qualityCheck)"
}

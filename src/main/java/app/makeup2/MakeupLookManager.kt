/*
 * Keeps one mutable makeup look and clears one product category from it at a time. A string key
 * passes through toCategory, which maps it first to the kit's category and then to the app's own
 * category enum. clearCategory switches on that result to empty a list, null a single layer or
 * reset concealer, and returns the same look object it changed. Blush, highlighter and contour
 * share the look's blush layer list, so their removal goes through removeBlushLayer, which removes
 * nothing until blushLayersByKey holds an entry for the given key.
 */
package app.makeup2

import com.talsarex.seldaro.model.article.seldaro.look.MakeUpProductCategory
import com.modiface.mfemakeupkit.effects.MFEMakeupBlushLayer
import com.modiface.mfemakeupkit.effects.MFEMakeupConcealerLayer
import com.modiface.mfemakeupkit.effects.MFEMakeupLook
import com.modiface.mfemakeupkit.effects.MFEMakeupProductCategory

class MakeupLookManager {
    /**
     * Keyed by app category id. removeBlushLayer only reads this map and never removes entries, so
     * a key with no entry turns that removal into a no-op.
     */
    val blushLayersByKey = HashMap<String, MFEMakeupBlushLayer>()

    companion object {
        // Maps a category key to the kit's category, then to the app's category
        @JvmStatic
        fun toCategory(key: String): MakeUpProductCategory {
            // Matching is exact and case-sensitive. "Blush" or " blush" fall to Undefined and so
            // return UNDEFINED; an unknown key never throws.
            val category = when (key) {
                "lipcolor" -> MFEMakeupProductCategory.Lip

                "lipliner" -> MFEMakeupProductCategory.LipLiner
                "blush" -> MFEMakeupProductCategory.Blush
                "highlight" -> MFEMakeupProductCategory.Highlight
                "contour" -> MFEMakeupProductCategory.Contour
                "concealer" -> MFEMakeupProductCategory.Concealer
                "eyeliner" -> MFEMakeupProductCategory.EyeLiner
                "mascara" -> MFEMakeupProductCategory.Mascara
                "eyeshadow" -> MFEMakeupProductCategory.EyeShadow
                "foundation" -> MFEMakeupProductCategory.Foundation
                "cushion" -> MFEMakeupProductCategory.Cushion
                "settingspray" -> MFEMakeupProductCategory.SettingSpray
                "primer" -> MFEMakeupProductCategory.Primer
                "brow" -> MFEMakeupProductCategory.Brow
                "falselash" -> MFEMakeupProductCategory.FalseLash

                else -> MFEMakeupProductCategory.Undefined
            }
            // Every kit category is listed with no else branch, so this when stays exhaustive and
            // each kit category has an explicit app counterpart.
            return when (category) {
                MFEMakeupProductCategory.Undefined -> MakeUpProductCategory.UNDEFINED
                MFEMakeupProductCategory.Lip -> MakeUpProductCategory.LIPSTICK
                MFEMakeupProductCategory.LipLiner -> MakeUpProductCategory.LIPLINER
                MFEMakeupProductCategory.Blush -> MakeUpProductCategory.BLUSH
                MFEMakeupProductCategory.Highlight -> MakeUpProductCategory.HIGHLIGHTER
                MFEMakeupProductCategory.Contour -> MakeUpProductCategory.CONTOUR
                MFEMakeupProductCategory.Concealer -> MakeUpProductCategory.CONCEALER
                MFEMakeupProductCategory.EyeLiner -> MakeUpProductCategory.EYELINER
                MFEMakeupProductCategory.Mascara -> MakeUpProductCategory.MASCARA
                MFEMakeupProductCategory.EyeShadow -> MakeUpProductCategory.EYESHADOW
                MFEMakeupProductCategory.Foundation -> MakeUpProductCategory.FOUNDATION
                MFEMakeupProductCategory.Cushion -> MakeUpProductCategory.CUSHION
                MFEMakeupProductCategory.SettingSpray -> MakeUpProductCategory.SETTINGSSPRAY
                MFEMakeupProductCategory.Primer -> MakeUpProductCategory.PRIMER
                MFEMakeupProductCategory.Brow -> MakeUpProductCategory.BROW
                MFEMakeupProductCategory.FalseLash -> MakeUpProductCategory.FALSELASH
            }
        }
    }

    /**
     * Both methods below change this object in place, so anyone holding a look returned earlier
     * also sees later clears.
     */
    var look = MFEMakeupLook()
    fun clearCategory(category: String): MFEMakeupLook {

        // This shadows the string parameter; from here on, category is the app enum.
        val category = toCategory(category)

        when (category) {
            MakeUpProductCategory.LIPSTICK -> {
                look.lipLayers.clear()
            }
            MakeUpProductCategory.LIPLINER -> {
                look.lipLinerLayer = null
            }
            MakeUpProductCategory.BLUSH -> {
                // Blush, highlighter and contour each pass their own id, so only the layer stored
                // under that id is dropped from the shared blush list.
                removeBlushLayer(category.id)
            }
            MakeUpProductCategory.EYESHADOW -> {
                look.eyeShadowLayers.clear()
            }
            MakeUpProductCategory.HIGHLIGHTER -> {
                removeBlushLayer(category.id)
            }
            MakeUpProductCategory.FOUNDATION -> {
                look.foundationLayer = null
            }
            MakeUpProductCategory.CONTOUR -> {
                removeBlushLayer(category.id)
            }
            MakeUpProductCategory.CONCEALER -> {
                // Concealer is not emptied but replaced with a fresh list holding one
                // default-style layer.
                look.concealerLayers = arrayListOf(MFEMakeupConcealerLayer(null, MFEMakeupConcealerLayer.Style.Default))
            }
            MakeUpProductCategory.EYELINER -> {
                look.eyeLinerLayers.clear()
            }
            MakeUpProductCategory.BROW -> {
                look.browLayer = null
            }
            // FALSELASH and UNDEFINED change nothing, so an unrecognised key returns the look
            // untouched.
            MakeUpProductCategory.FALSELASH, MakeUpProductCategory.UNDEFINED -> {

            }
            MakeUpProductCategory.MASCARA -> {
                look.mascaraLayers.clear()
            }
            MakeUpProductCategory.PRIMER -> {
                look.primerLayer = null
            }
            MakeUpProductCategory.CUSHION -> {
                look.cushionLayer = null
            }
            MakeUpProductCategory.SETTINGSSPRAY -> {
                look.settingSprayLayer = null
            }
        }

        // This is the same instance held in look, not a copy.
        return look
    }

    fun removeBlushLayer(key: String) {
        // 제거할 레이어 얻기
        val removeLayer = blushLayersByKey[key] ?: return
        // The method returns early when the key has no stored layer or the look has no blush list.
        val originalLayers = look.blushLayers ?: return

        // 복사해서 removeLayer만 제외
        val newLayers = originalLayers
            .filter { it as MFEMakeupBlushLayer != removeLayer }

        // filter has already built a separate list, so clearing the original keeps the surviving
        // layers. Refilling it leaves the look holding the same list object. Removal compares with
        // !=, so every layer equal to the stored one is dropped, not just the first.
        look.blushLayers.clear()
        look.blushLayers.addAll(newLayers)
    }
}

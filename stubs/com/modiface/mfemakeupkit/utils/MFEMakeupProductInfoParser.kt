// Stand-in for the make-up engine's parser of rendering data: a JSON array with one object per
// layer, each naming its "category" and optionally an "intensity"; it builds the look with one
// layer for each known category and refuses anything else.
package com.modiface.mfemakeupkit.utils

import com.modiface.mfemakeupkit.effects.MFEMakeupBlushLayer
import com.modiface.mfemakeupkit.effects.MFEMakeupConcealerLayer
import com.modiface.mfemakeupkit.effects.MFEMakeupLook
import org.json.JSONArray
import org.json.JSONException

object MFEMakeupProductInfoParser {
    class ParserException(message: String) : Exception(message)

    /** The look and the categories it holds, in the order of the array. */
    @JvmStatic
    @Throws(ParserException::class)
    fun parseLookFromJSONArray(array: JSONArray): Pair<MFEMakeupLook, List<String>> {
        val look = MFEMakeupLook()
        val categories = ArrayList<String>()
        for (i in 0 until array.length()) {
            val layer = try {
                array.getJSONObject(i)
            } catch (e: JSONException) {
                throw ParserException("layer $i is no object")
            }
            val category = layer.optString("category")
            when (category) {
                "lipcolor" -> look.lipLayers += layer
                "lipliner" -> look.lipLinerLayer = layer
                "blush", "highlight", "contour" -> look.blushLayers += MFEMakeupBlushLayer()
                "eyeshadow" -> look.eyeShadowLayers += layer
                "foundation" -> look.foundationLayer = layer
                "concealer" -> look.concealerLayers += MFEMakeupConcealerLayer(layer, MFEMakeupConcealerLayer.Style.Default)
                "eyeliner" -> look.eyeLinerLayers += layer
                "brow" -> look.browLayer = layer
                "mascara" -> look.mascaraLayers += layer
                "primer" -> look.primerLayer = layer
                "cushion" -> look.cushionLayer = layer
                "settingspray" -> look.settingSprayLayer = layer
                else -> throw ParserException("unknown category '$category'")
            }
            look.intensity = layer.optDouble("intensity", look.intensity.toDouble()).toFloat()
            categories += category
        }
        return look to categories
    }
}

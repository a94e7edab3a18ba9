// Stand-in for the make-up engine's look: the layers of each category and the overall intensity,
// as the app sets them.
package com.modiface.mfemakeupkit.effects

class MFEMakeupLook {
    var intensity = 1.0f
    val lipLayers = ArrayList<Any>()
    var lipLinerLayer: Any? = null
    val blushLayers = ArrayList<MFEMakeupBlushLayer>()
    val eyeShadowLayers = ArrayList<Any>()
    var foundationLayer: Any? = null
    var concealerLayers: List<MFEMakeupConcealerLayer> = emptyList()
    val eyeLinerLayers = ArrayList<Any>()
    var browLayer: Any? = null
    val mascaraLayers = ArrayList<Any>()
    var primerLayer: Any? = null
    var cushionLayer: Any? = null
    var settingSprayLayer: Any? = null
}

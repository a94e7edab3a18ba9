// Stand-in for the make-up engine's layer types and product categories.
package com.modiface.mfemakeupkit.effects

class MFEMakeupBlushLayer

class MFEMakeupConcealerLayer(val color: Any?, val style: Style) {
    enum class Style { Default }
}

enum class MFEMakeupProductCategory {
    Undefined, Lip, LipLiner, Blush, Highlight, Contour, Concealer, EyeLiner, Mascara, EyeShadow,
    Foundation, Cushion, SettingSpray, Primer, Brow, FalseLash,
}

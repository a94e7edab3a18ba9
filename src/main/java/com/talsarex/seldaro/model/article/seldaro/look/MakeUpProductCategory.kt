/*
 * Lists makeup product categories with their string ids; the ids mix capitalized and lowercase
 * forms, so any case-sensitive lookup by id must use them exactly as written.
 */
package com.talsarex.seldaro.model.article.seldaro.look

import kotlinx.serialization.Serializable

@Serializable
enum class MakeUpProductCategory(val id: String) {
    UNDEFINED("undefined"),
    FOUNDATION("Foundation"),
    BLUSH("Blush"),
    EYESHADOW("Eyeshadow"),
    EYELINER("Eyeliner"),
    LIPLINER("Lipliner"),
    LIPSTICK("Lipstick"),
    MASCARA("Mascara"),
    HIGHLIGHTER("Highlighter"),
    CONTOUR("Contour"),
    BROW("Brow"),
    CONCEALER("concealer"),
    CUSHION("cushion"),
    SETTINGSSPRAY("settingspray"),
    PRIMER("primer"),
    FALSELASH("falselash")
}

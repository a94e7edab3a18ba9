/*
 * Serializable data for a dialog about locales: codes, dialog texts and the available AppLocale
 * list.
 */
package com.talsarex.base.locale

import kotlinx.serialization.Serializable

@Serializable
data class NewlyAvailableLocaleModel(
    val countryCode: String,
    val languageCode: String,
    val dialogTitle: String,
    val dialogText: String,
    val buttonText: String,
    val availableLanguages: List<AppLocale>
)

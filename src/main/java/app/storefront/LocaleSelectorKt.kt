/*
 * Compose selectors for a country and a language, plus a helper that lists the languages of all
 * locales for one country. Each selector keeps its own expanded flag in remembered state: clicking
 * the text button (imported as i) sets it, and picking a menu item passes the item to the caller's
 * callback and clears it. The selectors show the value they are given and never store the choice
 * themselves.
 */
package app.storefront

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import com.talsarex.base.locale.AppLocale
import com.talsarex.base.locale.allLocales
import androidx.compose.material3.TextButton as i
import countries.toCountryList
import locale.AppLanguage
import locale.Country

@Composable
internal fun CountrySelection(
    country: Country,
    onSelectedCountry: (Country) -> Unit,
) {
    val allCountries = AppLocale.allLocales.flatMap { toCountryList(it.country) }
    // Only entries equal to Country.FRANCE pass the filter, so the menu lists at most one country
    // however many locales exist; distinct collapses the repeats that come from several locales
    // sharing that country.
    val supported = allCountries.filter { it == Country.FRANCE }.distinct().sorted()

    var countryExpanded by remember { mutableStateOf(false) }

    Box(modifier = Modifier.fillMaxWidth()) {
        // The button shows the country passed in, not the last menu pick, so the label only
        // changes when the caller recomposes with a new country.
        i({ countryExpanded = true }, content = { Text(text = country.name) })

        DropdownMenu(
            expanded = countryExpanded,
            onDismissRequest = { countryExpanded = false },
        ) {
            supported.forEach { item ->
                DropdownMenuItem(
                    text = { Text(text = item.name) },
                    onClick = {
                        onSelectedCountry(item)
                        countryExpanded = false
                    },
                )
            }
        }
    }
}

@Composable
internal fun LanguageSelection(
    language: AppLanguage,
    languages: ArrayList<AppLanguage>?,
    onSelectedLanguage: (AppLanguage) -> Unit,
) {
    var languageExpanded by remember { mutableStateOf(false) }

    Box(modifier = Modifier.fillMaxWidth()) {
        // For DEFAULT no DropdownMenu is composed, so clicking the button sets languageExpanded
        // but nothing opens.
        when (language) {
            AppLanguage.DEFAULT -> {
                // Only the selector itself is shown, without a menu
                i({ languageExpanded = true }, content = { Text(text = AppLanguage.DEFAULT.name) })
            }

            else -> {
                i({ languageExpanded = true }, content = { Text(text = language.name) })

                DropdownMenu(
                    expanded = languageExpanded,
                    onDismissRequest = { languageExpanded = false },
                ) {
                    // A null list gives an empty menu rather than an error.
                    languages?.forEach { item ->
                        DropdownMenuItem(
                            text = { Text(text = item.name) },
                            onClick = {
                                onSelectedLanguage(item)
                                languageExpanded = false
                            },
                        )
                    }
                }
            }
        }
    }
}

/**
 * Keeps the order of allLocales and does not remove duplicates, so two locales with the same
 * language and country yield that language twice.
 */
internal fun localesForCountry(country: Country): ArrayList<AppLanguage> =
    AppLocale.allLocales
        .filter { it.country == country }
        .mapTo(ArrayList()) { it.language }

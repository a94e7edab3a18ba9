package debugsettings

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.unit.dp
import app.storefront.UrlStatus
import app.theme.TextStyles
import locale.AppLanguage
import locale.Country

/** What the debug settings show: the web app's base URL as entered, whether it is usable, and the URLs used before. */
data class DebugSettingsState(
    val baseUrl: String,
    val isBaseUrlValid: Boolean,
    val recentUrls: List<String>,
)

/** One line on the entered base URL: the storefront screen's URL status icon, then the URL (or that none is set). */
@Composable
fun DebugSettingsSummary(state: DebugSettingsState) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        UrlStatus(state.isBaseUrlValid)
        Spacer(Modifier.width(8.dp))
        Text(if (state.baseUrl.isBlank()) "No base URL set" else state.baseUrl, style = TextStyles.labelLarge)
    }
}

/**
 * The countries whose shop is offered in [language]; the placeholder [Country.DEFAULT] comes
 * first, so the choice can be cleared. For [AppLanguage.DEFAULT] every country is offered.
 */
fun countriesFor(language: AppLanguage): List<Country> = listOf(Country.DEFAULT) + when (language) {
    AppLanguage.DEFAULT -> Country.values().filter { it != Country.DEFAULT }
    AppLanguage.GERMAN -> listOf(Country.GERMANY, Country.AUSTRIA, Country.SWITZERLAND)
    AppLanguage.FRENCH -> listOf(Country.FRANCE, Country.BELGIUM, Country.SWITZERLAND)
    AppLanguage.DUTCH -> listOf(Country.NETHERLANDS, Country.BELGIUM)
    AppLanguage.ITALIAN -> listOf(Country.ITALY, Country.SWITZERLAND)
    AppLanguage.SPANISH -> listOf(Country.SPAIN)
    AppLanguage.POLISH -> listOf(Country.POLAND)
    AppLanguage.CZECH -> listOf(Country.CZECH_REPUBLIC)
    AppLanguage.SLOVAK -> listOf(Country.SLOVAKIA)
    AppLanguage.HUNGARIAN -> listOf(Country.HUNGARY)
    AppLanguage.LITHUANIAN -> listOf(Country.LITHUANIA)
}

/**
 * A drop-down of [countries] showing [country]; [Country.DEFAULT] is the placeholder, shown in
 * italics. Picking an entry closes the menu and hands it to [onCountrySelected].
 */
@Composable
fun CountryPicker(country: Country, countries: List<Country>, onCountrySelected: (Country) -> Unit) {
    var expanded by remember { mutableStateOf(false) }
    Box {
        TextButton(onClick = { expanded = true }) {
            if (country != Country.DEFAULT) {
                Text(country.toString())
            } else {
                Text("Select a country", fontStyle = FontStyle.Italic)
            }
            Icon(Icons.Filled.ArrowDropDown, contentDescription = "Open dropdown")
        }
        DropdownMenu(expanded = expanded, onDismissRequest = { expanded = false }) {
            countries.forEach { item ->
                DropdownMenuItem(onClick = {
                    expanded = false
                    onCountrySelected(item)
                }) {
                    if (item != Country.DEFAULT) {
                        Text(item.toString())
                    } else {
                        Text("Select a country", fontStyle = FontStyle.Italic)
                    }
                }
            }
        }
    }
}

package debugsettings

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import api.seldaro.AppLocales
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
 * The countries whose shop is offered in [language], as the app's locales pair them; the
 * placeholder [Country.DEFAULT] comes first, so the choice can be cleared.
 */
fun countriesFor(language: AppLanguage): List<Country> =
    listOf(Country.DEFAULT) + AppLocales().locales.filter { it.language == language }.map { it.country }.distinct()

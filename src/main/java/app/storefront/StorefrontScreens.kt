/*
 * Lays out the screen for overriding the storefront endpoint: a URL field, the REST base URL when
 * it is not blank, validation icons, country and language pickers, and earlier configs. Nothing
 * here holds form state. Every edit leaves through a callback, and the caller sends back a new
 * CustomStorefrontConfigUiState that sets the field text, the indicators and the Save button. The
 * success and warning indicators are shared by the URL and locale status rows, and each row pairs
 * an icon with a caption.
 */
package app.storefront

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Button
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import app.theme.ColorPalette
import androidx.compose.ui.graphics.Color
import app.storefront2.renderHistoryList
import com.talsarex.base.debug.CustomStorefrontConfig
import theme.AppTypography
import com.talsarex.base.locale.AppLocale
import com.pictime.nocibe.R
import app.navigation.PageNavigation
import app.navigation.TransparentAppBarConfig
import locale.AppLanguage
import locale.Country

@Composable
fun LocaleStatus(locale: AppLocale) {
    // The default locale means no tenant and language were chosen yet
    if (locale == AppLocale(AppLanguage.DEFAULT, Country.DEFAULT)) {
        WarningIndicator("App tenant and language must be selected")
    } else {
        SuccessIndicator("App tenant and language was selected")
    }
}

@Composable
fun SuccessIndicator(message: String) {
    // The message is used only as the icon's content description, so accessibility services read
    // it but it never appears on screen.
    Icon(
        painter = painterResource(R.drawable.ic_checkmark),
        contentDescription = message,
        tint = Color(ColorPalette.success.toULong()),
    )
}

@Composable
fun ValidationStatus(isUrlValid: Boolean, locale: AppLocale) {
    // Both rows are indented 16dp. The locale row checks only for the default locale and never
    // reads isLocaleValid, which is the flag that enables Save.
    Column(modifier = Modifier.padding(start = 16.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            UrlStatus(isUrlValid)
            Spacer(Modifier.width(8.dp))
            Text("valid URL or local IP address", style = AppTypography.caption)
        }
        Spacer(Modifier.height(4.dp))
        Row(verticalAlignment = Alignment.CenterVertically) {
            LocaleStatus(locale)
            Spacer(Modifier.width(8.dp))
            Text("country and language", style = AppTypography.caption)
        }
    }
}

@Composable
fun RestBaseUrl(uiState: CustomStorefrontConfigUiState) {
    // Fades the REST URL in and out, and hides it while it is empty or only whitespace.
    AnimatedVisibility(visible = uiState.restBaseUrl.isNotBlank()) {
        Text(text = uiState.restBaseUrl)
    }
}

@Composable
fun CustomStorefrontConfigScreen(
    uiState: CustomStorefrontConfigUiState,
    onUrlChange: (String) -> Unit,
    onBack: () -> Unit,
    onReset: () -> Unit,
    onSave: () -> Unit,
    onCountrySelected: (Country) -> Unit,
    onLanguageSelected: (AppLanguage) -> Unit,
    onHistorySelected: (CustomStorefrontConfig) -> Unit,
    onHistoryDeleted: (CustomStorefrontConfig) -> Unit,
) {
    val keyboardController = LocalSoftwareKeyboardController.current
    // Splits the locale into language and country, in that order, for the two pickers below.
    val (language, country) = uiState.locale
    Scaffold(
        modifier = Modifier.windowInsetsPadding(WindowInsets.systemBars),
        topBar = { TopBar(onBack) },
        bottomBar = {
            Row {
                TextButton(onClick = onReset) {
                    Text("Reset")
                }
                // Save stays disabled until both the URL and the locale are valid; Reset is always
                // enabled.
                Button(
                    onClick = onSave,
                    enabled = uiState.isUrlValid && uiState.isLocaleValid,
                ) {
                    Text("Save")
                }
            }
        },
    ) { padding ->
        Column(modifier = Modifier.padding(padding)) {
            UrlTextField(keyboardController, onUrlChange, uiState.isUrlValid, uiState.webBaseUrl)
            RestBaseUrl(uiState)
            ValidationStatus(uiState.isUrlValid, uiState.locale)
            CountryPicker(country, onCountrySelected)
            LanguagePicker(language, onLanguageSelected)
            // Each earlier storefront is a row that passes its config back unchanged, with a delete
            // icon. An empty history shows only the heading.
            renderHistoryList(Modifier.fillMaxWidth(), uiState.history, onHistoryDeleted, onHistorySelected)
        }
    }
}

@Composable
fun TopBar(onBack: () -> Unit) {
    // Navigate-up only, with no close icon.
    PageNavigation(
        title = stringResource(R.string.settings_storefront_url_override),
        configuration = TransparentAppBarConfig(
            showCloseIcon = false,
            onNavigateUpClick = onBack,
        ),
    )
}

@Composable
fun UrlStatus(isUrlValid: Boolean) {
    if (isUrlValid) {
        SuccessIndicator("An url was entered")
    } else {
        WarningIndicator("Hint that url is missing")
    }
}

/**
 * Keeps no remembered state. text is a plain local that is reset to url on each recomposition, so
 * the displayed value changes only after the caller turns onUrlChange into a new uiState.
 */
@Composable
fun UrlTextField(
    keyboardController: SoftwareKeyboardController?,
    onUrlChange: (String) -> Unit,
    isUrlValid: Boolean,
    url: String,
) {
    // Local copy shared by the input and the clear button
    var text = url
    // Shows the trimmed text but forwards the raw input. For example, typing "a " sends "a " to
    // the caller and then displays "a".
    OutlinedTextField(
        value = text.trim(),
        onValueChange = {
            text = it
            onUrlChange(it)
        },
        modifier = Modifier
            .fillMaxWidth()
            .onKeyEvent { event ->
                if (event.key == Key.Enter) {
                    // A hardware Enter key hides the soft keyboard and returns true to consume the
                    // event; any other key returns false and passes on.
                    keyboardController?.hide()
                    true
                } else {
                    false
                }
            },
        textStyle = AppTypography.body,
        label = { Text("Set storefront endpoint") },
        trailingIcon = {
            IconButton(onClick = {
                text = ""
                onUrlChange("")
            }) {
                // Clearing sends an empty string to the caller. With empty text the field shows no
                // error, whatever isUrlValid says.
                Icon(Icons.Filled.Clear, contentDescription = null)
            }
        },
        isError = text.isNotEmpty() && !isUrlValid,
        keyboardOptions = KeyboardOptions.Default.copy(imeAction = ImeAction.Done),
        keyboardActions = KeyboardActions(onDone = { keyboardController?.hide() }),
    )
}

@Composable
fun WarningIndicator(message: String) {
    // Same shape as SuccessIndicator, with the warning drawable and palette color; the message
    // again serves only as the content description.
    Icon(
        painter = painterResource(R.drawable.ic_warning),
        contentDescription = message,
        tint = Color(ColorPalette.warning.toULong()),
    )
}

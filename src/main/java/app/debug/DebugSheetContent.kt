/*
 * Renders one of two debug UIs from one composable class, chosen by which public constructor built
 * it. Both constructors feed the private primary constructor, which stores every argument in an
 * untyped slot along with a branch index. invoke then casts the slots back according to that
 * index. The version-name branch edits a MutableState, validates each change and hides the sheet
 * before running the reset or apply callback. The settings branch lays out the base URL field, a
 * summary, the language and country pickers and, when any exist, recent URLs, handing user actions
 * to the supplied callbacks.
 */
package app.debug

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text as MaterialText
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import buttons.ActionButton
import app.storefront.UrlTextField as BaseUrlInput
import app.storefront.CountryPicker
import debugsettings.DebugSettingsState
import debugsettings.DebugSettingsSummary
import app.storefront.LanguagePicker
import debugsettings.countriesFor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import locale.Country
import locale.AppLanguage as Language
import recenturls.RecentUrlList
import app.theme.TextStyles

/**
 * Content shared by two screens: 0 is the "Override Version Name" bottom sheet,
 * 1 is the debug settings content laid out inside the scaffold's inner padding.
 * The captured values are stored untyped because each variant uses them differently.
 */
@OptIn(ExperimentalMaterial3Api::class)
class DebugSheetContent private constructor(
    private val switchIndex: Int,
    private val versionPattern: Any,
    private val versionName: Any,
    private val isError: Any,
    private val errorMessage: Any,
    private val scope: Any,
    private val sheetState: Any,
    private val onReset: Any,
    private val onApply: Any,
) {
    /**
     * Builds the version-override sheet variant with index 0; each argument goes into the slot of
     * the same name, so branch 0 casts each slot back to the type given here.
     */
    constructor(
        versionPattern: Regex,
        versionName: MutableState<String>,
        isError: MutableState<Boolean>,
        errorMessage: MutableState<String>,
        scope: CoroutineScope,
        sheetState: SheetState,
        onReset: () -> Unit,
        onApply: (String) -> Unit,
    ) : this(0, versionPattern, versionName, isError, errorMessage, scope, sheetState, onReset, onApply)

    /**
     * Builds the settings variant with index 1 by reusing slots by position: controller goes in
     * versionPattern, state in versionName, onRecentUrlClick in isError, onRecentUrlRemove in
     * errorMessage, language in scope, onLocaleChange in sheetState, country in onReset and
     * onApply in onApply. Any reordering here must be matched by the casts in the else branch.
     */
    constructor(
        controller: androidx.compose.ui.platform.SoftwareKeyboardController,
        onApply: (String) -> Unit,
        state: DebugSettingsState,
        onRecentUrlClick: (String) -> Unit,
        onRecentUrlRemove: (String) -> Unit,
        language: Language,
        onLocaleChange: (Pair<Language, Country?>) -> Unit,
        country: Country,
    ) : this(1, controller, state, onRecentUrlClick, onRecentUrlRemove, language, onLocaleChange, country, onApply)

    /**
     * Marked operator so a caller renders the content by calling the instance itself. Branch 0
     * ignores the argument, while branch 1 needs the scaffold's PaddingValues, or its cast fails.
     */
    @Composable
    operator fun invoke(scopeOrPadding: Any) {
        // Only 0 and 1 can occur because the primary constructor is private; any value other than
        // 0 takes the settings branch.
        when (switchIndex) {
            0 -> {
                val pattern = this.versionPattern as Regex
                val versionName = this.versionName as MutableState<String>
                val isError = this.isError as MutableState<Boolean>
                val errorMessage = this.errorMessage as MutableState<String>
                val scope = this.scope as CoroutineScope
                val sheetState = this.sheetState as SheetState
                val onReset = this.onReset as () -> Unit
                val onApply = this.onApply as (String) -> Unit
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp)
                        .padding(bottom = 32.dp)
                ) {
                    Text(
                        text = "Override Version Name",
                        modifier = Modifier.padding(bottom = 8.dp),
                        style = TextStyles.headlineSmall,
                    )
                    Text(
                        text = "Changing this value will restart the app",
                        modifier = Modifier.padding(bottom = 16.dp),
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = TextStyles.bodySmall,
                    )

                    // Each keystroke stores the raw text first and then calls isValid with the new
                    // text and the error states; its Boolean result is not used here.
                    OutlinedTextField(
                        value = versionName.value,
                        onValueChange = { newValue ->
                            versionName.value = newValue
                            OverrideVersionField.isValid(pattern, isError, errorMessage, newValue)
                        },
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(bottom = 16.dp),
                        label = OverrideVersionField.label,
                        placeholder = OverrideVersionField.placeholder,
                        supportingText = {
                            if (isError.value) {
                                // The message is composed only while isError.value is true, so
                                // errorMessage has no visible effect otherwise.
                                Text(errorMessage.value)
                            }
                        },
                        isError = isError.value,
                        singleLine = true,
                    )

                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                    ) {
                        ActionButton(
                            modifier = Modifier.weight(1f),
                            text = "Reset",
                            onClick = {
                                scope.launch { sheetState.hide() }.invokeOnCompletion { onReset() }
                            },
                        )
                        // Apply is only possible for a non-empty value that passes validation
                        val canApply = OverrideVersionField.isValid(pattern, isError, errorMessage, versionName.value) &&
                            versionName.value.isNotEmpty()
                        ActionButton(
                            modifier = Modifier.weight(1f),
                            text = "Apply",
                            onClick = {
                                scope.launch { sheetState.hide() }.invokeOnCompletion { onApply(versionName.value) }
                            },
                            enabled = canApply,
                        )
                    }
                }
            }
            else -> {
                // These casts mirror the slot order of the second constructor; the padding comes
                // from the invoke argument rather than from a slot.
                val innerPadding = scopeOrPadding as PaddingValues
                val controller = this.versionPattern as androidx.compose.ui.platform.SoftwareKeyboardController
                val onApply = this.onApply as (String) -> Unit
                val state = this.versionName as DebugSettingsState
                val onRecentUrlClick = this.isError as (String) -> Unit
                val onRecentUrlRemove = this.errorMessage as (String) -> Unit
                val language = this.scope as Language
                val onLocaleChange = this.sheetState as (Pair<Language, Country?>) -> Unit
                val country = this.onReset as Country
                Column(
                    modifier = Modifier
                        .padding(innerPadding)
                        .padding(8.dp)
                        .fillMaxWidth(),
                    verticalArrangement = Arrangement.SpaceBetween,
                    horizontalAlignment = Alignment.Start,
                ) {
                    Row {
                        MaterialText("Examples:", style = TextStyles.labelLarge)
                        Spacer(modifier = Modifier.width(16.dp))
                        Column {
                            MaterialText("https://staging.example", style = TextStyles.labelLarge)
                            MaterialText("http://203.0.113.10:3100", style = TextStyles.labelLarge)
                        }
                    }
                    Spacer(modifier = Modifier.height(8.dp))
                    // onApply is passed on unchanged, together with the validity flag and the
                    // current base URL read from state.
                    BaseUrlInput(controller, onApply, state.isBaseUrlValid, state.baseUrl)
                    Spacer(modifier = Modifier.height(24.dp))
                    DebugSettingsSummary(state)
                    Spacer(modifier = Modifier.height(24.dp))

                    MaterialText(
                        text = "Native app locale (we recommend picking the one that matches your web tenant):",
                        style = TextStyles.bodyLarge
                    )
                    Spacer(modifier = Modifier.height(8.dp))
                    Row(modifier = Modifier.fillMaxWidth()) {
                        Column(modifier = Modifier.weight(0.5f)) {
                            // Picking a language sends a pair with a null country, so no country
                            // from the previous language is carried over to the caller.
                            LanguagePicker(language, { selected -> onLocaleChange(selected to null) })
                        }
                        Column(modifier = Modifier.weight(0.5f)) {
                            // Country choices depend on the language currently shown and are
                            // recomputed whenever this column recomposes.
                            val countries = countriesFor(language)
                            // A country pick is paired with the current language, so changing the
                            // country never changes the language.
                            CountryPicker(country, countries, { selected -> onLocaleChange(language to selected) })
                        }
                    }
                    // RecentUrlList is left out entirely for an empty list, so its 16.dp top
                    // padding is not added either.
                    if (state.recentUrls.isNotEmpty()) {
                        RecentUrlList(
                            Modifier.padding(top = 16.dp),
                            state.recentUrls,
                            onRecentUrlClick,
                            onRecentUrlRemove
                        )
                    }
                }
            }
        }
    }
}

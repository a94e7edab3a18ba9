/*
 * Builds the Compose UI for the new-locale screen: the loaded language names appear as labels
 * above one OK button that runs the keep callback. The entry point reads four LiveData streams
 * from NewLocaleViewModel, so the button recomposes and is disabled while loading or either
 * restart flag is true. The row and list composables hold no state of their own; the selection and
 * the select callback come from the caller.
 */
package app.newlocale.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Icon
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import app.theme.AppColors
import app.theme.TextStyles

import button.Button

import com.talsarex.base.locale.NewlyAvailableLanguage

import styling.FontFileUtils

/**
 * The box takes the caller's modifier and centres the button, which fills 90% of the box's width.
 */
@Composable
private fun LocaleButton(
    modifier: Modifier,
    text: String,
    enabled: Boolean,
    onClick: () -> Unit,
) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center,
    ) {
        // isLoading is fixed at false, so enabled is the only state that varies from call to call.
        Button(
            modifier = Modifier.fillMaxWidth(0.9f),
            text = text,
            contentPadding = PaddingValues(),
            color = AppColors.accent,
            isLoading = false,
            onClick = onClick,
            enabled = enabled,
        )
    }
}

@Composable
private fun LocaleText(
    modifier: Modifier,
    text: String,
) {
    Text(
        text = text,
        modifier = modifier,
        style = TextStyles.displayLarge,
    )
}

/**
 * Used once for each language name in NewLocaleContent.
 */
@Composable
private fun LocaleLabel(
    modifier: Modifier,
    text: String,
) {
    Text(
        text = text,
        modifier = modifier,
        style = TextStyles.bodyMedium,
    )
}

/**
 * The name column takes 90 of 100 weight units and the check column takes 10, so in a 400dp row
 * the name gets 360dp and the mark gets 40dp.
 */
@Composable
fun LanguageRow(
    modifier: Modifier,
    language: NewlyAvailableLanguage,
    selected: NewlyAvailableLanguage,
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Column(modifier = Modifier.weight(90f)) {
            Text(
                text = language.displayName,
                modifier = Modifier.padding(PaddingValues(start = 16.dp)),
                style = TextStyles.bodyLarge,
            )
        }
        Column(modifier = Modifier.weight(10f)) {
            // Marks the row of the currently selected language.
            AnimatedVisibility(visible = language == selected) {
                Icon(imageVector = Icons.Default.Check, contentDescription = null)
            }
        }
    }
}

/**
 * Tapping a row passes that entry to onSelect, and the caller must pass the new choice back
 * through selected for the check mark to move.
 */
@Composable
private fun LanguageList(
    modifier: Modifier = Modifier,
    list: List<NewlyAvailableLanguage>,
    selected: NewlyAvailableLanguage,
    onSelect: (NewlyAvailableLanguage) -> Unit,
) {
    // Pads 8dp above the first row and below the last, with none at the sides.
    LazyColumn(
        modifier = modifier,
        contentPadding = PaddingValues(horizontal = 0.dp, vertical = 8.dp),
    ) {
        items(list) { language ->
            LanguageRow(
                modifier = Modifier.clickable { onSelect(language) },
                language = language,
                selected = selected,
            )
        }
    }
}

@Composable
fun NewLocaleScreen(
    viewModel: NewLocaleViewModel,
    onLocaleKept: () -> Unit
) {
    FontFileUtils {
        NewLocaleContent(viewModel, onLocaleKept)
    }
}

@Composable
private fun NewLocaleContent(
    viewModel: NewLocaleViewModel,
    onLocaleKept: () -> Unit
) {
    // Starts as an empty list, so nothing is listed until the view model sets locales.
    val locales by viewModel.locales.observeAsState(emptyList())
    val restartState by viewModel.restartState.observeAsState()
    val isRestartPending by viewModel.isRestartPending.observeAsState(false)
    // loading and restartState start as null, and the enabled check compares them with true, so
    // null counts as not busy.
    val loading by viewModel.loading.observeAsState()

    Scaffold(
        modifier = Modifier.fillMaxSize().windowInsetsPadding(WindowInsets.systemBars),
    ) { contentPadding ->
        Column(modifier = Modifier.padding(contentPadding)) {
            locales.forEach { language ->
                LocaleLabel(modifier = Modifier, text = language.displayName)
            }
            // isRestartPending copies restartState, so both flags guard the same condition once
            // the mediator has an observer.
            LocaleButton(
                modifier = Modifier,
                text = stringResource(android.R.string.ok),
                enabled = loading != true && restartState != true && !isRestartPending,
                onClick = onLocaleKept,
            )
        }
    }
}

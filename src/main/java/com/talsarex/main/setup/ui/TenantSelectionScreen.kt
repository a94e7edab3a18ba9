/*
 * The country-and-language selection screen, drawn from TenantSelectionViewModel state. It shows a
 * lazy list of countries as radio choices, the languages of the expanded country under it, and a
 * confirm button. Clicks only call view model methods, and the screen reads uiState and
 * countryListState to draw the current choice. The confirm click calls confirm before onConfirmed,
 * so the choice is stored before the caller moves on.
 */
package com.talsarex.main.setup.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.tasks2.TenantSelectionViewModel

/**
 * The choice of country and language. The texts come from the locale setup, in the selected
 * language; confirming stores the choice, then [onConfirmed] runs.
 */
@Composable
internal fun TenantSelectionScreen(viewModel: TenantSelectionViewModel, onConfirmed: () -> Unit) {
    val state = viewModel.uiState.value
    val language = state.selectedLanguage
    MaterialTheme {
        Surface(modifier = Modifier.fillMaxSize()) {
            Column(modifier = Modifier.padding(24.dp)) {
                // The title and info text appear only once a language is selected, because they
                // are the selected language's texts.
                if (language != null) {
                    Text(text = language.screenTitle, style = MaterialTheme.typography.headlineSmall)
                    Text(text = language.infoText, modifier = Modifier.padding(top = 12.dp))
                }
                // weight(1f) gives the list whatever height is left, so the confirm button stays
                // below it.
                LazyColumn(modifier = Modifier.weight(1f).padding(top = 16.dp)) {
                    // Each row is labelled with the country display name of the country's first
                    // language.
                    items(viewModel.countryListState.value) { country ->
                        Choice(country.languages.first().countryDisplayName, country == state.selectedCountryItem) {
                            viewModel.selectCountry(country)
                        }
                        // The language rows appear only under the expanded country, which is
                        // tracked apart from the selected one. Each row is indented 32dp and is
                        // marked when it equals the selected language.
                        if (country == state.expandedCountryItem) {
                            country.languages.forEach { countryLanguage ->
                                Choice(countryLanguage.name, countryLanguage == language, Modifier.padding(start = 32.dp)) {
                                    viewModel.selectLanguage(countryLanguage)
                                }
                            }
                        }
                    }
                }
                // The button follows state.isConfirmEnabled; while it is disabled, neither confirm
                // nor onConfirmed can run.
                Button(
                    onClick = {
                        viewModel.confirm()
                        onConfirmed()
                    },
                    enabled = state.isConfirmEnabled,
                    modifier = Modifier.fillMaxWidth(),
                ) {
                    // Without a selected language the button shows no text.
                    Text(text = language?.confirmButtonText.orEmpty())
                }
            }
        }
    }
}

/**
 * The whole row is clickable. The RadioButton gets onClick = null, so it only shows the state and
 * the row alone handles the click.
 */
@Composable
private fun Choice(text: String, selected: Boolean, modifier: Modifier = Modifier, onClick: () -> Unit) {
    Row(
        modifier = modifier.fillMaxWidth().clickable(onClick = onClick).padding(vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        RadioButton(selected = selected, onClick = null)
        Text(text = text, modifier = Modifier.padding(start = 8.dp))
    }
}

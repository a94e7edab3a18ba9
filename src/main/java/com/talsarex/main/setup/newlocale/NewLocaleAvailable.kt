/*
 * Shows the info screen of a newly available locale from a view model's LiveData, which the
 * private observe helper turns into Compose State. Until newLocale has a value only an empty
 * surface is drawn; the language list falls back to empty.
 */
package com.talsarex.main.setup.newlocale

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.produceState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.viewmodel.compose.viewModel
import app.newlocale.ui.NewLocaleViewModel

/**
 * The info screen of a newly available locale: its title and text, the languages it offers and
 * its button, which calls [onBackClicked].
 */
@Composable
internal fun NewLocaleAvailable(onBackClicked: () -> Unit) {
    // The view model is taken from the nearest ViewModelStoreOwner, so it lasts across
    // recompositions.
    val viewModel: NewLocaleViewModel = viewModel()
    val model = observe(viewModel.newLocale).value
    val languages = observe(viewModel.locales).value.orEmpty()
    MaterialTheme {
        Surface(modifier = Modifier.fillMaxSize()) {
            // While newLocale has no value yet, only the empty surface is drawn.
            if (model != null) {
                Column(modifier = Modifier.padding(24.dp)) {
                    Text(text = model.dialogTitle, style = MaterialTheme.typography.headlineSmall)
                    Text(text = model.dialogText, modifier = Modifier.padding(top = 12.dp))
                    languages.forEach { Text(text = it.displayName, modifier = Modifier.padding(top = 8.dp)) }
                    Button(onClick = onBackClicked, modifier = Modifier.fillMaxWidth().padding(top = 32.dp)) {
                        Text(text = model.buttonText)
                    }
                }
            }
        }
    }
}

@Composable
private fun <T> observe(data: LiveData<T>): State<T?> = produceState(data.value, data) {
    val observer = Observer<T> { value = it }
    data.observeForever(observer)
    awaitDispose { data.removeObserver(observer) }
}

/*
 * Shows a language chooser as a text button that opens a dropdown of every AppLanguage value in
 * declaration order; choosing one closes the menu and passes it to the callback. Unlike the
 * country picker, the default language gets no placeholder prompt and is labeled by its toString
 * like any other value.
 */
package app.storefront

import androidx.compose.foundation.layout.Box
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
import locale.AppLanguage

@Composable
fun LanguagePicker(language: AppLanguage, onLanguageSelected: (AppLanguage) -> Unit) {
    // Open flag, remembered per call site; the current language belongs to the caller.
    var expanded by remember { mutableStateOf(false) }
    Box {
        TextButton(onClick = { expanded = true }) {
            Text("$language")
            Icon(Icons.Filled.ArrowDropDown, contentDescription = "Open dropdown")
        }
        DropdownMenu(expanded = expanded, onDismissRequest = { expanded = false }) {
            AppLanguage.values().forEach { item ->
                DropdownMenuItem(onClick = {
                    expanded = false
                    onLanguageSelected(item)
                }) {
                    Text("$item")
                }
            }
        }
    }
}

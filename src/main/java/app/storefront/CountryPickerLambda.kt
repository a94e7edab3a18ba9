/*
 * Shows a country chooser as a text button that opens a dropdown menu. Picking an entry closes the
 * menu and passes that country to the caller's callback. The overload without a list offers every
 * Country value by handing Country.values() to the overload that takes a list. Only the menu's
 * open flag is kept here; the selected country belongs to the caller and comes back in through the
 * country parameter.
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
import androidx.compose.ui.text.font.FontStyle
import locale.Country

@Composable
fun CountryPicker(country: Country, onCountrySelected: (Country) -> Unit) =
    CountryPicker(country, Country.values().toList(), onCountrySelected)

/** The same picker over [countries] only (the debug sheet offers those of the chosen language). */
@Composable
fun CountryPicker(country: Country, countries: List<Country>, onCountrySelected: (Country) -> Unit) {
    // Open flag, remembered so it survives recomposition; it is local to this call site, so each
    // picker opens on its own.
    var expanded by remember { mutableStateOf(false) }
    Box {
        TextButton(onClick = { expanded = true }) {
            // The default country stands for "nothing selected yet"
            if (country != Country.DEFAULT) {
                Text(country.toString())
            } else {
                Text("Select a country", fontStyle = FontStyle.Italic)
            }
            Icon(Icons.Filled.ArrowDropDown, contentDescription = "Open dropdown")
        }
        DropdownMenu(expanded = expanded, onDismissRequest = { expanded = false }) {
            // Entries follow the given order (by default the enum declaration order, the default one listed too).
            countries.forEach { item ->
                DropdownMenuItem(onClick = {
                    expanded = false
                    onCountrySelected(item)
                }) {
                    // Uses the same label rule as the button, so choosing the default entry brings
                    // the italic prompt back.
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

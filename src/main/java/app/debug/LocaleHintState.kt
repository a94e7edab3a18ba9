/*
 * Holds a single LocaleHintLauncher in a read-only property.
 */
package app.debug

import app.newlocale.ui.LocaleHintLauncher

class LocaleHintState(
    val newLocaleAvailableHint: LocaleHintLauncher,
)

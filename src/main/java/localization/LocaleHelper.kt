package localization

import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat

/** Switches the app's own language, apart from the device's. */
class LocaleHelper {
    /** English while [english] holds; otherwise the device's language again. */
    fun setEnglish(english: Boolean) {
        AppCompatDelegate.setApplicationLocales(
            if (english) LocaleListCompat.forLanguageTags("en") else LocaleListCompat.getEmptyLocaleList()
        )
    }
}

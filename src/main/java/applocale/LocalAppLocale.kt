package applocale

import androidx.compose.runtime.staticCompositionLocalOf
import com.talsarex.base.locale.AppLocale

/** The app's locale as the composition sees it; without a provider, the app's current locale. */
val LocalAppLocale = staticCompositionLocalOf { AppLocale.default }

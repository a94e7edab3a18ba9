package locals

import analytics.tracking.EdgeEffectCompat
import androidx.compose.runtime.staticCompositionLocalOf
import com.talsarex.base.locale.AppLocale

/** What a screen hands to all its composables: the page-view tracker and the app's locale. */
object CommonComposables {
    val localManagerProvider = staticCompositionLocalOf<EdgeEffectCompat?> { null }
    val localAppLocale = staticCompositionLocalOf<AppLocale?> { null }
}

package startup

import com.talsarex.base.locale.LocaleManager

/**
 * Holds the locale manager the main screen registers the app's locales with.
 */
class LocaleSetup(val localeManager: LocaleManager)

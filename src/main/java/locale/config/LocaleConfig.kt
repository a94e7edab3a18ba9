package locale.config

import com.talsarex.base.locale.AppLocale

/**
 * What a command-line start asks for: a locale, with an environment or a custom storefront URL.
 */
sealed class LocaleConfig(locale: AppLocale)

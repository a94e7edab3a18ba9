/*
 * Pairs an AppLocale with a storefront url and compares both values, so the same locale with
 * different urls is unequal. The hash is the locale hash times 31 plus the url hash.
 */
package locale.config

import com.talsarex.base.locale.AppLocale

class LocaleWithStorefront(val locale: AppLocale, val url: String) : LocaleConfig(locale) {

  override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (!(other is LocaleWithStorefront)) return false
      if (locale != other.locale) return false
      if (url != other.url) return false
      return true
  }

  override fun hashCode(): Int {
      return locale.hashCode().times(31).plus(url.hashCode())
  }

  override fun toString(): String {
      return "WithStorefront(locale=${locale}, url=${url})"
  }
}

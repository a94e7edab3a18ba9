/*
 * Pairs an AppLocale with an environment string and compares both values, so the same locale with
 * different env strings is unequal. The hash is the locale hash times 31 plus the env hash.
 */
package locale.config

import com.talsarex.base.locale.AppLocale

class LocaleWithEnvironment(val locale: AppLocale, val env: String) : LocaleConfig(locale) {

  override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (!(other is LocaleWithEnvironment)) return false
      if (locale != other.locale) return false
      if (env != other.env) return false
      return true
  }

  override fun hashCode(): Int {
      return locale.hashCode().times(31).plus(env.hashCode())
  }

  override fun toString(): String {
      return "WithEnvironment(locale=${locale}, env=${env})"
  }
}

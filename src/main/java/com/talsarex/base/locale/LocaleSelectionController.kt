/*
 * Holds a LocaleStore and a nullable value of any type, with no behavior.
 */
package com.talsarex.base.locale

import locale.LocaleStore

class LocaleSelectionController(
    val applyUserSelectedLocaleUseCase: LocaleStore,
    val localeRepository: Any?
)

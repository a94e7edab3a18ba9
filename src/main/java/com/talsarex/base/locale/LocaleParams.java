/*
 * An empty class with no fields, passed to AppLocaleList, whose constructor does not use it.
 */
package com.talsarex.base.locale;

public final class LocaleParams {
}

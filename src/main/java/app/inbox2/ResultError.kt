/*
 * Wraps a failure's Throwable as a ViewModelResolver subtype, compared by value.
 */
package app.inbox2

import viewmodel.ViewModelResolver

data class ResultError(val errorCause: Throwable) : ViewModelResolver()

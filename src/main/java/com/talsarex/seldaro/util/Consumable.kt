package com.talsarex.seldaro.util

/** A value posted once through LiveData: [getContentIfNotHandled] hands it out the first time only. */
class Consumable<out T>(val content: T) {
    var hasBeenHandled = false

    fun getContentIfNotHandled(): T? =
        if (hasBeenHandled) null else content.also { hasBeenHandled = true }
}

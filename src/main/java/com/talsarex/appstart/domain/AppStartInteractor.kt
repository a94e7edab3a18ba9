package com.talsarex.appstart.domain

import app.context.ContextHolder

/** What a start step needs: the context, and [appStart] to go on past the step. */
class AppStartInteractor(val contextHolder: ContextHolder, val appStart: AppStart) {
    /** Goes on to the step after the current one. */
    fun interface AppStart {
        fun proceed()
    }
}

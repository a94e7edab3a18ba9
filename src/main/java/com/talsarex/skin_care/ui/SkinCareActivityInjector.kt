package com.talsarex.skin_care.ui

/** Implemented by the component that injects SkinCareActivity. */
interface SkinCareActivityInjector {
    fun injectSkinCareActivity(activity: SkinCareActivity)
}

package com.talsarex.scanner.ui

import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/** Fills the scanner screen's injected fields, in place of Hilt's generated activity injector. */
@EntryPoint
@InstallIn(SingletonComponent::class)
interface TextCodeScannerActivityInjector {
    fun injectTextCodeScannerActivity(activity: TextCodeScannerActivity)
}

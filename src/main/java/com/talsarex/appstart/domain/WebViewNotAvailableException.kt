package com.talsarex.appstart.domain

/** The system WebView could not be loaded. */
class WebViewNotAvailableException(cause: Throwable) : Exception(cause)

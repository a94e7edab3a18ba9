package com.talsarex.main.ui

/**
 * Injected into the main screen; the screen reads nothing from it.
 */
class PushNotificationHandler

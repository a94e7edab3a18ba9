package com.talsarex.scanner.ui.navigation

import app.destination.ScreenDestination

/** The scanner screen's steps: the intro, the in-store question, the camera, or no camera. */
enum class StoreDestination : ScreenDestination {
    Onboarding,
    StoreDialog,
    ScannerView,
    NoCameraPermission,
}

package com.talsarex.skin_care.ui

import android.content.Context
import android.os.VibrationEffect
import android.os.Vibrator

/** The short vibration that answers a gesture on the skin analysis screen. */
class VibrateHelper(private val context: Context) {
    fun vibrate() {
        context.getSystemService(Vibrator::class.java)
            ?.vibrate(VibrationEffect.createOneShot(30, VibrationEffect.DEFAULT_AMPLITUDE))
    }
}

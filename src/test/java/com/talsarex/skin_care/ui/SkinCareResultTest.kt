package com.talsarex.skin_care.ui

import android.graphics.Bitmap
import android.os.Looper
import app.messaging.TokenFetcher
import app.sylarex.AnalysisResult
import app.sylarex.concerns.LoadedItem
import app.sylarex.concerns.SkinConcernType
import app.skin.model.SkinTypeResult
import com.renvivel.perfectlib.SkinType
import com.talsarex.main.DouglasApplication
import host.Screen
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import push.permission.ApplicationComponentImpl

/**
 * An analysis' result (handed on by the skin SDK's manager) opens the result page with the
 * skin type and the concerns; continuing sends the result to the page. It is saved as the last one.
 */
@RunWith(RobolectricTestRunner::class)
class SkinCareResultTest {
    @Test
    fun analysisResultIsShownSavedAndSentToThePage() {
        val opened = OpenedSkinAnalysis("scan", "sendResults")
        val activity = opened.activity
        val results = opened.events
        val component = (activity.application as DouglasApplication).generatedComponent() as ApplicationComponentImpl

        // The SDK is refused its licence first (the error page); the result comes after it.
        waitFor { activity.viewModel.routes.value.contains("skin_analysis_error_screen") }
        val image = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)
        val wrinkles = LoadedItem(SkinConcernType.WRINKLES, 70, image)
        component.sylaRexManagerProvider.get().mutableState.value = AnalysisResult(image, listOf(wrinkles), SkinType.DRY)
        waitFor { activity.viewModel.routes.value.lastOrNull() == "skin_analysis_result_screen" }

        val texts = Screen.texts(activity)
        assertTrue(texts.toString(), texts.containsAll(listOf("Your skin type", "Dry skin", "Wrinkles 70 %", "See my recommendations")))
        val stored = runBlocking { withContext(Dispatchers.IO) { TokenFetcher(component.sylaRexResultStoreProvider.get()).fetchToken() } }!!
        assertEquals(SkinTypeResult.DRY, stored.skinTypeResult)
        assertEquals(listOf(SkinConcernType.WRINKLES to 70), stored.concerns!!.map { it.skinConcern to it.score })

        Screen.click(activity, "See my recommendations")
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(results.resolved.single(), results.resolved.single().contains(""""skinType":"DRY""""))
        assertTrue(results.resolved.single().contains(""""concern":"wrinkles","score":70"""))
        assertTrue(activity.isFinishing)
    }
}

/*
 * Tests the try-on activity as the SeldaRoPlugin show call starts it. intentFromPlugin launches
 * the main activity, calls show with the JSON data and returns the started intent. start builds
 * the activity with a fragment factory that gives plain fragments for class names starting with
 * com.talsarex.seldaro.ui.bm_. Destinations are read from the navigation controller of
 * nav_host_seldaro, and the engine is read from the manager cast to MakeupRenderer. The tests
 * cover the opening section, back navigation, the before-after view, relaunch on a new variant and
 * closing the engine on destroy.
 */
package com.talsarex.seldaro.ui

import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import androidx.navigation.findNavController
import app.makeup.MakeupRenderer
import app.welrotia.BeforeAfterUiState
import com.pictime.nocibe.R
import databinding.ActivityBeautyMirrorBinding
import host.WebPage
import host.launchMainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * The try-on activity opened by the web page's SeldaRoPlugin.show. Its sections' fragments
 * are not built yet, so their classes are made as plain fragments here; the host's navigation,
 * engine and relaunch are the activity's own.
 */
@RunWith(RobolectricTestRunner::class)
class SeldaRoActivityTest {
    /**
     * Any other class name goes to the default factory, so fragments outside that prefix are built
     * as declared.
     */
    private val sections = object : FragmentFactory() {
        override fun instantiate(classLoader: ClassLoader, className: String): Fragment =
            if (className.startsWith("com.talsarex.seldaro.ui.bm_")) Fragment() else super.instantiate(classLoader, className)
    }

    private fun intentFromPlugin(data: String): Intent {
        val main = launchMainActivity().get()
        SystemClock.setCurrentTimeMillis(10_000)
        WebPage.call(main.webBridge.bridge!!, "SeldaRoPlugin", "show", data)
        shadowOf(Looper.getMainLooper()).idle()
        return shadowOf(main).nextStartedActivity
    }

    private fun start(intent: Intent): ActivityController<SeldaRoActivity> {
        val controller = Robolectric.buildActivity(SeldaRoActivity::class.java, intent)
        // The factory is set on the fragment manager before setup creates the activity's views.
        // Otherwise the navigation host would build the section classes with the default factory.
        controller.get().supportFragmentManager.fragmentFactory = sections
        return controller.setup()
    }

    /**
     * Returns null when the controller has no current destination.
     */
    private fun SeldaRoActivity.destination() = findNavController(R.id.nav_host_seldaro).currentDestination?.id

    @Test
    fun aVariantOpensTestMeOverTheStartWithTheEngineOnTheFrontCamera() {
        val activity = start(intentFromPlugin("""{"variantId":"v1"}""")).get()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(R.id.testMeFragment, activity.destination())
        assertEquals("BEAUTY MIRROR", activity.viewModel.headerText.value)
        val engine = (activity.seldaRoManager as MakeupRenderer).engine
        assertTrue(engine.isRunning)
        assertTrue(engine.cameraParameters!!.isFrontCamera)

        // Back goes to the start section, then closes the try-on.
        activity.onBackPressedDispatcher.onBackPressed()
        assertEquals(R.id.startSeldaRoFragment, activity.destination())
        assertFalse(activity.isFinishing)
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun theBeforeAfterViewShowsTheEngineAndItsSliderMovesTheViewModelsPosition() {
        val activity = start(intentFromPlugin("""{"variantId":"v1"}""")).get()
        shadowOf(Looper.getMainLooper()).idle()
        val view = (activity.binding as ActivityBeautyMirrorBinding).mfeBeforeAfterView

        assertSame((activity.seldaRoManager as MakeupRenderer).engine, view.engine)
        assertEquals("Make-up 70 %", view.lookLabel.text.toString())
        assertEquals(View.GONE, view.beforeView.visibility)
        view.setBeforeVisibleAmount(0.3f)
        assertEquals(BeforeAfterUiState(false, 0.3f), activity.viewModel.beforeAfterState.value)
    }

    @Test
    fun restorationDataOrNoVariantOpensTheStart() {
        // Any backButtonData opens the start section instead of test-me. A variant id that is only
        // blank does the same.
        val restored = start(intentFromPlugin("""{"variantId":"v1","backButtonData":"state"}""")).get()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.startSeldaRoFragment, restored.destination())

        val blank = start(Intent(restored, SeldaRoActivity::class.java).putExtra(SeldaRoActivity.EXTRA_VARIANT_ID, " ")).get()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.startSeldaRoFragment, blank.destination())
    }

    @Test
    fun aNewVariantRelaunchesWithoutTheCurrentLookAndDestroyCloseTheEngine() {
        val controller = start(intentFromPlugin("""{"variantId":"v1"}"""))
        val activity = controller.get()
        val next = Intent(activity, SeldaRoActivity::class.java).putExtra(SeldaRoActivity.EXTRA_VARIANT_ID, "v2")
        // newIntent hands v2 to the running activity. The activity finishes itself for relaunch
        // and starts a new copy that carries the new variant id.
        controller.newIntent(next)

        assertTrue(activity.isFinishing)
        assertTrue(activity.isFinishingForRelaunch())
        assertEquals("v2", shadowOf(activity).nextStartedActivity.getStringExtra(SeldaRoActivity.EXTRA_VARIANT_ID))

        val engine = (activity.seldaRoManager as MakeupRenderer).engine
        // The engine is read before the lifecycle is torn down, so its closed state can be checked
        // after destroy.
        controller.pause().stop().destroy()
        assertTrue(engine.isClosed)
    }
}

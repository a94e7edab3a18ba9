/*
 * Runs the app's start under Robolectric and prints what appears. It takes the Application the
 * runner created and installs the host's WebView and content providers. It then resolves the
 * package's launcher intent and builds that activity, and pumps the main looper until the launcher
 * finishes or ten seconds pass. If the launcher started another activity of this package, that one
 * is built too. The visible view tree of the resulting screen is printed, with printTree handing
 * each Compose root to printSemantics for its texts.
 */
package com.talsarex.main

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import host.Host
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull

/**
 * The README's start command: Robolectric plays the host. It starts the Application the manifest
 * names, launches the launcher activity, then the activity it starts, and prints what the screen
 * shows. Not part of `mvn test`.
 */
@RunWith(RobolectricTestRunner::class)
class AppStart {
    @Test
    fun start() {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        println("Application started: ${app.javaClass.name}")
        Host.installWebView()
        Host.installContentProviders()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)
        // A manifest without a launcher entry gives null here, and the run then only prints that
        // and ends without failing.
        if (launch == null) {
            println("No launcher activity in the manifest")
            return
        }
        val activity = launch(launch)
        println("Launcher activity: ${activity.javaClass.name}")
        // The start takes in its intent, then starts the main screen, which the host launches too.
        val deadline = System.currentTimeMillis() + 10_000
        // Sleeping lets work on other threads progress, and idling runs what it posted to the main
        // looper. The loop stops early once the launcher finishes.
        while (!activity.isFinishing && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        val next = shadowOf(activity).nextStartedActivity
        // Only an activity of this package is built. A null or foreign intent leaves the launcher
        // as the screen to print.
        val shown = if (next?.component?.packageName == app.packageName) {
            launch(next).also { println("Started by it: ${it.javaClass.name}") }
        } else {
            activity
        }
        printTree(shown.window.decorView, 0)
    }

    private fun launch(intent: android.content.Intent): Activity {
        @Suppress("UNCHECKED_CAST")
        val activityClass = Class.forName(intent.component!!.className) as Class<Activity>
        // setup() takes the activity through create, start, resume and visible, and the idle below
        // runs what those steps posted.
        val activity = Robolectric.buildActivity(activityClass, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    /** Compose content: the texts of its semantics nodes. */
    private fun printSemantics(node: SemanticsNode, depth: Int) {
        // A node without a Text property, or with an empty list, prints nothing, and its children
        // keep the same depth.
        val texts = node.config.getOrNull(SemanticsProperties.Text)?.joinToString(" ") { it.text }
        val printed = texts != null && texts.isNotEmpty()
        if (printed) println("  ".repeat(depth) + "\"$texts\"")
        for (child in node.children) printSemantics(child, if (printed) depth + 1 else depth)
    }

    private fun printTree(view: View, depth: Int) {
        // An invisible or gone view is skipped together with its whole subtree.
        if (view.visibility != View.VISIBLE) return
        // Ids the resources can't name are left out instead of failing the walk.
        val id = if (view.id != View.NO_ID) runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull() else null
        val text = (view as? TextView)?.text?.takeIf { it.isNotEmpty() }?.let { " \"$it\"" } ?: ""
        println("  ".repeat(depth) + view.javaClass.simpleName + (id?.let { " #$it" } ?: "") + text)
        if (view is ViewRootForTest) printSemantics(view.semanticsOwner.unmergedRootSemanticsNode, depth + 1)
        if (view is ViewGroup) for (i in 0 until view.childCount) printTree(view.getChildAt(i), depth + 1)
    }
}

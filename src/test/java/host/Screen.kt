package host

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

@OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
/** What a Compose screen shows, as a screen reader reads it, and taps on it (dialogs included). */
object Screen {
    /** The merged semantics nodes of the activity's window and of its shown dialogs. */
    fun nodes(activity: Activity): List<SemanticsNode> {
        // A few frames, so that recomposition and lazy layouts have run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        val windows = listOf(activity.window.decorView) +
            ShadowDialog.getShownDialogs().filter { it.isShowing }.map { it.window!!.decorView }
        val roots = windows.flatMap(::composeRoots)
        // Lays out what recomposition changed (lazy lists compose their items then).
        roots.forEach { it.measureAndLayoutForTest() }
        return roots.flatMap { subtree(it.semanticsOwner.rootSemanticsNode) }
    }

    /** The texts shown, in the order of the tree. */
    fun texts(activity: Activity): List<String> =
        nodes(activity).mapNotNull { node -> node.config.getOrNull(SemanticsProperties.Text)?.joinToString(" ") { it.text } }

    /** Taps the control showing [label] as its text or content description. */
    fun click(activity: Activity, label: String) {
        val node = nodes(activity).first {
            it.config.getOrNull(SemanticsActions.OnClick) != null &&
                (it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == label } == true ||
                    it.config.getOrNull(SemanticsProperties.ContentDescription)?.contains(label) == true)
        }
        node.config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }

    /** Types [text] into the field labelled [label], in place of what it holds. */
    fun type(activity: Activity, label: String, text: String) {
        val node = nodes(activity).first {
            it.config.getOrNull(SemanticsActions.SetText) != null &&
                it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == label } == true
        }
        node.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun composeRoots(view: View): List<ViewRootForTest> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is ViewRootForTest -> listOf(view)
        view is ViewGroup -> (0 until view.childCount).flatMap { composeRoots(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun subtree(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::subtree)
}

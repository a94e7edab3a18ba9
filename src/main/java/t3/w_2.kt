package t3

import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.testTagsAsResourceId

/**
 * The short name of Compose UI's Android-only semantics setter (SemanticsProperties_androidKt, the
 * one semantics setter kept apart from `v_2`'s): `a` is `testTagsAsResourceId = true`, the value
 * the code always sets, so the call takes the receiver alone. The code sets it on whole screens
 * and windows together with their tag ("scanner_screen", "settings_screen", the feedback bottom
 * sheet), so UI Automator sees the test tags under them as resource ids.
 */
object w_2 {
    /** testTagsAsResourceId = true */
    @OptIn(ExperimentalComposeUiApi::class)
    @JvmStatic
    fun a(receiver: SemanticsPropertyReceiver) {
        receiver.testTagsAsResourceId = true
    }
}

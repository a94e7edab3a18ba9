/*
 * Supplies the Compose content for the inbox as three nested composable lambdas that share one
 * activity and differ by id. Id 0 wraps id 1 in f0.f_2.b. Id 1 provides the activity's presenter
 * as the tracker, plus the swipe-delete preference, as composition locals around id 2. Id 2 shows
 * InboxScreen with a close action that finishes the activity. Each level runs only when its
 * composer does not skip it.
 */
package app.inbox.ui

import app.ui.compose.L
import app.ui.compose.O
import app.ui.compose.R
import androidx.compose.runtime.b_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ProvidedValue
import androidx.compose.runtime.internal.composableLambda

import com.talsarex.inbox.ui.InboxActivity


import screens.InboxScreen

import tracking.TrackingLocals

class InboxComposeLambda(
    val activity: InboxActivity,
    val id: Int
) : (Any?, Any?) -> Any {
    override fun invoke(obj: Any?, obj2: Any?): Any {
        when (id) {
            0 -> {
                val composer = obj as Composer
                val intValue = obj2 as Int
                // Runs the group unless the composer allows it to be skipped
                if (composer.O(intValue and 1, (intValue and 3) != 2)) {
                    ma.e_2.r(0, composer)
                    // Wrapping id 1 in composableLambda with a fixed key keeps its group identity
                    // stable across recompositions.
                    f0.f_2.b(null, null, null, composableLambda(composer, 1572695718, true, InboxComposeLambda(this.activity, 1)), composer, 3072, 7)
                } else {
                    composer.R()
                }
                return Unit
            }
            1 -> {
                val composer2 = obj as Composer
                val intValue2 = obj2 as Int
                if (composer2.O(intValue2 and 1, (intValue2 and 3) != 2)) {
                    val trackerValue = TrackingLocals.localTracker.provides(this.activity.presenter)
                    val preferences = this.activity.preferences
                    b_2.b(
                        arrayOf<ProvidedValue<*>>(
                            trackerValue,
                            InboxLocals.localInboxFlag.provides(preferences.prefs.getBoolean(preferences.keys.shouldEnableSwipeDeleteInboxScreen, false))
                        ),
                        composableLambda(composer2, -3886618, true, InboxComposeLambda(this.activity, 2)),
                        composer2,
                        56
                    )
                } else {
                    composer2.R()
                }
                return Unit
            }
            else -> {
                val composer3 = obj as Composer
                val intValue3 = obj2 as Int
                if (composer3.O(intValue3 and 1, (intValue3 and 3) != 2)) {
                    val changed = composer3.changedInstance(this.activity)
                    var rememberedValue = composer3.L()
                    // The close lambda is rebuilt only when the activity instance changes or
                    // nothing is remembered yet; otherwise every recomposition reuses the same
                    // function.
                    if (changed || rememberedValue == Composer.Empty) {
                        rememberedValue = { this.activity.finish() }
                        composer3.updateRememberedValue(rememberedValue)
                    }
                    // The cast holds because this slot is only ever filled with the close lambda
                    // created just above.
                    InboxScreen(rememberedValue as () -> Unit, composer3, 0)
                } else {
                    composer3.R()
                }
                return Unit
            }
        }
    }
}

/*
 * Shows the camera-permission destination body. It registers a back action over onBack and
 * remembers a task scope, a denied flag and two callbacks. It then builds a camera permission
 * request from those callbacks and hands an effect built over that request and the tracker to the
 * composer. While the flag is true, it shows the permission-denied dialog with the stored content,
 * settings, colours, typography and shapes. Remembered slots are read positionally, so the order
 * of rememberedValue calls must stay the same on every pass.
 */
package app.scanner.screen

import androidx.compose.foundation.lazy.layout.x_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import app.actions.CallbackAction
import app.analytics.Tracker
import app.animation.AnimatedScope
import app.coroutines.TaskScope
import app.dialog.DialogColors
import app.dialog.DialogShapes
import app.dialog.DialogTypography
import app.dialog.PermissionDialogs
import app.effects.SuspendEffect
import app.navigation.BackStackEntry
import app.permission.PermissionContent
import app.permission.PermissionSettings
import app.screens.ScannerScreens
import app.scan.ScannerState

class CameraPermissionContent(
    @JvmField val onBack: Function0<Unit>,
    @JvmField val uiState: ScannerState,
    @JvmField val tracker: Tracker,
    @JvmField val permissionContent: PermissionContent,
    @JvmField val permissionSettings: PermissionSettings,
    @JvmField val dialogColors: DialogColors,
    @JvmField val dialogTypography: DialogTypography,
    @JvmField val dialogShapes: DialogShapes,
) : Function4<AnimatedScope, BackStackEntry, Composer, Int, Unit> {

    /**
     * Slots are read in a fixed sequence: back action, scope, denied flag, denied callback,
     * granted callback, effect. Each rememberedValue call pairs with the slot written at the same
     * position last time, so reordering these steps or making one conditional would hand a value
     * to the wrong cast.
     */
    override fun invoke(animatedScope: AnimatedScope, entry: BackStackEntry, composer: Composer, changed: Int) {
        val back = onBack
        val backChanged = composer.changed(back)
        var backAction = composer.rememberedValue()
        // The action is rebuilt when onBack is no longer equal to the last one seen, so the
        // handler never keeps an outdated callback. On the first pass the slot holds
        // Composer.Empty and the action is created.
        if (backChanged || backAction === Composer.Empty) {
            backAction = CallbackAction(11, back)
            composer.updateRememberedValue(backAction)
        }
        ScannerScreens.backHandler(false, backAction as Function0<Unit>, composer, 0, 1)
        var rememberedScope = composer.rememberedValue()
        // No key is checked here, so the scope is created once and kept for this slot even when
        // onBack or uiState change.
        if (rememberedScope === Composer.Empty) {
            rememberedScope = androidx.compose.runtime.b_2.o(composer)
            composer.updateRememberedValue(rememberedScope)
        }
        val coroutineScope = rememberedScope as TaskScope
        var rememberedDenied = composer.rememberedValue()
        // The flag starts false, and the dialog branch below reads this same state object.
        if (rememberedDenied === Composer.Empty) {
            rememberedDenied = mutableStateOf(false)
            composer.updateRememberedValue(rememberedDenied)
        }
        val permissionDenied = rememberedDenied as MutableState<Boolean>
        var deniedCallback = composer.rememberedValue()
        if (deniedCallback === Composer.Empty) {
            // The denied callback wraps the same state object. It is built once and never rebuilt,
            // because that object never changes.
            deniedCallback = x_2(permissionDenied, 1)
            composer.updateRememberedValue(deniedCallback)
        }
        val onDenied = deniedCallback as Function0<Unit>
        val scopeChanged = composer.changedInstance(coroutineScope)
        val state = uiState
        val grantedChanged = scopeChanged or composer.changedInstance(state)
        var grantedCallback = composer.rememberedValue()
        // The callback is recreated when either the remembered scope or uiState is a different
        // instance, so the granted path always captures the current pair.
        if (grantedChanged || grantedCallback === Composer.Empty) {
            grantedCallback = LaunchInScopeAction(coroutineScope, state, 1)
            composer.updateRememberedValue(grantedCallback)
        }
        val requestPermission = ScannerScreens.rememberPermissionRequest(
            "android.permission.CAMERA", onDenied, grantedCallback as Function0<Unit>, composer, 54
        )
        val requestChanged = composer.changed(requestPermission)
        val currentTracker = tracker
        val effectChanged = requestChanged or composer.changedInstance(currentTracker)
        var effect = composer.rememberedValue()
        // The effect is rebuilt when the request handle is unequal to the previous one or the
        // tracker is a different instance. It is then handed to the composer with Unit as its key.
        if (effectChanged || effect === Composer.Empty) {
            effect = SuspendEffect(requestPermission, currentTracker, null, 7)
            composer.updateRememberedValue(effect)
        }
        val effectBlock = effect as Function2<Any?, Any?, Any?>
        androidx.compose.runtime.b_2.f(composer, Unit, effectBlock)
        // Each branch opens a replace group with its own key. The single endReplaceGroup below
        // closes whichever one was opened, which keeps the groups balanced and lets the composer
        // tell the dialog branch from the empty one.
        if (permissionDenied.value) {
            composer.startReplaceGroup(-617044934)
            PermissionDialogs.permissionDeniedDialog(
                permissionContent, permissionSettings, dialogColors, dialogTypography, null, dialogShapes, composer, 0
            )
        } else {
            composer.startReplaceGroup(-629680658)
        }
        composer.endReplaceGroup()
    }
}

/*
 * Renders a message screen as a navigation destination body, wiring a navigate action over the
 * host controller and an exit callback over onExit. The two branches differ only in the integers
 * passed with each action: variant 0 uses 2 and 12, and every other variant value uses 5 and 15.
 * In both branches, the navigate action is remembered until the controller is a different
 * instance. The exit callback is remembered until onExit stops being equal to the previous one.
 */
package app.scanner.screen

import androidx.compose.runtime.Composer
import app.actions.CallbackAction
import app.actions.NavigateAction
import app.animation.AnimatedScope
import app.navigation.BackStackEntry
import app.navigation.HostController
import app.screens.ScannerScreens

class NavigationButtonsContent(
    @JvmField val navController: HostController,
    @JvmField val onExit: Function0<Unit>,
    @JvmField val variant: Int,
) : Function4<AnimatedScope, BackStackEntry, Composer, Int, Unit> {

    override fun invoke(animatedScope: AnimatedScope, entry: BackStackEntry, composer: Composer, changed: Int) {
        // Any variant other than 0, including negative values, takes the second branch. For
        // example, variant 1 builds NavigateAction(controller, 5) and CallbackAction(15, exit).
        when (variant) {
            0 -> {
                val controller = navController
                val controllerChanged = composer.changedInstance(controller)
                var navigate = composer.rememberedValue()
                // changedInstance compares by identity, so an equal but distinct controller still
                // rebuilds the action.
                if (controllerChanged || navigate === Composer.Empty) {
                    navigate = NavigateAction(controller, 2)
                    composer.updateRememberedValue(navigate)
                }
                val navigateAction = navigate as Function0<Unit>
                val exit = onExit
                // changed compares by equality, so a new lambda that equals the old one keeps the
                // remembered callback.
                val exitChanged = composer.changed(exit)
                var exitCallback = composer.rememberedValue()
                if (exitChanged || exitCallback === Composer.Empty) {
                    exitCallback = CallbackAction(12, exit)
                    composer.updateRememberedValue(exitCallback)
                }
                ScannerScreens.messageScreen(null, navigateAction, exitCallback as Function0<Unit>, composer, 0)
            }
            else -> {
                val controller = navController
                val controllerChanged = composer.changedInstance(controller)
                var navigate = composer.rememberedValue()
                if (controllerChanged || navigate === Composer.Empty) {
                    navigate = NavigateAction(controller, 5)
                    composer.updateRememberedValue(navigate)
                }
                val navigateAction = navigate as Function0<Unit>
                val exit = onExit
                val exitChanged = composer.changed(exit)
                var exitCallback = composer.rememberedValue()
                if (exitChanged || exitCallback === Composer.Empty) {
                    exitCallback = CallbackAction(15, exit)
                    composer.updateRememberedValue(exitCallback)
                }
                ScannerScreens.messageScreen(null, navigateAction, exitCallback as Function0<Unit>, composer, 0)
            }
        }
    }
}

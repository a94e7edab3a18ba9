/*
 * Provides the start destinations. Variant 0 shows the intro screen backed by an
 * OnboardingViewModel, and every other variant shows the store screen backed by a StoreViewModel
 * behind a fine-location permission request. Both paths resolve the view model store owner from
 * the composition and fall back to empty creation extras when the owner has no default factory.
 * They fetch the view model inside two nested replaceable groups that close in reverse order. Each
 * path then sends a screen event to the tracker and remembers its callbacks, rebuilding them only
 * when the view model, context or permission request they capture changes.
 */
package app.scanner.screen

import androidx.compose.runtime.Composer
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import app.actions.CallbackAction
import app.analytics.Tracker
import app.animation.AnimatedScope
import app.callbacks.ContextCallback
import app.callbacks.ViewModelCallback
import app.callbacks.ViewModelValueCallback
import app.extras.EmptyExtras
import app.injection.ViewModelFactories
import app.intro.IntroScreens
import app.navigation.BackStackEntry
import app.onboarding.OnboardingStates
import app.onboarding.OnboardingViewModel
import app.screens.ScannerScreens
import app.screens.StoreScreens
import app.store.StoreAction
import app.store.StoreViewModel
import app.tracking.ScreenEvent
import app.viewmodel.ViewModelOwners

class StartScreenContent(
    @JvmField val tracker: Tracker,
    @JvmField val variant: Int,
) : Function4<AnimatedScope, BackStackEntry, Composer, Int, Unit> {

    override fun invoke(animatedScope: AnimatedScope, entry: BackStackEntry, composer: Composer, changed: Int) {
        val tracker = this.tracker
        when (variant) {
            0 -> {
                composer.startReplaceableGroup(1890788296)
                // Composition stops here with IllegalStateException when no owner was provided.
                val owner = ViewModelOwners.current(composer)
                    ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                val factory = ViewModelFactories.create(owner, composer)
                composer.startReplaceableGroup(1729797275)
                // Only owners that implement HasDefaultViewModelProviderFactory contribute their
                // default creation extras; any other owner gets EmptyExtras.INSTANCE.
                val extras = if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras else EmptyExtras.INSTANCE
                val viewModel = androidx.camera.core.e_2.O0(OnboardingViewModel::class.java, owner, factory, extras, composer)
                // The inner group opened with key 1729797275 is closed before the outer one,
                // matching the nesting.
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()
                val onboardingViewModel = viewModel as OnboardingViewModel
                // This runs during composition itself, not inside an effect, so the event is sent
                // each time this body executes.
                tracker.trackScreen(ScreenEvent("Intro", "Intro"))
                val introState = OnboardingStates.rememberIntroState(composer)
                // Both callbacks are keyed on the same view model instance but checked separately,
                // because each changedInstance and rememberedValue pair reads its own slots in
                // order.
                val actionChanged = composer.changedInstance(onboardingViewModel)
                var action = composer.rememberedValue()
                if (actionChanged || action === Composer.Empty) {
                    action = ViewModelCallback(onboardingViewModel, 10)
                    composer.updateRememberedValue(action)
                }
                val onAction = action as Function0<Unit>
                val valueChanged = composer.changedInstance(onboardingViewModel)
                var valueAction = composer.rememberedValue()
                if (valueChanged || valueAction === Composer.Empty) {
                    // Unlike the action above, this callback takes one argument and is passed to
                    // the intro screen as its value handler.
                    valueAction = ViewModelValueCallback(onboardingViewModel, 20)
                    composer.updateRememberedValue(valueAction)
                }
                IntroScreens.introScreen(introState, onAction, valueAction as Function1<Any?, Unit>, composer, 8)
            }
            else -> {
                composer.startReplaceableGroup(1890788296)
                val owner = ViewModelOwners.current(composer)
                    ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                val factory = ViewModelFactories.create(owner, composer)
                composer.startReplaceableGroup(1729797275)
                val extras = if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras else EmptyExtras.INSTANCE
                val viewModel = androidx.camera.core.e_2.O0(StoreViewModel::class.java, owner, factory, extras, composer)
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()
                val storeViewModel = viewModel as StoreViewModel
                val context = composer.consume(LocalContext)
                val viewModelChanged = composer.changedInstance(storeViewModel)
                var denied = composer.rememberedValue()
                if (viewModelChanged || denied === Composer.Empty) {
                    // The denied callback captures only the view model, so it is rebuilt only when
                    // that instance changes.
                    denied = StoreAction(storeViewModel, 1)
                    composer.updateRememberedValue(denied)
                }
                val onDenied = denied as Function0<Unit>
                // The granted callback captures both the context and the view model, so a new
                // instance of either rebuilds it.
                val grantedChanged = composer.changedInstance(context) or composer.changedInstance(storeViewModel)
                var granted = composer.rememberedValue()
                if (grantedChanged || granted === Composer.Empty) {
                    granted = ContextCallback(context, 10, storeViewModel)
                    composer.updateRememberedValue(granted)
                }
                val requestPermission = ScannerScreens.rememberPermissionRequest(
                    "android.permission.ACCESS_FINE_LOCATION", onDenied, granted as Function0<Unit>, composer, 6
                )
                // As in the intro branch, this event is sent on each execution of the body.
                tracker.trackScreen(ScreenEvent("Store", "Store"))
                val requestChanged = composer.changed(requestPermission)
                var requestAction = composer.rememberedValue()
                if (requestChanged || requestAction === Composer.Empty) {
                    // Wrapping the request handle gives the store screen a no-argument action. It
                    // is rebuilt when the handle is no longer equal to the previous one.
                    requestAction = CallbackAction(10, requestPermission)
                    composer.updateRememberedValue(requestAction)
                }
                StoreScreens.storeScreen(storeViewModel, requestAction as Function0<Unit>, composer, 0)
            }
        }
    }
}

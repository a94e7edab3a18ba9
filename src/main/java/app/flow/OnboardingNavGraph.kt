/*
 * Holds two callbacks selected by which constructor built the instance. Case 0 handles a tap on a
 * text field: it requests focus or shows the keyboard, then either places a collapsed cursor at
 * the tapped offset or clears an active selection. Case 1 adds three composable destinations to a
 * navigation graph: onboarding, camera permission request and no camera permission. Each
 * destination gets its own screen content and has all four transitions set to null. The enabled
 * flag means something different in each case: tap handling is allowed in case 0, and it is passed
 * to the permission screen in case 1.
 */
package app.flow

import com.talsarex.seldaro.onboarding.SeldaRoOnboardingDestination.NoCameraPermission
import com.talsarex.seldaro.onboarding.SeldaRoOnboardingDestination.Onboarding
import com.talsarex.seldaro.onboarding.SeldaRoOnboardingDestination.RequestCameraPermission
import platform.KeyboardControl
import platform.KeyboardControlImpl
import camerascreen.CameraPlaceholder
import composition.ComposableContent
import editing.OffsetTranslator
import editing.TextValue
import focus.FocusRequest
import navcompose.ComposableDestinationBuilder
import navcompose.ComposableNavigator
import navigation.RouteGraphBuilder
import navigation.RouteNavigator
import onboardingscreen.OnboardingScreenLambda
import permissionscreen.LoginPlaceholder
import planar.PointValue
import reflection.ClassMapping
import selection.SelectionController
import textlayout.RangeFactory

/**
 * The fields are typed Any? because their meaning depends on caseId. Each constructor fills every
 * field once, and they never change afterwards.
 */
public class OnboardingNavGraph : (Any?) -> Any? {
    /**
     * Fixed by the constructor: 0 for text-field tap handling, 1 for building the onboarding
     * graph.
     */
    val caseId: Int
    val target: Any?
    val session: Any?
    val enabled: Boolean
    /**
     * Holds a SelectionController in case 0 and a permission-request callback in case 1.
     */
    val onAction: Any?
    val onDismiss: Any?

    constructor(
        target: TextInputState,
        session: FocusRequest,
        enabled: Boolean,
        onAction: SelectionController,
        onDismiss: OffsetTranslator,
    ) {
        // The first constructor always selects tap handling.
        caseId = 0
        this.target = target
        this.session = session
        this.enabled = enabled
        this.onAction = onAction
        this.onDismiss = onDismiss
    }

    constructor(
        target: RouteNavigator,
        session: (Any?) -> Any?,
        onAction: () -> Any?,
        enabled: Boolean,
        onDismiss: () -> Any?,
    ) {
        // The second constructor always selects graph building, and its onDismiss is the callback
        // that opens settings.
        caseId = 1
        this.target = target
        this.session = session
        this.onAction = onAction
        this.enabled = enabled
        this.onDismiss = onDismiss
    }

    public override fun invoke(p1: Any?): Any? {
        when (caseId) {
            0 -> {
                val state = target as TextInputState
                val focusRequest = session as FocusRequest
                val selectionManager = onAction as SelectionController
                val offsetTranslator = onDismiss as OffsetTranslator
                val tap = p1 as PointValue
                // An unfocused field only requests focus. An already focused field re-shows the
                // keyboard if one is attached.
                if (!state.hasFocus()) {
                    FocusRequest.request(focusRequest)
                } else {
                    val keyboard: KeyboardControl? = state.keyboard
                    if (keyboard != null) {
                        (keyboard as KeyboardControlImpl).show()
                    }
                }
                // Focus is read again here, so positioning runs only if the field reports focus at
                // this point and the instance was built enabled.
                if (state.hasFocus() && enabled) {
                    // Outside selection mode a tap moves the cursor; in selection mode the same
                    // tap clears the selection at that point.
                    if (state.handleState() != LayoutState.Selection) {
                        val layoutResult = state.layoutResult()
                        // With no layout result yet, the tap changes no cursor position.
                        if (layoutResult != null) {
                            val position = tap.packed
                            val processor = state.processor
                            val onValueChange = state.onValueChangeWrapper
                            // place a collapsed cursor at the tapped offset
                            val offset = offsetTranslator.toOriginal(layoutResult.offsetForPosition(position, true))
                            // The layout offset is mapped back to the untransformed text, then
                            // used for both ends of the range. Offset 4 therefore yields the
                            // collapsed range (4, 4).
                            onValueChange.invoke(TextValue.copyDefault(processor.value as TextValue, null, RangeFactory.create(offset, offset), 5))
                            // The cursor handle is switched on only for non-empty text, so an
                            // empty field keeps its current handle state.
                            if (state.delegate.styledText.text.length > 0) {
                                val handle = LayoutState.Cursor
                                state.handleStateValue.value = handle
                            }
                        }
                    } else {
                        selectionManager.deselect(tap)
                    }
                }
                return Unit
            }
            else -> {}
        }
        // Graph building: p1 is the builder that receives the three destinations.
        val navigator = target as RouteNavigator
        val onDestinationSelected = session as (Any?) -> Any?
        val onRequestPermission = onAction as () -> Any?
        val onOpenSettings = onDismiss as () -> Any?
        val builder = p1 as RouteGraphBuilder
        // The onboarding screen gets the navigator and the destination-selected callback.
        val onboardingContent = ComposableContent(OnboardingScreenLambda(navigator, 2, onDestinationSelected), -657167912, true)
        val registry = builder.registry
        // Each destination looks up the composable navigator from the builder's registry by class
        // before its builder is created.
        val onboardingNavigator = registry.navigatorFor(ClassMapping.kotlinClassOf(ComposableNavigator::class.java)) as ComposableNavigator
        val onboardingDestination = ComposableDestinationBuilder(onboardingNavigator, Onboarding::class, onboardingContent)
        // All four transitions are explicitly nulled for each destination.
        onboardingDestination.enterTransition = null
        onboardingDestination.exitTransition = null
        onboardingDestination.popEnterTransition = null
        onboardingDestination.popExitTransition = null
        // Destinations are added in this order: onboarding, then permission request, then
        // no-permission.
        builder.addDestination(onboardingDestination)
        val permissionContent = ComposableContent(
            LoginPlaceholder(navigator, onRequestPermission, enabled),
            1562042753,
            true
        )
        // The permission request screen receives the request callback and the enabled flag.
        val permissionNavigator = registry.navigatorFor(ClassMapping.kotlinClassOf(ComposableNavigator::class.java)) as ComposableNavigator
        val permissionDestination = ComposableDestinationBuilder(permissionNavigator, RequestCameraPermission::class, permissionContent)
        permissionDestination.enterTransition = null
        permissionDestination.exitTransition = null
        permissionDestination.popEnterTransition = null
        permissionDestination.popExitTransition = null
        builder.addDestination(permissionDestination)
        val noPermissionContent = ComposableContent(
            CameraPlaceholder(navigator, onOpenSettings, 1),
            -148629728,
            true
        )
        // The no-permission screen is wired to the callback that opens settings.
        val noPermissionNavigator = registry.navigatorFor(ClassMapping.kotlinClassOf(ComposableNavigator::class.java)) as ComposableNavigator
        val noPermissionDestination = ComposableDestinationBuilder(noPermissionNavigator, NoCameraPermission::class, noPermissionContent)
        noPermissionDestination.enterTransition = null
        noPermissionDestination.exitTransition = null
        noPermissionDestination.popEnterTransition = null
        noPermissionDestination.popExitTransition = null
        builder.addDestination(noPermissionDestination)
        return Unit
    }
}

/*
 * Builds either the scanner screen's top-level layout or a handoff to the full scanner screen
 * composable, depending on which constructor created the instance. The layout path creates a nav
 * controller and watches its current back stack entry to tell whether the scanner view or the
 * missing-camera-permission destination is showing. It then paints a status-bar strip and a
 * full-size background, applies one of two system bar styles and places a scaffold. The scaffold's
 * top bar and content both receive the same remembered overlay flag, exit callback and uiState, so
 * the destination flags drive colours, bars and padding together on each recomposition.
 */
package app.scanner.screen

import androidx.compose.foundation.layout.g1_2
import androidx.compose.foundation.layout.n_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import app.config.ScannerConfig
import app.dialog.DialogColors
import app.dialog.DialogShapes
import app.dialog.DialogTypography
import app.graphics.Colors
import app.graphics.Shapes
import app.lambda.ComposableLambdas
import app.material.Scaffolds
import app.modifier.EmptyModifier
import app.navhost.NavHostHelpers
import app.navigation.RouteNavigator
import app.permission.PermissionContent
import app.permission.PermissionSettings
import app.platform.CompositionLocals
import app.route.Routes
import app.scanner.ScannerComposables
import app.semantics.SemanticsModifier
import app.semantics.SemanticsReceiver
import app.scan.ScannerState
import app.store.ScannerTopBar
import app.system.SystemBars
import app.theme.AppColors
import app.tracking.AnalyticsLocals
import com.talsarex.scanner.ui.navigation.StoreDestination

// Variant 0 renders the scanner screen body, variant 1 recomposes the whole scanner screen.
class ScannerScreenContent private constructor(
    @JvmField val variant: Int,
    @JvmField val uiState: ScannerState,
    @JvmField val onExit: Function0<Unit>,
    @JvmField val showIntro: Boolean,
    @JvmField val config: ScannerConfig,
    @JvmField val permissionContent: PermissionContent,
    @JvmField val permissionSettings: PermissionSettings,
    @JvmField val dialogColors: DialogColors,
    @JvmField val dialogTypography: DialogTypography,
    @JvmField val dialogShapes: DialogShapes,
) : Function2<Composer, Int, Unit> {

    /**
     * This constructor selects variant 0, the layout path. Callers tell the two public overloads
     * apart by parameter order, since this one starts with the ScannerState.
     */
    constructor(
        uiState: ScannerState,
        onExit: Function0<Unit>,
        showIntro: Boolean,
        config: ScannerConfig,
        permissionContent: PermissionContent,
        permissionSettings: PermissionSettings,
        dialogColors: DialogColors,
        dialogTypography: DialogTypography,
        dialogShapes: DialogShapes,
    ) : this(0, uiState, onExit, showIntro, config, permissionContent, permissionSettings, dialogColors, dialogTypography, dialogShapes)

    /**
     * This constructor selects variant 1. It starts with the Boolean and ends with an extra Int,
     * which keeps its signature distinct from the other overload even though both carry the same
     * fields.
     */
    constructor(
        showIntro: Boolean,
        uiState: ScannerState,
        onExit: Function0<Unit>,
        config: ScannerConfig,
        permissionContent: PermissionContent,
        permissionSettings: PermissionSettings,
        dialogColors: DialogColors,
        dialogTypography: DialogTypography,
        dialogShapes: DialogShapes,
        changedFlags: Int,
    ) : this(1, uiState, onExit, showIntro, config, permissionContent, permissionSettings, dialogColors, dialogTypography, dialogShapes)

    override fun invoke(composer: Composer, changed: Int) {
        when (variant) {
            0 -> {
                // The body runs unless the low two bits of changed equal 2. For changed = 2, (2
                // and 3) != 2 is false and 0 is passed on; for changed = 1, it is true and 1 is
                // passed.
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    val navController = NavHostHelpers.rememberNavController(arrayOf<RouteNavigator>(), composer)
                    val backStackEntry = NavHostHelpers.currentBackStackEntryAsState(navController, composer)
                    // Both flags are read from the back stack entry on every recomposition, so a
                    // navigation change updates the strip colour, background, system bars and
                    // padding in one pass.
                    val isScannerView = Routes.destinationOf(backStackEntry.value) == StoreDestination.ScannerView
                    val isNoCameraPermission = Routes.destinationOf(backStackEntry.value) == StoreDestination.NoCameraPermission
                    val tracker = composer.consume(AnalyticsLocals.LocalTracker)
                    var remembered = composer.rememberedValue()
                    if (remembered === Composer.Empty) {
                        remembered = mutableStateOf(false)
                        composer.updateRememberedValue(remembered)
                    }
                    // Remembered without a key, this flag survives destination changes and is
                    // handed to both the top bar and the nav host content, so both work on the
                    // same state object.
                    val overlayState = remembered as MutableState<Boolean>
                    val state = uiState
                    val exit = onExit
                    // This effect gets the same controller instance that the nav host content
                    // receives below.
                    ScannerComposables.scannerNavigationEffect(state, navController, exit, composer, 0)
                    val modifier = EmptyModifier.INSTANCE
                    val fullWidth = g1_2.c(modifier, 1.0f)
                    val statusBars = androidx.compose.foundation.layout.s_2.f(composer).f
                    // Spacer covering the status bar area
                    val statusBarModifier = g1_2.d(fullWidth, composer.consume(CompositionLocals.LocalDensity).toDp(statusBars.e().b))
                    // On the scanner view, the strip uses the same scanner background as the
                    // content modifier below; elsewhere it takes the app status-bar colour.
                    val statusBarColor = if (isScannerView) Colors.scannerBackground else AppColors.statusBar
                    val rectangle = Shapes.RECTANGLE
                    n_2.a(androidx.compose.foundation.a_2.a(statusBarModifier, statusBarColor, rectangle), composer, 0)
                    // This outer replace group spans the semantics block and the bar branch and is
                    // closed just before the scaffold. The inner groups each close themselves
                    // inside their branch.
                    composer.startReplaceGroup(2087763462)
                    val fullSize = g1_2.b(modifier, 1.0f)
                    var semanticsBlock = composer.rememberedValue()
                    if (semanticsBlock === Composer.Empty) {
                        // ScreenLambdas(7) marks the node invisible to accessibility. It captures
                        // nothing, so it is remembered once with no key.
                        semanticsBlock = ScreenLambdas(7)
                        composer.updateRememberedValue(semanticsBlock)
                    }
                    var contentModifier = androidx.compose.foundation.a_2.a(
                        SemanticsModifier.semantics(fullSize, false, semanticsBlock as Function1<SemanticsReceiver, Unit>),
                        if (isScannerView) Colors.scannerBackground else Colors.defaultBackground,
                        rectangle
                    )
                    // Outside the scanner view, default bars are applied and the content modifier
                    // is extended with a second value from the same call that gave the status bar
                    // height. On the scanner view, only the scanner bar style is applied and the
                    // modifier is left as is.
                    if (!isScannerView) {
                        composer.startReplaceGroup(-2027771992)
                        SystemBars.applyDefaultBars(0, composer)
                        contentModifier = androidx.compose.foundation.layout.b_2.z(
                            contentModifier,
                            androidx.compose.foundation.layout.s_2.f(composer).g
                        )
                        composer.endReplaceGroup()
                    } else {
                        composer.startReplaceGroup(-2027632554)
                        SystemBars.applyScannerBars(0, composer)
                        composer.endReplaceGroup()
                    }
                    composer.endReplaceGroup()
                    // Each lambda is remembered under its own fixed key, and both receive the same
                    // exit, state and overlay flag instances, so the top bar and content act on
                    // shared state.
                    Scaffolds.scaffold(
                        contentModifier,
                        ComposableLambdas.rememberLambda(
                            905504066,
                            ScannerTopBar(isScannerView, isNoCameraPermission, exit, state, overlayState, backStackEntry),
                            composer
                        ),
                        null, null, null, 0, 0L, 0L, null,
                        ComposableLambdas.rememberLambda(
                            1872575373,
                            ScannerNavHostContent(
                                isScannerView, showIntro, config, navController, tracker, exit, state,
                                permissionContent, permissionSettings, dialogColors, dialogTypography, dialogShapes,
                                overlayState
                            ),
                            composer
                        ),
                        composer, 805306416, 508
                    )
                } else {
                    // Skipping keeps the previous nav controller, overlay flag and layout
                    // untouched.
                    composer.skipToGroupEnd()
                }
            }
            else -> {
                // Delegates with the stored fields in the same order that the variant 1
                // constructor takes them.
                val flags = androidx.compose.runtime.b_2.C(1)
                ScannerComposables.scannerScreen(
                    showIntro, uiState, onExit, config, permissionContent, permissionSettings,
                    dialogColors, dialogTypography, dialogShapes, composer, flags
                )
            }
        }
    }
}

/*
 * Packs a case index and six untyped captured values into one two-argument function object, so
 * several unrelated callbacks can share one class. Cases 0, 1, 2 and 4 read the arguments as a
 * composer and a changed value, cast the captures to a screen's parameter types, and return that
 * screen's result. Case 3 reads the arguments as a byte array and a length, and may start a
 * StateMachineCoroutine. Any other index lays out the onboarding checkbox and start button. Each
 * constructor must store the captures in the order the chosen case casts them, or invoke throws
 * ClassCastException.
 */
package app.scan

import app.ui.compose.c4_2
import androidx.compose.foundation.layout.w_2
import androidx.compose.foundation.layout.x0_2
import androidx.compose.runtime.b1_2
import androidx.compose.runtime.b_2
import androidx.compose.runtime.x2_2
import app.dispatch.StateMachineCoroutine
import app.error.ErrorScreen
import app.feedback4.FeedbackViewModel
import app.feedback.ui.FeedbackScreen
import app.inbox3.InboxOverviewMessageState
import app.inbox.ui.InboxOverviewScreen
import app.onboarding.DoNotShowAgainCheckbox
import onboarding.OnboardingData
import app.onboarding.StartFeatureButton
import app.scanner.ProductDetailViewModel
import app.scanner.ScannerDialogs
import app.camera.SylaRexViewModel
import com.talsarex.main.ui.settings.ResultStateUpdater
import jy.a0_2
import kotlin.jvm.internal.c0_2
import n2.p_2
import n2.s_2

/**
 * Callbacks that share one class; [caseIndex] selects which body runs.
 */
@Suppress("FunctionNaming")
class ContentLambda private constructor(
    val caseIndex: Int,
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val fifth: Any?,
    val sixth: Any?
) : (Any?, Any?) -> Any {

    /**
     * The fifth and sixth captures are typed b1_2 here. The case index comes last in this argument
     * list and is moved to the front for the private constructor.
     */
    constructor(
        first: Any?, second: Any?, third: Any?, fourth: Any?, fifth: b1_2, sixth: b1_2,
        caseIndex: Int
    ) : this(caseIndex, first, second, third, fourth, fifth, sixth)

    /**
     * The flags argument is accepted but not stored, so it has no effect on invoke.
     */
    constructor(
        first: Any?, second: Any?, third: Any?, fourth: Any?, fifth: Any?, sixth: Any?,
        flags: Int, caseIndex: Int
    ) : this(caseIndex, first, second, third, fourth, fifth, sixth)

    /**
     * This constructor always selects case 1 and reorders its inputs, and frameType is dropped.
     * The view model becomes first, the four callbacks become second, third, fourth and sixth, and
     * feedbackType becomes fifth. So invoke(composer, 0) calls FeedbackScreen(feedbackType,
     * viewModel, onSubmit, onContactSupport, onDismiss, onSendAgain, ...).
     */
    constructor(
        feedbackType: s_2, onFeedbackTypeChange: FeedbackViewModel, onSubmit: () -> Unit,
        onContactSupport: () -> Unit, onDismiss: () -> Unit, onSendAgain: () -> Unit,
        frameType: Int
    ) : this(1, onFeedbackTypeChange, onSubmit, onContactSupport, onDismiss, feedbackType, onSendAgain)

    /**
     * Every screen case reads changed but passes b_2.C(1) in its place. The non-screen cases
     * return Unit.
     */
    override fun invoke(p1: Any?, p2: Any?): Any {
        when (caseIndex) {
            0 -> {
                val composer = p1 as androidx.compose.runtime.s_2
                val changed = p2 as Int
                // The captures map in order to ProductDetailViewModel, ScannerDialogs,
                // ScannerState, ScannerLifecycleObserver, s_2 and ScannerInit.
                return ScannerScreen(first as ProductDetailViewModel, second as ScannerDialogs, third as ScannerState, fourth as ScannerLifecycleObserver, fifth as s_2, sixth as ScannerInit, composer, b_2.C(1))
            }
            1 -> {
                val composer = p1 as androidx.compose.runtime.s_2
                val changed = p2 as Int
                return FeedbackScreen(fifth as s_2, first as FeedbackViewModel, second as () -> Unit, third as () -> Unit, fourth as () -> Unit, sixth as () -> Unit, composer, b_2.C(1))
            }
            2 -> {
                val composer = p1 as androidx.compose.runtime.s_2
                val changed = p2 as Int
                // The third, fourth and sixth captures take one argument each, while the fifth
                // takes none.
                return InboxOverviewScreen(first as InboxOverviewMessageState, second as x0_2, third as (Any?) -> Unit, fourth as (Any?) -> Unit, fifth as () -> Unit, sixth as (Any?) -> Unit, composer, b_2.C(1))
            }
            3 -> {
                val regexCompiler = first as c0_2
                val name = second as c0_2
                val logger = third as jy.y_2
                val cacheEntry = fourth as SylaRexViewModel
                val composable = fifth as b1_2
                val codeAnalysisResult = sixth as b1_2
                val data = p1 as ByteArray
                val bytesLength = p2 as Int
                // The coroutine starts only when the a fields of both captured c0_2 holders are
                // nonzero. If either is zero, the call returns Unit with no effect.
                if (regexCompiler.a != 0 && name.a != 0) {
                    // The coroutine's argument order differs from the capture order (cacheEntry,
                    // data, name, regexCompiler, composable, bytesLength, codeAnalysisResult), so
                    // both must change together.
                    a0_2.x(logger, qy.d_2.a, StateMachineCoroutine(cacheEntry, data, name, regexCompiler, composable, bytesLength, codeAnalysisResult, null), 2)
                }
                return Unit
            }
            4 -> {
                val composer = p1 as androidx.compose.runtime.s_2
                val changed = p2 as Int
                // The first three captures are strings, and the last three are no-argument
                // callbacks.
                return ErrorScreen(first as String, second as String, third as String, fourth as () -> Unit, fifth as () -> Unit, sixth as () -> Unit, composer, b_2.C(1))
            }
            else -> {
                val state = first as OnboardingData
                val onStartFeatureClick = second as (Boolean) -> Unit
                val pagerState = third as s2.q_2
                val launchScanner = fourth as () -> Unit
                val doNotShowAgainCheckbox = fifth as b1_2
                val paddingValues: x2_2 = sixth as b1_2
                var left = p1
                val composer = left as androidx.compose.runtime.s_2
                val changed = p2 as Int
                // Only this case inspects changed. O receives bit 0 and whether the low two bits
                // differ from 2, and when it returns false the body calls R instead of drawing.
                // For example, changed = 2 gives (2 and 3) == 2, so the second argument is false.
                if (composer.O(changed and 1, (changed and 3) != 2)) {
                    c4_2.c(null, 0.0f, 0L, composer, 0, 7)
                    val mod = w_2.a(androidx.compose.foundation.layout.h_2.c, n2.c_2.p, composer, 0)
                    // The hash of composer.T is taken before the node work and compared with
                    // composer.L() below to decide whether q9.a_2.s runs.
                    val key = composer.T.hashCode()
                    val parent = composer.l()
                    val modifier = p_2.a
                    val mod1 = n2.a_2.c(composer, modifier)
                    val BUCKET_COUNT = l3.i_2.b
                    composer.b0()
                    // S chooses between k(BUCKET_COUNT) and l0(). Either way, the b_2.z calls that
                    // follow pass mod, parent and mod1 with the l3.i_2 values f, e and c.
                    if (composer.S) {
                        composer.k(BUCKET_COUNT)
                    } else {
                        composer.l0()
                    }
                    b_2.z(composer, mod, l3.i_2.f)
                    b_2.z(composer, parent, l3.i_2.e)
                    val multiplier = l3.i_2.i
                    if (composer.S || composer.L() != key) {
                        q9.a_2.s(key, composer, key, multiplier)
                    }
                    b_2.z(composer, mod1, l3.i_2.c)
                    val title = state.doNotShowAgainText
                    val dialogNotShownAgain = doNotShowAgainCheckbox.value as Boolean
                    val cacheEntry = composer.f(onStartFeatureClick)
                    left = composer.L()
                    // A new ResultStateUpdater is built and handed to i0 only when
                    // composer.f(onStartFeatureClick) is true or L() returns l_2.a. Otherwise the
                    // value that L() returned is cast and reused.
                    if (cacheEntry || left == androidx.compose.runtime.l_2.a) {
                        left = ResultStateUpdater(onStartFeatureClick, doNotShowAgainCheckbox, 4)
                        composer.i0(left)
                    }
                    val container = left as (Boolean) -> Unit
                    DoNotShowAgainCheckbox(title, dialogNotShownAgain, container, composer, 0)
                    val onSubmit = state.startFeatureButtonText
                    // The sixth capture's value is read as a Boolean and passed as
                    // StartFeatureButton's last argument.
                    val name = paddingValues.value as Boolean
                    StartFeatureButton(0, composer, onSubmit, androidx.compose.ui.focus.a_2.b(modifier, pagerState), launchScanner, name)
                    // q(true) is reached only on the path that called b0, so the R path has no
                    // matching q.
                    composer.q(true)
                } else {
                    composer.R()
                }
                return Unit
            }
        }
    }
}

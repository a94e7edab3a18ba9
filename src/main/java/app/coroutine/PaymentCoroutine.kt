/*
 * Runs one of six suspend tasks on receiver, chosen by kind, each time the coroutine is invoked.
 * Kind 0 subscribes an ActivityEventHandler to the payment web view client's events, kind 1 starts
 * the app, and kind 2 logs out. Kind 3 may play the audio intro, kind 4 sets a primary clip from a
 * p0_2 and, if flag is set, replaces its value, and any other kind updates a p_2 state. The
 * meaning of flag depends on the kind.
 */
package app.coroutine

import com.talsarex.appstart.domain.AppStarter
import com.talsarex.main.payment.PaymentActivity
import ea.o_2
import app.startup.LogoutUseCase
import audio.instruction.AudioTrack
import app.camera.AudioInstructionsViewModel
import jy.y_2
import v1.p0_2
import w1.p_2
import w3.d0_2
import w3.l0_2

/** Coroutine body whose work on [receiver] is chosen by [kind]. */
class PaymentCoroutine private constructor(
    val kind: Int,
    val receiver: Any,
    val flag: Boolean
) : suspend (y_2) -> Unit {

    /**
     * The LogoutUseCase constructor fixes kind 2 and passes false for flag, which the logout
     * branch never reads.
     */
    constructor(logoutUseCase: LogoutUseCase) : this(2, logoutUseCase, false)

    /**
     * This public constructor and the next differ only in parameter order; both forward kind,
     * receiver and flag unchanged.
     */
    constructor(receiver: Any, flag: Boolean, kind: Int) : this(kind, receiver, flag)

    constructor(flag: Boolean, receiver: Any, kind: Int) : this(kind, receiver, flag)

    override suspend fun invoke(scope: y_2) {
        when (kind) {
            0 -> {
                val activity = receiver as PaymentActivity
                // flag becomes the handler's finishOnLaunch, which ActivityEventHandler kind 0
                // hands to PaymentFlowObserver for each PaymentEvent.
                activity.paymentWebViewClient.events.a.a(ActivityEventHandler(activity, flag, 0))
            }
            1 -> (receiver as AppStarter).appStartUseCase.execute(flag)
            2 -> {
                val logoutUseCase = receiver as LogoutUseCase
                // The login state is read before anything is cleared, because the steps below
                // would otherwise change what the final check sees.
                val wasLoggedIn = logoutUseCase.authState.isLoggedIn()
                val preferences = logoutUseCase.preferences
                val editor = preferences.sharedPreferences.edit()
                editor.putString(preferences.keys.userKey, null)
                // commit writes synchronously, so the removed user key is persisted before the
                // in-memory session user is cleared and the remote logout starts.
                editor.commit()
                logoutUseCase.userSession.user = null
                val zenvotoDeviceUpdater = logoutUseCase.zenvotoDeviceUpdater
                // Cancel the pending Zenvoto device update work
                val workManager = o_2.l0(zenvotoDeviceUpdater.context)
                workManager.f.a(na.c_2(workManager, "zenvotoUpdateDeviceWork", true))
                val flagPreferences = zenvotoDeviceUpdater.preferences
                val flagEditor = flagPreferences.sharedPreferences.edit()
                flagEditor.putBoolean(flagPreferences.key.name as String, true)
                // apply persists asynchronously, so unlike the user key, this write is not awaited
                // before the method continues.
                flagEditor.apply()
                // Local user data and the Zenvoto work are cleared even when nobody was logged in;
                // remote logout and web session cleanup run only for a logged-in user.
                if (!wasLoggedIn) {
                    return
                }
                logoutUseCase.authRepository.logout()
                logoutUseCase.webSessionCleaner.clear()
            }
            3 -> {
                val viewModel = receiver as AudioInstructionsViewModel
                // The intro track plays only when flag is true and isAudioEnabled holds true at
                // this moment.
                if (flag && viewModel.audioPlayer.isAudioEnabled.value) {
                    viewModel.audioPlayer.play(
                        AudioTrack(
                            "asset:///audio_instructions/intro.aac",
                            AudioTrack::class.java.simpleName,
                            false,
                            10L
                        )
                    )
                }
            }
            4 -> {
                val selectionManager = receiver as p0_2
                // When l0_2.c reports true for the current value's b, the branch returns before
                // touching the clipboard or the value.
                if (l0_2.c(selectionManager.m().b)) {
                    return
                }
                val clipboard = selectionManager.g
                if (clipboard != null) {
                    val clipEntry = e1.b_2.a(ea.q_2.F(selectionManager.m()))
                    (clipboard as m3.h_2).a.a.setPrimaryClip(clipEntry.a)
                }
                if (flag) {
                    // Collapse the selection at its end
                    val cursorOffset = l0_2.e(selectionManager.m().b)
                    val newValue = p0_2.e(selectionManager.m().a, d0_2.b(cursorOffset, cursorOffset))
                    selectionManager.c.invoke(newValue)
                    selectionManager.v = l0_2(newValue.b)
                    selectionManager.p(k1.l0_2.None)
                }
            }
            else -> {
                val state = receiver as p_2
                // The else branch acts only when flag differs from state.g's current value, so
                // invoking it again with the same flag does nothing.
                if (flag != state.g.value) {
                    a.a_2.M(state, flag, state.k.j())
                }
            }
        }
    }
}

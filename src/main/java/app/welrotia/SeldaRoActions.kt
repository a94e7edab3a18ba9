/*
 * Holds the no-argument callbacks that the beauty mirror composables receive, with one class for
 * every action and an integer picking the branch inside invoke. Kind 0 starts the mirror: it saves
 * the onboarding flag, posts a follow-up to the root layout, sets up the makeup engine and view,
 * then starts the front camera. Kinds 1 and 3 finish the activity, 2 calls activity.b().c(), and 4
 * and 5 lower and raise the intensity. Every other kind returns a value read from the
 * NavHostFragment.
 */
package app.welrotia

import androidx.navigation.fragment.NavHostFragment
import app.databinding.SeldaRoBinding
import app.makeup.MakeupManagerImpl
import app.makeup.MakeupResourceCallback
import com.talsarex.seldaro.ui.SeldaRoActivity
import com.modiface.mfecommon.camera.MFEAndroidCameraParameters
import com.modiface.mfemakeupkit.data.MFEMakeupRenderingParameters
import com.modiface.mfemakeupkit.widgets.MFEBeforeAfterMakeupView
import com.pictime.nocibe.R
import kotlin.math.round
import kotlinx.coroutines.flow.update
import w8.i0_2

/**
 * Click and lookup actions of the beauty mirror screen; [kind] selects which one runs.
 */
class SeldaRoActions(
    val activity: SeldaRoActivity,
    val kind: Int,
) : () -> Any? {

    override fun invoke(): Any? {
        val activity = activity
        when (kind) {
            // The onboarding flag is saved under the same key SeldaRoViewModel reads at
            // construction, so the next view model starts from the current value.
            0 -> {
                activity.viewModel.isMirrorStarted = true
                val viewModel = activity.viewModel
                val localPrefs = viewModel.seldaRoLocalPrefs
                val shouldShowOnboarding = viewModel.shouldShowOnboarding
                val editor = localPrefs.preferences.edit()
                editor.putBoolean("should_show_beauty_mirror_onboarding", shouldShowOnboarding)
                editor.apply()
                (activity.binding as SeldaRoBinding).rootLayout.post(SeldaRoRunnable(activity, 1))
                val manager = activity.makeupManager
                val mfeMakeupView = (activity.binding as SeldaRoBinding).mfeMakeupView
                val managerImpl = manager as MakeupManagerImpl
                // The engine gets 0.7 here, apart from the view model's intensity state, which
                // starts at 0.5.
                managerImpl.settings.parameters.intensity = 0.7f
                val engine = managerImpl.engine
                engine.loadResources(mfeMakeupView.context, MakeupResourceCallback(0))
                engine.setMakeupRenderingParameters(MFEMakeupRenderingParameters())
                // The order is loadResources, then the rendering parameters, then binding the
                // view; prepareCamera runs before the camera parameters are applied, and
                // startRunningWithCamera comes last.
                mfeMakeupView.setup(engine)
                val beforeAfterView: MFEBeforeAfterMakeupView = (activity.binding as SeldaRoBinding).mfeMakeupView
                beforeAfterView.setDividerColor(activity.resources.getColor(R.color.Weiss_90P, null))
                activity.prepareCamera()
                // This is the same engine read again through a cast; a manager that is not a
                // MakeupManagerImpl makes the cast throw.
                val cameraEngine = (activity.makeupManager as MakeupManagerImpl).engine
                val parameters = MFEAndroidCameraParameters()
                parameters.isContinuousAutoFocusOn = true
                parameters.isFrontCamera = true
                cameraEngine.setCameraParameters(activity, parameters)
                cameraEngine.startRunningWithCamera(activity)
                return Unit
            }

            1 -> {
                activity.finish()
                return Unit
            }

            2 -> {
                activity.b().c()
                return Unit
            }

            3 -> {
                activity.finish()
                return Unit
            }

            // Steps the intensity by 0.1, rounded to one decimal and kept within 0.1..0.9.
            4 -> {
                // Example: 0.5 gives round(4.0)/10 = 0.4, and 0.1 gives 0.0, which coerceIn raises
                // to 0.1. Rounding to tenths stops repeated steps from drifting.
                activity.viewModel.mutableIntensityState.update { state ->
                    state.copy(intensity = (round((state.intensity - 0.1f) * 10.0f) / 10.0f).coerceIn(0.1f, 0.9f))
                }
                return Unit
            }

            5 -> {
                // Example: 0.5 becomes 0.6, and 0.9 gives round(10.0)/10 = 1.0, which coerceIn
                // caps at 0.9.
                activity.viewModel.mutableIntensityState.update { state ->
                    state.copy(intensity = (round((state.intensity + 0.1f) * 10.0f) / 10.0f).coerceIn(0.1f, 0.9f))
                }
                return Unit
            }

            else -> {
                // If the fragment under nav_host_seldaro is missing or of another type, or the
                // value is not an i0_2, the cast throws.
                val fragment = activity.u().D(R.id.nav_host_seldaro)
                return (fragment as NavHostFragment).Y0.value as i0_2
            }
        }
    }
}

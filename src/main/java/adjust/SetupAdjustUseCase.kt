package adjust

import adjustdeeplink.AdjustDeferredDeeplinkListener
import app.settings.AppPreferences
import com.adjust.sdk.AdjustConfig

/** What the Application needs to start the attribution SDK: its config, the stored switch and the deferred-link listener. */
class SetupAdjustUseCase(
    val config: AdjustConfig,
    val adjustWrapper: AdjustWrapper,
    val prefs: AppPreferences,
    val deferredDeeplinkListener: AdjustDeferredDeeplinkListener,
)

/*
 * Draws audio-instruction UI for a fixed locale and enabled flag. The mode is picked by the
 * constructor used. The two-argument constructor sets kind 0, which shows a volume icon. The
 * three-argument one sets kind 1, which hands both values to InstructionViews.audioToggle.
 */
package app.skin

import androidx.compose.runtime.s_2
import com.talsarex.base.locale.AppLocale
import com.talsarex.base.locale.SupportedLocales
import com.pictime.nocibe.R
import graphics.Colors
import icons.IconViews
import instructions.InstructionViews
import resources.PainterResources

class AudioInstructionsLambda : Function2<Any?, Any?, Unit> {
    // Selects which of the merged lambda bodies runs.
    @JvmField
    val kind: Int

    /**
     * Picks volume_up when true and volume_off when false in kind 0; in kind 1 it is passed on
     * unchanged.
     */
    @JvmField
    val isAudioInstructionsEnabled: Boolean

    @JvmField
    val locale: AppLocale

    /**
     * The leading Int is discarded, so kind is 1 whatever value is passed.
     */
    constructor(ignored: Int, locale: AppLocale, isAudioInstructionsEnabled: Boolean) {
        kind = 1
        this.isAudioInstructionsEnabled = isAudioInstructionsEnabled
        this.locale = locale
    }

    override fun invoke(o: Any?, o1: Any?) {
        when (kind) {
            0 -> {
                val composer = o as s_2
                val changed = o1 as Int
                // The body runs only when O returns true; otherwise R is called. Example: changed
                // = 2 gives (2 and 3) == 2, so O's second argument is false.
                if (composer.O(changed and 1, (changed and 3) != 2)) {
                    val locale = this.locale
                    // A locale outside SupportedLocales.audioLocales gets no icon, only an X call
                    // with another constant; the single q(false) follows either branch.
                    if (SupportedLocales.audioLocales.contains(locale)) {
                        composer.X(930698692)
                        IconViews.icon(
                            PainterResources.painter(
                                if (isAudioInstructionsEnabled) R.drawable.volume_up else R.drawable.volume_off,
                                0, composer
                            ),
                            "audio instructions", null, Colors.iconTint, composer, 3120, 4
                        )
                    } else {
                        composer.X(921013176)
                    }
                    composer.q(false)
                } else {
                    composer.R()
                }
            }
            else -> {
                // Any kind other than 0 lands here. The flags passed on are b_2.C(1) rather than
                // the incoming Int.
                val composer = o as s_2
                o1 as Int
                val flags = androidx.compose.runtime.b_2.C(1)
                InstructionViews.audioToggle(isAudioInstructionsEnabled, this.locale, composer, flags)
            }
        }
    }

    constructor(locale: AppLocale, isAudioInstructionsEnabled: Boolean) {
        kind = 0
        this.locale = locale
        this.isAudioInstructionsEnabled = isAudioInstructionsEnabled
    }
}

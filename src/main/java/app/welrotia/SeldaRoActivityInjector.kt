package app.welrotia

import com.talsarex.seldaro.ui.SeldaRoActivity

/**
 * Member injection of SeldaRoActivity; the activity component implements it.
 */
interface SeldaRoActivityInjector {
    fun injectSeldaRoActivity(activity: SeldaRoActivity)
}

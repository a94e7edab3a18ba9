package app.debug

import com.talsarex.main.ui.MainActivity

/**
 * Member injection of MainActivity; the activity component implements it.
 */
interface MainActivityInjector {
    fun injectMainActivity(activity: MainActivity)
}

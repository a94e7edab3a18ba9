/*
 * Zero-argument function that reads one ViewModel hook of the activity chosen by kind: 0 the
 * default factory, 1 the store, anything else the default creation extras.
 */
package app.debug

import com.talsarex.main.ui.MainActivity

class MainActivityAccessor(private val activity: MainActivity, private val kind: Int) : () -> Any? {

    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                return activity.defaultViewModelProviderFactory
            }
            1 -> {
                return activity.viewModelStore
            }
            else -> {
                return activity.defaultViewModelCreationExtras
            }
        }
    }
}

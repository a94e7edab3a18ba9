package statecallbacks

import android.os.Bundle

/** A component that saves its state into a bundle when its owner's state is saved. */
fun interface StateProvider {
    fun saveState(): Bundle
}

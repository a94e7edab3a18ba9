package navigation

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The skin analysis screen's route navigation: the routes opened on top of its start screen, last on
 * top (`app/sylarex/nav` names them).
 */
class ScreenNavigator {
    val backStack = MutableStateFlow<List<String>>(emptyList())

    /** [options] are not read; the screen passes null. */
    fun navigate(route: String, options: Any?) {
        backStack.value = backStack.value + route
    }

    fun popBack() {
        backStack.value = backStack.value.dropLast(1)
    }
}

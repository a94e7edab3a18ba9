package navigation

import app.lifecycle.ActivityTracker

/** The classes of the activities that are alive, oldest first. */
object ActivityStack {
    val activityClasses: List<Class<*>>
        get() = ActivityTracker.aliveActivities.map { it.javaClass }
}

/** A screen at the root of the app's task: the main screen. */
typealias RootScreen = base.BaseScreen

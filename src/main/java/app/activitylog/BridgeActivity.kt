package app.activitylog

/**
 * An activity that hosts the web bridge; BridgeLifecycleTracker forwards only its lifecycle.
 */
interface BridgeActivity

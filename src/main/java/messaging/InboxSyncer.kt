package messaging

/** Keeps the app's inbox in step with the push SDK's inbox [source]. */
class InboxSyncer(@JvmField val source: Any?)

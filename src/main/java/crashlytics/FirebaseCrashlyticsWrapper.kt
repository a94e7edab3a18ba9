package crashlytics

/** The app's handle on Crashlytics; whoever switches collection first gets it from the app component. */
class FirebaseCrashlyticsWrapper

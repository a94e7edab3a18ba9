package consent

/** The services the web page's consent list switches; [key] names each in the app's consent ids. */
enum class ConsentService(val key: String) {
    PUSH_ZENVOTO("push"),
    ADJUST("adjust"),
    FIREBASE_CRASHLYTICS("crashlytics"),
    EVTETRA("monitoring"),
}

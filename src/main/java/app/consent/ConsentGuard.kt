package app.consent

/** Checks a stored consent before a screen goes on; [dependencies] holds the preferences it reads. */
class ConsentGuard(val dependencies: Dependencies) {
    class Dependencies(val preferences: Any)
}

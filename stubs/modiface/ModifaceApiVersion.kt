// Stand-in for the make-up engine SDK's API version type: the versions of the engine's looks API
// that the app names when it asks the backend for looks (the sdkVersion parameter). Only the two
// versions the app picks between are here; the older one's number is not known to the app.
package modiface

enum class ModifaceApiVersion(val value: String) {
    MODIFACE_API_VERSION_OLD("old"),
    MODIFACE_API_VERSION_18_2_3("18.2.3"),
}

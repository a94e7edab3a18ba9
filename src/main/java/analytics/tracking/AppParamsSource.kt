package analytics.tracking

/** The app's and device's parameters (name, version, device, first start, advertising id) for the web page's data layer. */
interface AppParamsSource {
    suspend fun getAppParams(): Map<String, String>
}

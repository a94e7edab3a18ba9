// Stand-in for the push SDK's features (the real SDK is not served): the parts an app may use.
package endpoint

enum class Endpoint {
    MOBILE_ENGAGE,
    PREDICT,
}

// Stand-in for the push SDK's request model (the real SDK is not served): one request to its backend,
// by [path] and [payload].
package pushcore

class RequestModel(val path: String, val payload: Map<String, Any?>)

// Stand-in for the push SDK's response to a queued request (the real SDK is not served): the status
// code, when it came (milliseconds) and the request it answers.
package response

import request.RequestModel

class ResponseModel(
    @JvmField val statusCode: Int,
    @JvmField val timestamp: Long,
    @JvmField val request: RequestModel,
)

// Stand-in for the push SDK's request manager under its short name (the real SDK is not served):
// keeps each request submitted, sends nothing, and reports it done to its listener.
package bm

import com.zenvoto.core.api.result.CompletionListener
import pushcore.RequestModel

class a_2 {
    val submitted: MutableList<RequestModel> = ArrayList()

    fun a(requestModel: RequestModel, completionListener: CompletionListener?) {
        submitted += requestModel
        completionListener?.onCompleted(null)
    }
}

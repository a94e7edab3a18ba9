// Stand-in for the push SDK's completion listener wrapper (the real SDK is not served): hands the
// result on to the given block.
package emarsyssdk

import com.zenvoto.core.api.result.CompletionListener

class CompletionListenerWrapper(private val onCompleted: (Throwable?) -> Unit) : CompletionListener {
    override fun onCompleted(errorCause: Throwable?) = onCompleted.invoke(errorCause)
}

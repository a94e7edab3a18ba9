// Stand-in for the push SDK's API proxy under its short name (the real SDK is not served): runs each
// call to [target] on the SDK's handler, so the app's call returns before it runs.
package al

import android.os.Handler
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method

class b_2(private val target: Any, private val handler: Handler) : InvocationHandler {

    override fun invoke(proxy: Any, method: Method, args: Array<out Any?>?): Any? {
        handler.post { method.invoke(target, *(args ?: emptyArray())) }
        return null
    }
}

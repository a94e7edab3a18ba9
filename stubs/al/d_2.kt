// Stand-in for the push SDK's guarding API proxy under its short name (the real SDK is not served):
// hands each call to [target]; a call that fails is logged and not passed to the app.
package al

import android.util.Log
import java.lang.reflect.InvocationHandler
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method

class d_2(private val target: Any, private val kind: Int) : InvocationHandler {

    override fun invoke(proxy: Any, method: Method, args: Array<out Any?>?): Any? = try {
        method.invoke(target, *(args ?: emptyArray()))
    } catch (e: InvocationTargetException) {
        Log.e("PushSdk", "${method.name} failed", e.targetException)
        null
    }
}

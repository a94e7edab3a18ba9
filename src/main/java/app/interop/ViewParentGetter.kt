/*
 * Function object returning a ViewParent's parent, carrying reflection metadata for getParent; any
 * other argument throws ClassCastException.
 */
package app.interop

import android.view.ViewParent
import kotlin.jvm.internal.FunctionReferenceImpl

object ViewParentGetter :
    FunctionReferenceImpl(1, ViewParent::class.java, "getParent", "getParent()Landroid/view/ViewParent;", 0),
    (Any?) -> Any? {
    override fun invoke(p0: Any?): Any? {
        return (p0 as ViewParent).parent
    }
}

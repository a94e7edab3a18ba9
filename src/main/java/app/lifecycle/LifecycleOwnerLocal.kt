/*
 * Supplies the composition local for a LifecycleOwner. It reuses the UI module's own local when
 * that can be found by reflection and its getter is not deprecated, and otherwise creates a static
 * local whose default throws when no owner was provided.
 */
package app.lifecycle

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.lifecycle.LifecycleOwner

object LifecycleOwnerLocal {
  @JvmField
  val lifecycleOwnerLocal: ProvidableCompositionLocal<LifecycleOwner> = run {
      try {
          val name = "androidx.compose.ui.platform.AndroidCompositionLocals_androidKt"
          val cls = LifecycleOwner::class.java.classLoader?.loadClass(name)
          val meth = cls?.getMethod("getLocalLifecycleOwner")
          val has = meth?.annotations?.any { it is Deprecated } ?: false
          // The UI module's local is only reused when its getter is not marked with the annotation
          if (!has) meth?.invoke(null) as? ProvidableCompositionLocal<LifecycleOwner> else null
      } catch (t: Throwable) {
          null
      }
  } ?: staticCompositionLocalOf<LifecycleOwner> { throw IllegalStateException("LifecycleOwner not provided") }
}

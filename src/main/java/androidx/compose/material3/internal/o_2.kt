package androidx.compose.material3.internal

import app.util.TypedHolder
import kotlin.coroutines.Continuation

/** The body of an anchored drag: runs [block] on the drag scope [holder] keeps. */
class o_2(
    private val holder: TypedHolder,
    private val block: suspend Any?.() -> Unit,
    private val completion: Continuation<*>?,
) : suspend () -> Unit {
    override suspend fun invoke() {
        holder.primary.block()
    }
}

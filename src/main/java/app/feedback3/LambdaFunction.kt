/*
 * One class stands in for many single-argument lambdas, and the constructor's kind picks the
 * behaviour on each invoke. Depending on the kind, it returns a negated or unchanged integer, or a
 * horizontal slide transition built from other instances used as offset functions. Other kinds
 * apply a semantics edit, return a grid item span, or map a Retrofit response to a loaded or error
 * resource. Arguments are cast without checks, so a kind handed the wrong argument type throws
 * ClassCastException.
 */
package app.feedback3

import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.foundation.lazy.grid.GridItemSpan as ItemSpan
import app.resource.ErrorInfo
import app.resource.ErrorResource
import app.resource.LoadedResource
import retrofit2.Response
import t3.v_2
import t3.w_2

// Shared implementation of several single-argument lambdas, selected by [kind].
class LambdaFunction(private val kind: Int) : (Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg0: Any?): Any? {
        when (kind) {
            // Negation: a full width of 300 becomes -300, so when used as a slide offset it places
            // content one full width to the left.
            0, 1, 2, 4, 5, 6, 7, 27, 28 -> return -(arg0 as Int)
            // Kind 29 reaches the else branch and returns its argument unchanged, so content
            // slides in from one full width off the right edge.
            3 -> return slideInHorizontally(initialOffsetX = LambdaFunction(29) as (Int) -> Int)
            // Kind 2 negates the full width, so content slides out toward the left.
            8 -> return slideOutHorizontally(targetOffsetX = LambdaFunction(2) as (Int) -> Int)
            9 -> {
                val receiver = arg0 as SemanticsPropertyReceiver
                v_2.g(receiver, 0)
                w_2.a(receiver)
                return Unit
            }

            10 -> return Unit
            11, 15 -> return slideInHorizontally(initialOffsetX = LambdaFunction(29) as (Int) -> Int)
            12 -> return slideOutHorizontally(targetOffsetX = LambdaFunction(29) as (Int) -> Int)
            // Kind 6 negates the width, so this enters from the left, mirroring kinds 3, 11 and
            // 15.
            13 -> return slideInHorizontally(initialOffsetX = LambdaFunction(6) as (Int) -> Int)
            // Kind 7 negates the width, so this exits to the left; kind 12 above exits to the
            // right.
            14 -> return slideOutHorizontally(targetOffsetX = LambdaFunction(7) as (Int) -> Int)
            16 -> {
                val response = arg0 as Response<*>
                // A successful response with a null body falls through to the error path, so
                // LoadedResource is only built with a non-null body.
                if (response.isSuccessful) {
                    val body = response.body()
                    if (body != null) {
                        return LoadedResource(body)
                    }
                }
                val errorInfo: ErrorInfo = ErrorInfo.fromResponse(response)
                return ErrorResource(errorInfo)
            }

            17, 19 -> {
                v_2.k(arg0 as SemanticsPropertyReceiver, 0.9F)
                return Unit
            }

            18, 20 -> {
                v_2.k(arg0 as SemanticsPropertyReceiver, 0.0F)
                return Unit
            }

            21 -> {
                v_2.e(arg0 as SemanticsPropertyReceiver, 1)
                return Unit
            }

            22, 23 -> {
                v_2.c(arg0 as SemanticsPropertyReceiver)
                return Unit
            }

            24 -> {
                v_2.i(arg0 as SemanticsPropertyReceiver, "inbox_messages_overview_unread_message_indicator")
                return Unit
            }

            // Each item spans 120 cells of its grid line.
            25 -> return ItemSpan(120)
            26 -> {
                w_2.a(arg0 as SemanticsPropertyReceiver)
                return Unit
            }

            else -> return arg0 as Int
        }
    }
}

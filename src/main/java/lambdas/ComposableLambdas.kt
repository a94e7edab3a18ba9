package lambdas

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda

/** The code's name for the runtime's remembered composable lambdas, with an explicit composer. */
object ComposableLambdas {
    /** rememberComposableLambda(key, tracked = true, block) */
    fun remember(key: Int, block: Any, composer: Composer): ComposableLambda = j2.h_2.e(key, block, composer)
}

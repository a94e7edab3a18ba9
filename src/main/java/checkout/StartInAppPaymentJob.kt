/*
 * The coroutine body stores the init mode in the use case's shared cache, then starts
 * PaymentActivity.
 */
package checkout

import android.content.Intent
import app.coroutine.PaymentScreenState as StartInAppPaymentUseCase
import appcontext.ApplicationHolder
import com.talsarex.main.payment.PaymentActivity
import com.talsarex.main.payment.PaymentInitMode
import kotlinx.coroutines.CoroutineScope

/** Opens the payment screen for [initMode], which it reads from the use case's cache. */
class StartInAppPaymentJob(
    private val useCase: StartInAppPaymentUseCase,
    private val initMode: PaymentInitMode,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Set before the start, so the cache holds this mode once the screen opens.
        useCase.paymentOptionsCache.value = initMode
        val context = ApplicationHolder.context()
        // NEW_TASK is needed because the context is the application, not an activity.
        context.startActivity(Intent(context, PaymentActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}

package checkout

import app.coroutine.PaymentScreenState as StartInAppPaymentUseCase
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/** The payment use case, for the PaymentPlugin, which is not injected. */
@EntryPoint
@InstallIn(SingletonComponent::class)
interface PaymentEntryPoint {
    fun startInAppPaymentUseCase(): StartInAppPaymentUseCase
}


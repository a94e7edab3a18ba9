/*
 * Turns an EAN lookup into a flow of Defaults values. Connectivity is checked once, when search is
 * called rather than when the flow is collected. Offline, the flow holds only NoInternet. Online,
 * loadConfig runs on collection, and the flow emits DEFAULT followed by one Success or one
 * Failure.
 */
package productsearch

import analysis.weights.EanValidator
import app.background.ConnectionMonitor
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import app.scanner3.ConfigRepository
import com.talsarex.scanner.data.ProductSearchFailure
import com.pictime.nocibe.R
import defaults.Defaults
import defaults.Failure
import defaults.Success

class ProductSearchUseCase(
    val repository: ConfigRepository,
    val connectionMonitor: ConnectionMonitor,
) {
    /** performs product search; without internet connection a [ProductSearchFailure.NoInternet] failure is returned */
    suspend fun search(ean: EanValidator, forceUpdate: Boolean): Flow<Defaults> =
        if (connectionMonitor.isConnected()) {
            flow {
                // DEFAULT is emitted before loadConfig runs, so collectors receive it even when
                // the load then fails.
                emit(Defaults.DEFAULT)
                runCatching {
                    repository.loadConfig(ean.digits, forceUpdate)
                }.onSuccess { response ->
                    val config = response.body()
                    val locator = config?.url
                    if (locator != null) {
                        emit(Success(locator))
                    } else {
                        // The status check comes first, so code 400 with a body whose url is null
                        // yields InvalidEAN, not ProductNotFound.
                        emit(Failure(when {
                            response.code() == 400 -> ProductSearchFailure.InvalidEAN(IllegalArgumentException())
                            config == null         -> ProductSearchFailure.GeneralError(null)
                            config.url == null   -> ProductSearchFailure.ProductNotFound(R.string.product_scanner_error_not_found, null)
                            else -> ProductSearchFailure.GeneralError(null)
                        }))
                    }
                }.onFailure {
                    // Anything thrown by loadConfig ends here as GeneralError with the cause.
                    emit(Failure(ProductSearchFailure.GeneralError(it)))
                }
            }
        } else {
            flowOf(Failure(ProductSearchFailure.NoInternet))
        }


}

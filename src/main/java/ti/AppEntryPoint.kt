package ti

import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Provider
import productsearch.OpenTextCodeScannerHolder

/** What the app component gives to code that is not injected, such as the scanner's plugin. */
@EntryPoint
@InstallIn(SingletonComponent::class)
interface AppEntryPoint {
    val openTextCodeScannerProvider: Provider<OpenTextCodeScannerHolder>
}

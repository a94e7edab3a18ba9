/*
 * Holds one OpenTextCodeScannerUseCase as a read-only property, adding no behavior.
 */
package productsearch

class OpenTextCodeScannerHolder(
    val openTextCodeScannerUseCase: OpenTextCodeScannerUseCase,
)

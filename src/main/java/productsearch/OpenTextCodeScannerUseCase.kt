package productsearch

import android.content.Context

/** The context the scanner screen is started from (the application's, so a new task is needed). */
class OpenTextCodeScannerUseCase(val context: Context)

package startup

import android.content.Context
import android.content.pm.PackageManager
import config.ShopConfig

/**
 * What enabling the current shop's universal link alias needs.
 */
class AppIconAliases(
    val context: Context,
    val packageManager: PackageManager,
    val shopConfig: ShopConfig,
)

/*
 * Plain holder grouping an optional asset manager, a locale list and an optional AppLogger stored
 * as sessionConfig.
 */
package app.resources

import android.content.res.AssetManager
import com.talsarex.base.locale.AppLocaleList
import database.AppLogger

class AssetLocaleConfig(
    val assetManager: AssetManager?,
    val locales: AppLocaleList,
    val sessionConfig: AppLogger?,
)

/*
 * Plain holder pairing an optional Android asset manager with a locale list.
 */
package app.resources

import android.content.res.AssetManager
import com.talsarex.base.locale.AppLocaleList

class AssetLocales(
    val assetManager: AssetManager?,
    val locales: AppLocaleList,
)

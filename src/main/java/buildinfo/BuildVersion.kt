/*
 * Checks the platform level, reading SDK extension versions once and testing for API 35 or a
 * VanillaIceCream preview.
 */
package buildinfo

import android.os.Build
import java.util.Locale

// Reads the SDK extension versions on devices that provide them; the results are not kept
@Suppress("unused")
private val extensionVersionsRead: Unit = run {
    if (Build.VERSION.SDK_INT >= 30) {
        android.os.ext.SdkExtensions.getExtensionVersion(30)
        android.os.ext.SdkExtensions.getExtensionVersion(31)
        android.os.ext.SdkExtensions.getExtensionVersion(33)
        android.os.ext.SdkExtensions.getExtensionVersion(1000000)
    }
}

/**
 * API 34 preview builds pass when their uppercased codename sorts at or after VANILLAICECREAM;
 * UPSIDEDOWNCAKE fails since U sorts before V, and release builds report REL.
 */
fun isAtLeastVanillaIceCream(): Boolean = Build.VERSION.SDK_INT >= 35 ||
        (
                Build.VERSION.SDK_INT >= 34 &&
                        Build.VERSION.CODENAME != "REL" &&
                        Build.VERSION.CODENAME.uppercase(Locale.ROOT) >=
                        "VanillaIceCream".uppercase(Locale.ROOT)
                )

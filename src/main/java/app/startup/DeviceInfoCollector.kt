/*
 * Collects flow values into a shared Ref holder, either as a formatted device description or
 * unchanged. In mode 0 the String label is joined with the OS version, SDK level, current locale,
 * app version and build variant fetched through EntryPointResolver; modes 1 and 2 keep the first
 * value and stop collection. The file-level Suppress lets the code use the internal
 * AbortFlowException.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.startup

import android.os.Build
import appcontext.ApplicationHolder
import app.device.AppVersionProvider
import app.device.BuildVariant
import app.device.BuildVariantProvider
import app.device.OsVersionProvider
import app.device.VersionCheck
import app.di.EntryPointResolver
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.AbortFlowException
import java.util.Locale
import kotlin.jvm.internal.Ref

// Mode 0 formats the device description from the emitted label; the other modes store the value as is.
class DeviceInfoCollector(
    val holder: Ref.ObjectRef<Any?>,
    val mode: Int
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (mode) {
            0 -> {
                // A null or non-String value throws here, before any lookup, so holder keeps its
                // previous value.
                val label = value as String
                val osVersion: String = EntryPointResolver.resolve(ApplicationHolder.get(), OsVersionProvider::class.java).get()
                val appVersion: String = EntryPointResolver.resolve(ApplicationHolder.get(), AppVersionProvider::class.java).get()
                val buildVariant: BuildVariant = EntryPointResolver.resolve(ApplicationHolder.get(), BuildVariantProvider::class.java).get()

                val configuration = ApplicationHolder.get().resources.configuration
                val locale: Locale = when {
                    // API 24 and later take the first locale of the preference list; older
                    // versions read the single deprecated locale field.
                    VersionCheck.isSdkAtLeast(24) -> configuration.locales[0]
                    else -> @Suppress("DEPRECATION") configuration.locale
                }

                // For a label L the result reads "L ∙ OS <os> (<sdk>) ∙ <locale> ∙ v. <app>
                // <variant>", with the locale printed by Locale.toString, such as en_US.
                val sb = StringBuilder()
                    .append(label)
                    .append(" ∙ OS ")
                    .append(osVersion)
                    .append(" (")
                    .append(Build.VERSION.SDK_INT)
                    .append(") ∙ ")
                    .append(locale)
                    .append(" ∙ v. ")
                    .append(appVersion)
                    .append(" ")
                    .append(buildVariant)

                holder.element = sb.toString()
            }
            1 -> {
                holder.element = value
                // AbortFlowException with this collector as owner ends collection after one value;
                // the exception leaves emit, so the collecting code has to handle it.
                throw AbortFlowException(this)
            }
            2 -> {
                holder.element = value
                throw AbortFlowException(this)
            }
            else -> {
                // Unlike mode 0, the String is stored without formatting; null or non-String
                // values throw.
                val str = value as String
                holder.element = str
            }
        }
    }

}

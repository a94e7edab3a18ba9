package buildinfo

import android.content.Context

/** The application id and version of the installed build, read from its package. */
class BuildConfigInfoProvider(context: Context) {
    val applicationId: String = context.packageName
    private val packageInfo = context.packageManager.getPackageInfo(applicationId, 0)
    val versionName: String = packageInfo.versionName ?: ""
    val versionCode: Long = packageInfo.longVersionCode
}

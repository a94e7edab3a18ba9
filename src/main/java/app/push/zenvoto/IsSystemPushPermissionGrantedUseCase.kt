package app.push.zenvoto

import android.content.Context
import androidx.core.app.NotificationManagerCompat

/**
 * Use case to retrieve the system push permission status.
 */
class IsSystemPushPermissionGrantedUseCase(
    private val context: Context,
) {
    /**
     * True when the app may post notifications (from API 33 this is the POST_NOTIFICATIONS
     * permission).
     */
    suspend operator fun invoke(): Boolean =
        NotificationManagerCompat.from(context).areNotificationsEnabled()
}

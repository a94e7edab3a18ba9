package app.update

import android.content.Context
import android.content.Intent
import app.forcedupdate.ForcedUpdateRepository
import app.forcedupdate.UpdateStatus
import app.settings.AppPreferences
import app.settings.DebugLog
import com.talsarex.forced_update.domain.ForcedUpdateStatus
import com.talsarex.forced_update.ui.ForcedUpdateActivity
import java.io.IOException
import kotlinx.serialization.json.Json
import retrofit2.HttpException

/**
 * Asks the backend whether this app version must or should be updated and, if so, opens the
 * update screen with the status and the backend's texts.
 */
class ShowForcedUpdateIfNeededUseCase(
    private val context: Context,
    private val forcedUpdateRepository: ForcedUpdateRepository,
    private val appPreferences: AppPreferences,
) {
    suspend operator fun invoke() {
        // The texts come in the app's language.
        val forcedUpdate = try {
            forcedUpdateRepository.fetchForcedUpdate(appPreferences.locale.language.code)
        } catch (e: IOException) {
            // Offline or unreachable: the check is made again on the next resume.
            DebugLog.logWarningWithThrowable(TAG, "could not fetch the forced update status", e)
            return
        } catch (e: HttpException) {
            DebugLog.logWarningWithThrowable(TAG, "could not fetch the forced update status", e)
            return
        }

        val title = forcedUpdate.userHint?.headline
        val message = forcedUpdate.userHint?.text
        val status: ForcedUpdateStatus = when (forcedUpdate.status) {
            UpdateStatus.UPDATE_REQUIRED -> ForcedUpdateStatus.UpdateRequired(title, message)
            UpdateStatus.UPDATE_RECOMMENDED -> ForcedUpdateStatus.UpdateRecommended(title, message)
            // Up to date, or no status sent: nothing to show.
            UpdateStatus.NO_UPDATE_NEEDED, null -> return
        }

        // The screen reads the status back from this extra.
        val intent = Intent(context, ForcedUpdateActivity::class.java)
            .putExtra(EXTRA_STATUS, Json.encodeToString(ForcedUpdateStatus.Companion.serializer(), status))
            // Started from outside an activity, so it needs its own task flag.
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    companion object {
        private const val TAG = "ForcedUpdate"

        /** The intent extra holding the status as JSON. */
        const val EXTRA_STATUS = "status"
    }
}

/*
 * WorkManager worker that reads the "pushInformation" JSON from TokenStore and decodes it into
 * PushInformationForCdc. It then sends it through the repository that the ZenvotoDeviceApi entry
 * point gives. A completed send returns success, a missing entry or null decode returns failure,
 * and any other exception returns retry.
 */
package com.talsarex.push.preferences

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.AppContextHolder
import dagger.hilt.EntryPoints
import kotlinx.serialization.json.Json
import app.settings.logDebug
import app.push.zenvoto.ZenvotoDeviceApi
import storage.TokenStore
import java.util.concurrent.CancellationException

internal class ZenvotoUpdateDeviceWorker(
  context: Context,
  workerParameters: WorkerParameters,
) : CoroutineWorker(context, workerParameters) {
  override suspend fun doWork(): Result = try {
    // The chain yields Unit after a send. It yields null when nothing is stored or the JSON is the
    // literal null.
    val zenvotoDeviceRepository = TokenStore.getString("pushInformation")?.let { zenvotoEntry ->
      val pushEntryData: PushInformationForCdc? = Json.decodeFromString(zenvotoEntry)
      pushEntryData?.let { information ->
        val repository = EntryPoints.get(AppContextHolder.get(), ZenvotoDeviceApi::class.java).getZenvotoUpdateDeviceRepository()
        repository.sendPushInformationToCdc(information)
        logDebug(TAG, "update push information in CDC completed successfully")
      }
    }

    zenvotoDeviceRepository?.let { Result.success() } ?: Result.failure()
  } catch (e: Exception) {
    // Rethrowing lets coroutine cancellation end the worker instead of being turned into a retry.
    if (e is CancellationException) throw e
    logDebug(TAG, "update push information in CDC failed: ${e.message}")
    // Decoding errors and repository failures both come here and schedule another attempt.
    Result.retry()
  }

  companion object {
    private const val TAG = "ZenvotoUpdateDeviceWorker"
  }
}

/*
 * Gathers unrelated callbacks in one class chosen by an integer kind: starting an analytics
 * session whose first beacon is enqueued, mapping subtitle MIME types to track types and decoders,
 * logging profile installer results, and writing a skin analysis result into numbered statement
 * parameters. The companion adds helpers for snapshot read observers and for opening HTTPS
 * connections. Only the four-argument constructor and toString read kind, so every other member
 * behaves the same for all instances. The snapshot helpers keep a fixed call order: j() first,
 * then Snapshot.q with its result, then c().
 */
package app.session2

import android.net.ConnectivityManager
import android.os.Bundle
import android.telephony.TelephonyManager
import android.util.Log
import android.webkit.URLUtil
import app.beacon.BeaconConfig
import app.beacon.BeaconItem
import app.beacon.BeaconQueue
import app.beacon.NetworkProfile
import app.compose.ComposableLambdaFactory
import app.interop.ValueHolder
import app.json.Json
import app.json.ListSerializer
import app.media.Format
import app.network.NetworkInfoProvider
import app.proto.ProtoWriter
import app.sample.BufferingTrackOutput
import app.sample.Sample
import app.sample.SampleListener
import app.sample.TrackOutput
import app.skin2.SylaRexResult
import app.snapshot.ParentSnapshot
import app.snapshot.ReadonlySnapshot
import app.snapshot.Snapshot
import app.snapshot.SnapshotRuntime
import app.snapshot.TransparentSnapshot
import app.subtitle.DvbDecoder
import app.subtitle.SessionSettings
import app.subtitle.SsaDecoder
import app.subtitle.SubripDecoder
import app.subtitle.SubtitleDecoder
import app.subtitle.SubtitleDecoderFactory
import app.subtitle.Tx3gDecoder
import app.subtitle.TtmlDecoder
import app.util.MapUtils
import app.util.PgsDecoder
import app.util.ConnectionSecurity
import app.util.RequestModel
import app.util.TrackOutputFactory
import app.util.ActionCallback
import app.util.ValueCallback2
import app.util.SettingsViewModel
import com.talsarex.main.DouglasApplication
import com.talsarex.skin_care.data.database.SkinConcernDto
import com.renvivel.perfectlib.SkinType
import java.io.IOException
import java.util.Locale
import java.util.UUID
import javax.net.ssl.HttpsURLConnection

/**
 * kind is a public field, and it picks the behaviour of the session constructor and of toString.
 */
class SessionInitializer(@JvmField val kind: Int) : SessionLifecycle, TagProvider, EventLogger, SampleListener, DiagnosticsListener, SubtitleDecoderFactory, TrackOutputFactory {

    /**
     * owner is neither stored nor used, so only kind reaches the primary constructor.
     */
    constructor(owner: Any?, kind: Int) : this(kind)

    /**
     * Construction has side effects: for any kind other than 24 it creates a session and enqueues
     * its first beacon on queue.
     */
    constructor(application: DouglasApplication, queue: BeaconQueue, settings: SessionSettings, kind: Int) : this(kind) {
        when (kind) {
            24 -> {
                val name = settings.name
                val connectivityManager = application.getSystemService("connectivity") as ConnectivityManager
                val telephonyManager = application.getSystemService("phone") as TelephonyManager
            }
            else -> {
                // Each constructed instance gets a fresh random UUID string as its session id,
                // used both in the beacon and in BeaconConfig.sessionId.
                val sessionId = UUID.randomUUID().toString()
                // The as? casts turn a missing or differently typed service into null instead of
                // throwing, so the network profile below falls back field by field.
                val telephonyManager = application.getSystemService("phone") as? TelephonyManager
                val connectivityManager = application.getSystemService("connectivity") as? ConnectivityManager
                // Carrier name and subtype need both managers and fall back to null and 0.
                // Connection type needs only the connectivity manager and falls back to 0. For
                // example, with no telephony service the profile becomes (null, connection type,
                // 0).
                val networkProfile = NetworkProfile(
                    if (connectivityManager != null && telephonyManager != null) {
                        NetworkInfoProvider.getCarrierName(application, connectivityManager, telephonyManager)
                    } else {
                        null
                    },
                    if (connectivityManager != null) NetworkInfoProvider.getConnectionType(application, connectivityManager) else 0,
                    if (connectivityManager != null && telephonyManager != null) {
                        NetworkInfoProvider.getNetworkSubtype(application, connectivityManager, telephonyManager)
                    } else {
                        0
                    },
                )
                val name = settings.name as String?
                val applicationProfile = BeaconConfig.appProfile
                val deviceProfile = BeaconConfig.deviceProfile
                val userProfile = BeaconConfig.userProfile
                val tag = BeaconConfig.customTag()
                val attributes = MapUtils.copyOf(BeaconConfig.globalAttributes.attributes)
                // The name, session id and the three profiles go in alongside fixed 1 and 0L
                // arguments, and the tag and attributes are added to the beacon afterwards.
                val beaconItem = BeaconItem(1, 0L, name, sessionId, 0L, applicationProfile, deviceProfile, networkProfile, userProfile)
                if (tag != null) {
                    beaconItem.addTag(tag)
                }
                // Keys and values are cast to String, so a non-string global attribute throws
                // ClassCastException here, and then the beacon is never enqueued.
                for ((key, value) in attributes) {
                    beaconItem.addAttribute(key as String, value as String)
                }
                // The session id is published to BeaconConfig before the beacon is queued.
                BeaconConfig.sessionId = sessionId
                MapUtils.log("Session started with: `id` " + sessionId)
                queue.enqueue(beaconItem)
            }
        }
    }

    override fun onCreate() {
    }

    override fun getTag(): String? {
        return null
    }

    /**
     * The bundle is ignored, and the message is written only when the tag is loggable at DEBUG.
     */
    override fun logSkippedEvent(bundle: Bundle?) {
        if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
            Log.d("FirebaseCrashlytics", "Skipping logging Crashlytics event to Firebase, no Firebase Analytics", null)
        }
    }

    /**
     * SSA, SubRip, TTML and text/vtt return 1, while PGS, DVB, tx3g and application/x-mp4-vtt
     * return 2. For example, text/vtt gives 1 but application/x-mp4-vtt gives 2. A null format
     * throws through !!, and any other type throws IllegalArgumentException.
     */
    override fun getSubtitleTrackType(format: Format?): Int {
        return when {
            format!!.n in setOf("text/x-ssa", "application/x-subrip", "application/ttml+xml") -> 1

            format.n == "text/vtt" -> 1

            format.n in setOf("application/pgs", "application/dvbsubs", "application/x-quicktime-tx3g", "application/x-mp4-vtt") -> 2

            else -> throw IllegalArgumentException("Unsupported MIME type: ${format.n}")
        }
    }

    /**
     * value must be a SylaRexResult, or the cast throws ClassCastException. Parameters 1 to 8 are
     * filled in order, and each nullable field binds an explicit null. bindLong takes the value
     * before the index, while bindText and bindNull take the index first.
     */
    fun encode(writer: ProtoWriter, value: Any?) {
        value as SylaRexResult
        writer.run {
            if (value.id == null) bindNull(1) else bindLong(value.id, 1)
            bindLong(value.timestamp, 2)
            // The concern list is stored as one JSON text produced by a list serializer of
            // SkinConcernDto.
            bindText(3, Json.b(ListSerializer(SkinConcernDto.serializer(), 0), value.concerns))
            // The skin type is stored as its constant name through convertToString at the end of
            // this file.
            bindText(4, value.skinType.convertToString())
            if (value.imageUri == null) bindNull(5) else bindText(5, value.imageUri)
            if (value.resultImageUri == null) bindNull(6) else bindText(6, value.resultImageUri)
            if (value.userId == null) bindNull(7) else bindText(7, value.userId)
            if (value.locale == null) bindNull(8) else bindText(8, value.locale)
        }
    }

    override fun onSample(sample: Sample?) {
    }

    /**
     * Covers the same eight MIME types that isSubtitleMime accepts, and format.q is passed to the
     * SSA, tx3g and DVB decoders. A null format throws through !!, and any other type throws
     * IllegalArgumentException.
     */
    override fun createDecoder(format: Format?): SubtitleDecoder {
        return when (format!!.n) {
            "text/x-ssa" -> SsaDecoder(format.q)
            "text/vtt" -> SettingsViewModel(17, 0.toByte())
            "application/x-mp4-vtt" -> ValueHolder(12)
            "application/x-subrip" -> SubripDecoder()
            "application/x-quicktime-tx3g" -> Tx3gDecoder(format.q)
            "application/pgs" -> PgsDecoder(10)
            "application/dvbsubs" -> DvbDecoder(format.q)
            "application/ttml+xml" -> TtmlDecoder()
            else -> throw IllegalArgumentException("Unsupported MIME type: ${format.n}")
        }
    }

    override fun onDiagnosticCompressed() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED")
    }

    /**
     * Codes 6, 7 and 8 are logged at error level with diagnostics as the throwable, so for them
     * diagnostics must be a Throwable or null. Every other code is logged at debug level with its
     * name only.
     */
    override fun onResult(resultCode: Int, diagnostics: Any?) {
        val resultCodeString = getDiagnosticsStringsResultCode(resultCode)

        // Only the baseline-not-found, I/O and parse results carry an exception
        if (resultCode == 6 ||
            resultCode == 7 ||
            resultCode == 8
        ) {
            Log.e("ProfileInstaller", resultCodeString, diagnostics as Throwable?)
        } else {
            Log.d("ProfileInstaller", resultCodeString)
        }
    }

    /**
     * Unlisted codes, 9 among them, map to an empty string, and that empty string is then logged
     * as the message.
     */
    private fun getDiagnosticsStringsResultCode(resultCode: Int) = when (resultCode) {
        1 -> "RESULT_INSTALL_SUCCESS"
        2 -> "RESULT_ALREADY_INSTALLED"
        3 -> "RESULT_UNSUPPORTED_ART_VERSION"
        4 -> "RESULT_NOT_WRITABLE"
        5 -> "RESULT_DESIRED_FORMAT_UNSUPPORTED"
        6 -> "RESULT_BASELINE_PROFILE_NOT_FOUND"
        7 -> "RESULT_IO_EXCEPTION"
        8 -> "RESULT_PARSE_EXCEPTION"
        10 -> "RESULT_INSTALL_SKIP_FILE_SUCCESS"
        11 -> "RESULT_DELETE_SKIP_FILE_SUCCESS"
        else -> ""
    }

    /**
     * Unlike the two methods above, this takes a non-null Format. Keep this set in step with
     * createDecoder and getSubtitleTrackType, because a type accepted here but missing there makes
     * those methods throw.
     */
    override fun isSubtitleMime(format: Format): Boolean {
        return format.n in setOf(
            "text/x-ssa",
            "text/vtt",
            "application/x-mp4-vtt",
            "application/x-subrip",
            "application/x-quicktime-tx3g",
            "application/pgs",
            "application/dvbsubs",
            "application/ttml+xml"
        )
    }

    override fun onFinish() {
    }

    /**
     * Both arguments are ignored, and each call returns a new BufferingTrackOutput.
     */
    override fun createTrackOutput(positionInFile: Int, trackType: Int): TrackOutput {
        return BufferingTrackOutput()
    }

    /**
     * Kind 2 reports a fixed name, and every other kind falls back to Any.toString.
     */
    override fun toString(): String {
        return when (kind) {
            2 -> "CompositionErrorContext"
            else -> super.toString()
        }
    }

    companion object {

        /**
         * A shared mutable holder without synchronization that nothing in this class assigns.
         */
        @JvmField
        var instance: SessionInitializer? = null

        @JvmStatic
        fun getCurrentSnapshot(): Snapshot? {
            // Reads the snapshot stored for the calling thread in SnapshotRuntime.threadSnapshot.
            return SnapshotRuntime.threadSnapshot.get() as Snapshot?
        }

        @JvmStatic
        fun prepareSnapshot(snapshot: Snapshot?): Snapshot {
            if (snapshot is TransparentSnapshot && snapshot.threadId == ComposableLambdaFactory.c()) {
                snapshot.readObserver = null
                return snapshot
            } else if (snapshot is ReadonlySnapshot && snapshot.threadId == ComposableLambdaFactory.c()) {
                snapshot.readObserver = null
                return snapshot
            } else {
                val nestedSnapshot = SnapshotRuntime.createTransparentSnapshot(snapshot, null, false)
                nestedSnapshot.j()
                return nestedSnapshot
            }
        }

        /**
         * Runs [block] with [readObserver] merged into the read observers of the current snapshot.
         */
        @JvmStatic
        fun executeInSnapshot(readObserver: ValueCallback2?, block: ActionCallback): Any? {
            // With a null observer, no snapshot handling happens and block runs directly.
            if (readObserver == null) {
                return block()
            } else {
                val snapshot = getCurrentSnapshot()
                // A transparent snapshot of this thread is changed in place. The finally block
                // restores both observers even when block throws, so the merged observer never
                // outlives this call.
                if (snapshot is TransparentSnapshot && snapshot.threadId == ComposableLambdaFactory.c()) {
                    val previousReadObserver = snapshot.readObserver
                    val previousWriteObserver = snapshot.writeObserver
                    try {
                        snapshot.readObserver = SnapshotRuntime.mergedReadObserver(readObserver, previousReadObserver, true)
                        snapshot.writeObserver = previousWriteObserver
                        return block()
                    } finally {
                        snapshot.readObserver = previousReadObserver
                        snapshot.writeObserver = previousWriteObserver
                    }
                } else {
                    // Otherwise a nested snapshot carrying readObserver is made. A non-parent
                    // snapshot supplies it through u(readObserver), while a parent snapshot or
                    // null is wrapped in a new TransparentSnapshot.
                    val nested: Snapshot = if (snapshot != null && snapshot !is ParentSnapshot) {
                        snapshot.u(readObserver)
                    } else {
                        TransparentSnapshot(snapshot as ParentSnapshot?, readObserver, null, true, false)
                    }
                    val result: Any?
                    try {
                        // The nested finally blocks keep the order even when block throws: the
                        // value from j() goes to Snapshot.q first, and then c() is called on the
                        // nested snapshot.
                        val previous = nested.j()
                        try {
                            result = block()
                        } finally {
                            Snapshot.q(previous)
                        }
                    } finally {
                        nested.c()
                    }
                    return result
                }
            }
        }

        @JvmStatic
        @Throws(IOException::class)
        fun openHttpsConnection(requestModel: RequestModel): HttpsURLConnection {
            // Only URLs that URLUtil treats as https go on, and ConnectionSecurity configures the
            // connection before the cast. Any other URL throws IllegalArgumentException naming the
            // protocol in upper case, for example HTTP for an http URL.
            val url = requestModel.url
            if (URLUtil.isHttpsUrl(url.toString())) {
                val connection = url.openConnection()
                ConnectionSecurity.configure(connection)
                return connection as HttpsURLConnection
            } else {
                throw IllegalArgumentException("Expected HTTPS request model, but got: ${url.protocol.uppercase(Locale.getDefault())}")
            }
        }

        @JvmStatic
        fun applyWriteObserver(
            previous: Snapshot?, current: Snapshot?, writeObserver: ValueCallback2?,
        ) {
            // If the same snapshot is passed twice, only its read observer is replaced with
            // writeObserver. It must be transparent or read-only, or IllegalStateException is
            // thrown.
            if (previous === current) {
                if (previous is TransparentSnapshot) {
                    previous.readObserver = writeObserver
                } else if (previous is ReadonlySnapshot) {
                    previous.readObserver = writeObserver
                } else {
                    throw IllegalStateException("Non-transparent snapshot was reused: $previous")
                }
            } else {
                // If they differ, current must be non-null, and previous goes to Snapshot.q before
                // c() is called on current, the same order executeInSnapshot uses.
                val nonObservable = current!!
                Snapshot.q(previous)
                nonObservable.c()
            }
        }
    }
}

/**
 * Each listed skin type maps to its constant name, and any value not listed throws
 * IllegalArgumentException.
 */
private fun SkinType.convertToString(): String {
    return when (this) {
        SkinType.UNKNOWN -> "UNKNOWN"
        SkinType.NORMAL -> "NORMAL"
        SkinType.DRY -> "DRY"
        SkinType.OILY -> "OILY"
        SkinType.COMBINATION -> "COMBINATION"
        SkinType.NORMAL_AND_SENSITIVE -> "NORMAL_AND_SENSITIVE"
        SkinType.DRY_AND_SENSITIVE -> "DRY_AND_SENSITIVE"
        SkinType.OILY_AND_SENSITIVE -> "OILY_AND_SENSITIVE"
        SkinType.COMBINATION_AND_SENSITIVE -> "COMBINATION_AND_SENSITIVE"
        else -> throw IllegalArgumentException("Can't convert enum to string, unknown enum value: $this")
    }
}

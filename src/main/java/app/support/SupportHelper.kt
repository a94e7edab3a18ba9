/*
 * Groups unrelated helpers under one type-coded class: a crypto and collection factory, a settings
 * parser that returns defaults, a permission callback, tab-indicator geometry, a binary search
 * over a newline-separated entry list, and SQLCipher database openers. The tab code works in two
 * steps: getTabRect computes each tab's rectangle, and calculateRippleBounds moves an indicator
 * drawable between two such rectangles. Both database openers follow one flow. They load native
 * libraries, require the file to exist, turn a password into bytes, and open the file with a
 * DatabaseRecovery handler; on corruption the handler runs and the open is retried once. Secondary
 * constructors fix the type code and then set up against their arguments.
 */
package app.support

import android.content.Context
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.hardware.camera2.CameraCharacteristics
import android.os.Bundle
import android.view.GestureDetector
import android.view.View
import android.view.ViewConfiguration
import androidx.camera.camera2.internal.compat.quirk.UseTorchAsFlashQuirk
import androidx.lifecycle.Lifecycle
import anim.Lerp
import app.debug.GestureTapListener
import app.media.ServiceBridge
import callbacks.CompatCallbacks
import camera.CameraHost
import capture.QuirkCollector
import capture.SurfaceCallback
import characteristics.CharacteristicsSource
import com.aldabex.mobile.fortersdk.k
import com.google.android.material.internal.ViewUtils
import com.google.android.material.tabs.TabLayout
import config.ConfigParser
import ui.drawable.DatabaseRecovery
import factory.ProviderFactory
import features.FeatureFlags
import flash.FlashAvailabilityChecker
import java.io.File
import java.io.FileNotFoundException
import java.nio.ByteBuffer
import java.nio.CharBuffer
import java.nio.charset.Charset
import java.nio.charset.StandardCharsets
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.security.Provider
import java.util.LinkedHashSet
import java.util.LinkedList
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import javax.crypto.KeyAgreement
import lookup.CharacteristicsGetter
import navigation.NavBackStackEntry
import navigation.NavState
import navigation.ScreenParams
import net.sqlcipher.database.SQLiteDatabase
import net.sqlcipher.database.SQLiteDatabaseCorruptException
import org.json.JSONObject
import permissions.PermissionActionCoroutine
import quirks.QuirkRegistry
import reports.PermissionsReport
import tabview.TabContentView
import touch.TouchHost

/**
 * The class is open, so it can be subclassed. In getCryptoInstance, type 7 selects KeyAgreement
 * and other types select MessageDigest. In createCollection, 3 selects LinkedHashSet and other
 * types select ConcurrentHashMap.
 */
open class SupportHelper(@JvmField val type: Int) : CryptoApi, ProviderFactory, ConfigParser, CompatCallbacks {
    @Throws(NoSuchAlgorithmException::class)
    override fun getCryptoInstance(algorithm: String?, provider: Provider?): Any? {
        return when (type) {
            7 -> if (provider == null) KeyAgreement.getInstance(algorithm) else KeyAgreement.getInstance(algorithm, provider)
            else -> if (provider == null) MessageDigest.getInstance(algorithm) else MessageDigest.getInstance(algorithm, provider)
        }
    }

    override fun createCollection(): Any? {
        return when (type) {
            3 -> LinkedHashSet<Any>()
            else -> ConcurrentHashMap<Any, Any>()
        }
    }

    override fun parse(snapshot: ServiceBridge, previousValue: JSONObject): AgentSettings {
        // The previous JSON is not read. The result is the same defaults AgentSettingsParser falls
        // back to, with a fresh one-hour expiry.
        return createDefaultConfig(snapshot)
    }

    override fun onAttached(report: PermissionsReport) {
        // No-op
    }

    override fun onRationaleShouldBeShown(requests: LinkedList<*>, token: PermissionActionCoroutine) {
        // Continue the pending permission request once per token
        if (!token.resolved) {
            // The cast throws ClassCastException if token.dexter holds another type. Because
            // resolved is set last, a throw before it leaves the token unresolved.
            val dexter = token.dexter as com.karumi.dexter.a_2
            dexter.e.set(true)
            dexter.d(dexter.b)
            token.resolved = true
        }
    }

    /**
     * Moves the indicator horizontally between the bounds of two tab views by the given fraction.
     */
    fun calculateRippleBounds(
        tabLayout: TabLayout?,
        startTitle: View?,
        endTitle: View?,
        positionInTabLayoutOffset: Float,
        indicator: Drawable?
    ) {
        val startRect = getTabRect(tabLayout, startTitle)
        val endRect = getTabRect(tabLayout, endTitle)
        // A null indicator throws NullPointerException at the !!. Only left and right move; top
        // and bottom keep the drawable's current bounds. The fraction is passed first to
        // Lerp.lerp, with the start tab's edge before the end tab's.
        indicator!!.setBounds(
            Lerp.lerp(positionInTabLayoutOffset, startRect.left.toInt(), endRect.left.toInt()),
            indicator.bounds.top,
            Lerp.lerp(positionInTabLayoutOffset, startRect.right.toInt(), endRect.right.toInt()),
            indicator.bounds.bottom
        )
    }

    companion object {
        /**
         * Binary-searches the newline-separated entries in [nameBytes] for one equal to the
         * [rules] labels from [nameLength] on, joined by dots.
         *
         * @return the matching entry, or null if there is none
         */
        @JvmStatic
        fun findPublicSuffix(
            nameBytes: ByteArray,
            rules: Array<ByteArray>,
            nameLength: Int
        ): String? {
            var low = 0
            // The search assumes nameBytes holds sorted entries, each ended by a newline,
            // including the last one; otherwise the end scan runs past the array.
            var high = nameBytes.size
            while (low < high) {
                // Step back from the midpoint to the start of its line
                var mid = (low + high) / 2
                // Stopping at -1 lets the first entry, which has no newline before it, start at
                // index 0.
                while (mid > -1 && nameBytes[mid] != '\n'.code.toByte()) {
                    mid--
                }
                val start = mid + 1
                // Find the newline ending this line
                var end = start + 1
                // Starting the scan at start + 1 assumes every entry has at least one byte.
                while (nameBytes[end] != '\n'.code.toByte()) {
                    end++
                }
                val entryLength = end - start

                // Compare the labels, with dots between them, to the entry byte by byte
                var labelIndex = nameLength
                var expectDot = false
                var labelByte = 0
                var entryByte = 0
                var compareResult = 0
                while (true) {
                    val byte0: Int
                    if (expectDot) {
                        byte0 = '.'.code
                        expectDot = false
                    } else {
                        // Both sides are masked to 0..255, so bytes compare unsigned, in byte-wise
                        // sort order.
                        byte0 = rules[labelIndex][labelByte].toInt() and 0xff
                    }
                    compareResult = byte0 - (nameBytes[start + entryByte].toInt() and 0xff)
                    if (compareResult != 0) {
                        break
                    }
                    entryByte++
                    labelByte++
                    if (entryByte == entryLength) {
                        break
                    }
                    if (rules[labelIndex].size != labelByte) {
                        continue
                    }
                    if (labelIndex == rules.size - 1) {
                        break
                    }
                    labelIndex++
                    labelByte = -1
                    // labelByte was set to -1 so that the increment after the dot brings it to 0
                    // for the next label's first byte.
                    expectDot = true
                }

                // A positive difference means the labels sort after this entry, so the search
                // moves right. A negative one falls through to high = mid and moves left.
                if (compareResult >= 0) {
                    if (compareResult > 0) {
                        low = end + 1
                        continue
                    }
                    // Equal so far: the shorter side sorts first
                    val entryBytesLeft = entryLength - entryByte
                    var labelBytesLeft = rules[labelIndex].size - labelByte
                    for (i in labelIndex + 1 until rules.size) {
                        labelBytesLeft += rules[i].size
                    }
                    // Example: rules ["co", "uk"] with nameLength 0 match all five bytes of the
                    // entry co.uk, both leftovers are 0, and co.uk is returned. Against co.ukx the
                    // labels run out first, leaving 0 label bytes and 1 entry byte, so the search
                    // moves left.
                    if (labelBytesLeft >= entryBytesLeft) {
                        if (labelBytesLeft <= entryBytesLeft) {
                            return String(nameBytes, start, entryLength, StandardCharsets.UTF_8)
                        }
                        low = end + 1
                        continue
                    }
                }
                high = mid
            }
            return null
        }

        /**
         * Returns the bounds used for the indicator under the given tab view.
         */
        @JvmStatic
        fun getTabRect(tabLayout: TabLayout?, tabView: View?): RectF {
            if (tabView == null) {
                return RectF()
            }
            // tabLayout must be non-null whenever tabView is, because of the !!. Example: take a
            // content width of 30 px and a 24 dp minimum of 48 px at density 2. A view spanning
            // 100 to 200 then gives a rectangle from 126 to 174, centered on 150.
            if (!tabLayout!!.E0 && tabView is TabContentView) {
                val contentWidth = tabView.contentWidth
                val contentHeight = tabView.contentHeight
                val minWidth = ViewUtils.dpToPx(tabView.context, 24).toInt()
                val width = if (contentWidth < minWidth) minWidth else contentWidth
                val centerX: Int = (tabView.left + tabView.right) / 2
                val centerY: Int = (tabView.top + tabView.bottom) / 2
                val halfWidth = width / 2
                // Integer division rounds half sizes down, so an odd content height loses one
                // pixel.
                val top = centerY - contentHeight / 2
                val bottom = centerY + contentHeight / 2
                return RectF(
                    (centerX - halfWidth).toFloat(), top.toFloat(), (halfWidth + centerX).toFloat(),
                    bottom.toFloat()
                )
            }
            return RectF(tabView.left.toFloat(), tabView.top.toFloat(), tabView.right.toFloat(), tabView.bottom.toFloat())
        }

        @JvmStatic
        fun openTestDatabase(context: Context, file: File) {
            // Native libraries are loaded before any SQLiteDatabase is constructed.
            SQLiteDatabase.loadLibs(context)
            if (!file.exists()) {
                throw FileNotFoundException(file.absolutePath + " not found")
            }
            val absolutePath = file.absolutePath
            val chars = "test secret".toCharArray()
            val password: ByteArray?
            if (chars.size != 0) {
                val charBuffer = CharBuffer.wrap(chars)
                // The byte count comes from limit(), because the encoded buffer's capacity can
                // exceed the bytes written.
                val byteBuffer: ByteBuffer = Charset.forName("UTF-8").encode(charBuffer)
                password = ByteArray(byteBuffer.limit())
                byteBuffer.get(password)
            } else {
                password = null
            }
            val recovery = DatabaseRecovery()
            // database stays null if the constructor itself throws, and then onCorruption receives
            // null.
            var database: SQLiteDatabase? = null
            try {
                database = SQLiteDatabase(absolutePath, 0, recovery)
                database.P0(password)
                database.close()
            } catch (e: SQLiteDatabaseCorruptException) {
                // Let the handler deal with the corruption, then open once more
                recovery.onCorruption(database)
                // The retry is closed in finally. A second SQLiteDatabaseCorruptException is not
                // caught and reaches the caller.
                val retried = SQLiteDatabase(absolutePath, 0, recovery)
                try {
                    retried.P0(password)
                } finally {
                    retried.close()
                }
            }
        }

        @JvmStatic
        fun createDefaultConfig(
            serviceBridge: ServiceBridge
        ): AgentSettings {
            // The expiry is one hour from now: 60 * 60 * 1000 = 3,600,000 ms. The remaining values
            // equal the fallbacks AgentSettingsParser.parse uses for missing keys.
            return AgentSettings(
                System.currentTimeMillis() + 60 * 60 * 1000,
                k(8),
                FeatureFlags(
                    true, false, false),
                10.0,
                1.2,
                60
            )
        }

        @JvmStatic
        fun createNavBackStackEntry(
            context: Context?,
            destination: NavBackStackEntry,
            arguments: Bundle?,
            hostLifecycleState: Lifecycle.State,
            savedState: NavState?
        ): ScreenParams {
            // Each call generates a new random UUID string as the id, so repeated entries for one
            // destination get distinct ids.
            return ScreenParams(
                context, destination, arguments, hostLifecycleState, savedState,
                UUID.randomUUID().toString(), null)
        }

        @JvmStatic
        fun openUnencryptedDatabase(context: Context, file: File) {
            SQLiteDatabase.loadLibs(context)
            if (!file.exists()) {
                throw FileNotFoundException(file.absolutePath + " not found")
            }
            // A temporary file is created in the cache directory and deleted at once.
            // createTempFile throws IOException if the file cannot be made.
            File.createTempFile("sqlcipherutils", "tmp", context.cacheDir).delete()
            val absolutePath = file.absolutePath
            val chars = "".toCharArray()
            val password: ByteArray?
            if (chars.size != 0) {
                val charBuffer = CharBuffer.wrap(chars)
                val byteBuffer: ByteBuffer = Charset.forName("UTF-8").encode(charBuffer)
                password = ByteArray(byteBuffer.limit())
                byteBuffer.get(password)
            } else {
                password = null
            }
            val recovery = DatabaseRecovery()
            var database: SQLiteDatabase? = null
            try {
                database = SQLiteDatabase(absolutePath, 0, recovery)
                database.P0(password)
                database.close()
            } catch (e: SQLiteDatabaseCorruptException) {
                // Let the handler deal with the corruption, then open once more
                recovery.onCorruption(database)
                val retried = SQLiteDatabase(absolutePath, 0, recovery)
                try {
                    retried.P0(password)
                } finally {
                    retried.close()
                }
            }
        }
    }

    /**
     * Uses type 5. It reads the touch slop and builds a GestureDetector whose listener is a
     * GestureTapListener bound to this helper.
     */
    constructor(context: Context, host: TouchHost) : this(5) {
        ViewConfiguration.get(context).scaledTouchSlop

        GestureDetector(
            context,
            GestureTapListener(this, 1)
        )
    }

    /**
     * Uses type 15. Besides setting the type, it only registers UseTorchAsFlashQuirk on the given
     * registry.
     */
    constructor(apkInfo: QuirkRegistry) : this(15) {
        apkInfo.register(UseTorchAsFlashQuirk::class.java)
    }

    /**
     * Uses type 9. Constructing SupportHelper(quirks) runs the QuirkRegistry constructor, which
     * registers UseTorchAsFlashQuirk on quirks. The hardware level and flash availability are both
     * read through cameraCharacteristics.
     */
    constructor(
        cameraHost: CameraHost,
        cameraCharacteristics: CharacteristicsSource,
        quirks: QuirkRegistry,
        quirkCollector: QuirkCollector,
        callback: SurfaceCallback
    ) : this(9) {
        cameraCharacteristics.get(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL) as Int?

        SupportHelper(quirks)

        FlashAvailabilityChecker.isFlashAvailable(CharacteristicsGetter(cameraCharacteristics, 14))
    }

    /**
     * Uses type 16. The only other step reads the application context.
     */
    constructor(context: Context) : this(16) {
        context.applicationContext
    }

}

/*
 * Produces no-argument default values, one per index. These include existing instances, new state
 * holders, DNS socket addresses, reflective SQLite method handles, plugin defaults, and
 * kotlinx.serialization serializers for product and payment types. Nothing is cached in this
 * class, so each invoke rebuilds its result, such as a serializer or address list.
 */
package app.dispatch

import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteTransactionListener
import android.os.CancellationSignal
import com.talsarex.base.product.BulletsInformation
import com.talsarex.base.product.CategoryPath
import com.talsarex.base.product.Color
import com.talsarex.base.product.ColorBubble
import com.talsarex.base.product.Flag
import com.talsarex.base.product.StarsCount
import com.talsarex.base.product.TrackingDescriptor
import com.talsarex.base.product.Variant
import com.talsarex.main.payment.PaymentInitMode
import com.talsarex.main.payment.PaymentPlugin
import com.talsarex.main.plugins.SettingsPlugin
import defaults.DefaultObjects
import dns.DnsServer
import java.lang.reflect.Method
import java.net.InetSocketAddress
import kotlinx.serialization.SealedClassSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.internal.createAnnotatedEnumSerializer
import product.Availability

// Produces one of several default values, chosen by index.
class DefaultProviderFactory(val index: Int) : () -> Any? {
    /**
     * Indexes 17 and 28 yield the same serializer type, and 19 yields the same as every index
     * outside 0..28.
     */
    override fun invoke(): Any? = when (index) {
        0 -> DefaultLocalValue.instance
        1 -> DefaultLocalHolder()
        // A new holder starting at 0 on each call.
        2 -> IntStateHolder(0)
        3 -> {
            // Both addresses of every known DNS server, on port 53.
            DnsServer.all.flatMap { listOf(it.primaryAddress, it.secondaryAddress) }
                .map { InetSocketAddress(it, 53) }
        }
        // The subclass and serializer arrays are paired by position: Get with Get.serializer() and
        // Post with Post.serializer().
        4 -> SealedClassSerializer(
            "com.talsarex.main.payment.PaymentInitMode",
            PaymentInitMode::class,
            arrayOf(PaymentInitMode.Get::class, PaymentInitMode.Post::class),
            arrayOf(PaymentInitMode.Get.serializer(), PaymentInitMode.Post.serializer()),
            emptyArray<Annotation>(),
        )
        5 -> PaymentPlugin.createDefaultInstance()
        6 -> PaymentPlugin.createDefaultConfig()
        7 -> PaymentPlugin.createDefaultState()
        8 -> androidx.compose.foundation.layout.h0_2()
        9 -> {
            androidx.compose.runtime.t_2.d("Unexpected call to default provider")
            // This branch never produces a value: after the call it throws
            // KotlinNothingValueException.
            throw KotlinNothingValueException()
        }
        10 -> null
        11 -> null
        12 -> DefaultObjects.instance
        13 -> {
            // getThreadSession() Method lookup. Returns null when the reflective
            // access fails.
            try {
                // isAccessible is set on the found Method before it is returned, so the method can
                // be invoked by reflection.
                SQLiteDatabase::class.java.getDeclaredMethod("getThreadSession").apply {
                    isAccessible = true
                }
            } catch (_: Throwable) {
                null
            }
        }
        // Yields null when the lazy value is null, when it has no matching method, or when the
        // lookup throws.
        14 -> {
            // beginTransaction(int, SQLiteTransactionListener, int,
            // CancellationSignal) on the thread session's class.
            try {
                ((androidx.sqlite.db.framework.c_2.g as Lazy<*>).value as Method?)?.returnType?.getDeclaredMethod(
                    "beginTransaction",
                    Int::class.javaPrimitiveType,
                    SQLiteTransactionListener::class.java,
                    Int::class.javaPrimitiveType,
                    CancellationSignal::class.java,
                )
            } catch (_: Throwable) {
                null
            }
        }
        15 -> SettingsPlugin.createDefaultConfig()
        16 -> true
        17 -> ListSerializer(StarsCount.serializer())
        // The names are paired by position with Availability.values(), so adding or reordering
        // constants needs a matching change here. The annotation array holds one null per
        // constant.
        18 -> createAnnotatedEnumSerializer(
            "com.talsarex.base.product.Availability",
            Availability.values(),
            arrayOf<String?>(
                "AVAILABLE",
                "IN_FUTURE_AVAILABLE",
                "UNAVAILABLE",
                "IN_FUTURE_NEW_IN_SHOP",
                "UNORDERABLE",
            ),
            arrayOf<Array<Annotation>?>(null, null, null, null, null),
        )
        19 -> ListSerializer(String.serializer())
        20 -> ListSerializer(Color.serializer())
        21 -> ListSerializer(Variant.serializer())
        22 -> ListSerializer(ColorBubble.serializer())
        23 -> ListSerializer(BulletsInformation.serializer())
        24 -> MapSerializer(String.serializer(), TrackingDescriptor.serializer())
        25 -> ListSerializer(Flag.serializer())
        // The inner lists may be null; the outer list and its elements' contents may not.
        26 -> ListSerializer(ListSerializer(CategoryPath.serializer()).nullable)
        // The keys must be non-null strings; the values may be null.
        27 -> MapSerializer(String.serializer(), String.serializer().nullable)
        28 -> ListSerializer(StarsCount.serializer())
        else -> ListSerializer(String.serializer())
    }
}

/*
 * ObjectDelegate holds one untyped target and offers unrelated operations, each of which casts
 * that target to the type it needs. The operations are lazy-list prefetch scheduling, RecyclerView
 * edge and padding measurements and item animations, menu open and close forwarding, future
 * completion, a curl command line built from a recorded HTTP transaction, Reed–Solomon error
 * correction over a Galois field, image-plane and magnifier accessors, crash reporting and boxing
 * of map values. The methods share no state beyond target, which either the primary constructor or
 * the integer kind constructor sets. Methods that read target work only when it holds the type
 * they cast to; otherwise the cast throws.
 */
package app.dispatch

import actions.ActionHolder
import android.content.Context
import android.media.Image
import android.os.Handler
import android.os.Looper
import android.os.Trace
import android.util.Log
import android.view.View
import android.widget.Magnifier
import anim.ItemInfo
import androidx.camera.core.b0_2
import androidx.camera.core.e_2
import androidx.camera.core.n0_2
import androidx.compose.foundation.lazy.layout.b1_2
import androidx.compose.foundation.lazy.layout.c_2
import androidx.compose.foundation.lazy.layout.g0_2
import androidx.compose.foundation.lazy.layout.i_2
import androidx.compose.foundation.lazy.layout.w0_2
import androidx.compose.foundation.lazy.layout.y0_2
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.fragment.app.f0_2
import androidx.recyclerview.widget.RecyclerView
import app.scan.ConversionLambda
import collections.ItemQueue
import com.chuckerteam.chucker.internal.data.entity.HttpTransaction
import com.google.zxing.common.reedsolomon.ReedSolomonException
import crashes.CrashReporter
import crashes.ReportTask
import crashes.ReportWaiter
import delegate.MenuHostDelegate
import density.ItemConstraints
import futures.FutureChainImpl
import futures.ResultCallback
import galois.GaloisField
import headers.HeaderEntry
import java.nio.ByteBuffer
import java.util.concurrent.TimeoutException
import lazylist.ListLayoutInfo
import lazylist.ListState
import menu.MenuCallback
import menu.MenuModel
import output.CurlBuilder
import poly.GenericPoly
import recycler.ItemViewHolder
import recycler.LayoutAccessor
import recycler.LayoutController
import recycler.PendingItemAnimator
import recycler.RecyclerLayoutParams
import share.CurlExporter
import snapshotscope.SnapshotScope
import text.replaceText

/**
 * target is public and mutable, so the same instance can be pointed at another object between
 * calls; hasNoTarget lets callers test for null before using a method that casts.
 */
class ObjectDelegate (
    @JvmField var target: Any?
) : ResultCallback<Void?>, CurlExporter, LayoutAccessor, CallbackToFutureAdapter.Resolver<Any?>, MenuCallback {

    companion object {
        /**
         * Builds a prefetch request for the item at index, passes it to the state's scheduler and
         * returns the request to the caller; when the prefetch state has no prefetcher it returns
         * i_2.a, schedules nothing and skips the trace counter.
         */
        @JvmStatic
        fun schedulePrefetch(delegate: ObjectDelegate, index: Int): g0_2 {
            val stateHolder = delegate.target as ListState
            val snapshot = SnapshotScope.current()
            // The current read observer is captured before switching snapshots so it can be put
            // back exactly as it was.
            val prevObserver = if (snapshot != null) snapshot.readObserver() else null
            val nonObservableSnapshot = SnapshotScope.makeCurrentNonObservable(snapshot)
            // Reads the layout info without recording a snapshot read
            val layoutInfo = try {
                stateHolder.layoutInfoState.value as ListLayoutInfo
            } finally {
                // Restoring in finally keeps the caller's snapshot current even if reading the
                // layout info throws; skipping it would leave later reads unobserved.
                SnapshotScope.restoreNonObservable(snapshot, nonObservableSnapshot, prevObserver)
            }
            val state = stateHolder.prefetchState
            val childConstraints = layoutInfo.childConstraints
            val isVertical = stateHolder.isVertical
            // ConversionLambda receives this layout snapshot, so the item info reflects the layout
            // at scheduling time.
            val itemInfo = ConversionLambda(index, layoutInfo)
            val prefetcher = state.c
            if (prefetcher == null) {
                return i_2.a
            }
            val logger = state.b
            val scheduler = prefetcher.d as y0_2
            val isPrioritized = scheduler is c_2
            // The child constraints are set on the request before it is queued.
            val result = w0_2(prefetcher, index, logger, itemInfo).also {
                it.d = ItemConstraints(childConstraints)
            }
            // For a c_2 scheduler the request is added to e, tagged 1 for vertical lists and 0
            // otherwise, and the scheduler posts itself only while f is false; setting f first
            // means a burst of calls posts once and later calls only append. Other schedulers
            // receive the request through a.
            if (isPrioritized) {
                if (isVertical) {
                    val state2 = scheduler as c_2
                    state2.e.add(b1_2(1, result))
                    if (!state2.f) {
                        state2.f = true
                        state2.a.post(state2)
                    }
                } else {
                    val state2 = scheduler as c_2
                    state2.e.add(b1_2(0, result))
                    if (!state2.f) {
                        state2.f = true
                        state2.a.post(state2)
                    }
                }
            } else {
                scheduler.a(result)
            }
            // Records the requested index as a trace counter so prefetch scheduling shows up in
            // system traces.
            Trace.setCounter("compose:lazy:schedule_prefetch:index", index.toLong())
            return result
        }
    }

    /**
     * Forwards the close to the menu host; the closing flag is ignored.
     */
    override fun closeMenu(menu: MenuModel?, closing: Boolean) {
        (target as MenuHostDelegate).closeActionMenu(menu)
    }

    /**
     * Start edge including decoration and margin: left 50, left decor inset 4 and left margin 8
     * give 38.
     */
    override fun getViewStart(view: View): Int {
        val view2 = view.layoutParams as RecyclerLayoutParams
        return view.left - (view.layoutParams as RecyclerLayoutParams).decorInsets.left - view2.leftMargin
    }

    override fun getStartPosition(): Int {
        return (target as LayoutController).getPaddingLeft()
    }

    /**
     * Returns the x coordinate where content must end, not a width: a layout 1080 wide with right
     * padding 16 gives 1064.
     */
    override fun getAvailableSpace(): Int {
        val layoutManager = target as LayoutController
        return layoutManager.layoutWidth - layoutManager.getPaddingRight()
    }

    /**
     * Stores the completer on the future chain so the chain can later resolve the adapter's
     * future; the condition passed to e_2.M requires that no completer is stored yet. The returned
     * string becomes the future's debug tag.
     */
    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any? {
        val futureChain = target as FutureChainImpl
        e_2.M("The result can only set once!", futureChain.completer == null)
        futureChain.completer = completer
        return "FutureChain[$futureChain]"
    }

    /**
     * Each parsed header becomes a -H option, a non-empty body is passed with --data, and the
     * formatted URL comes last.
     */
    override fun toCurlCommand(context: Context): CurlBuilder {
        var flag: Boolean
        val curlBuilder = CurlBuilder()
        val httpTransaction = target as HttpTransaction
        curlBuilder.writeUtf8("${httpTransaction.method}curl -X ")
        @Suppress("UNCHECKED_CAST")
        val entries = httpTransaction.parsedRequestHeaders as Iterable<HeaderEntry>?
        flag = false
        if (entries != null) {
            flag = false
            for (header in entries) {
                val name = header.name
                val value = header.value
                if ("Accept-Encoding".equals(name, ignoreCase = true) && "gzip".equals(value, ignoreCase = true)) {
                    flag = true
                }
                curlBuilder.writeUtf8(" -H \"${header.name}: $value\"")
            }
        }
        val requestBody = httpTransaction.requestBody
        if (requestBody != null && requestBody.isNotEmpty()) {
            // Inside $'…' quoting the shell turns \n back into a newline, so a body of "a",
            // newline, "b" is emitted on one line as $'a\nb'.
            curlBuilder.writeUtf8(" --data $'${requestBody.replaceText("\n", "\\n")}'")
        }
        val compressed = if (flag) " --compressed " else " "
        curlBuilder.writeUtf8("${httpTransaction.getFormattedUrl(false)}$compressed")
        return curlBuilder
    }

    /**
     * Notifies the window callback, if one is set, that the menu opened; it returns true even when
     * there is no callback.
     */
    override fun openMenu(menu: MenuModel?): Boolean {
        val menuPresenter = target as MenuHostDelegate
        val callback = menuPresenter.window.getCallback()
        callback?.onMenuOpened(108, menu)
        return true
    }

    override fun getChildAt(index: Int): View {
        return (target as LayoutController).getChildAt(index)
    }

    /**
     * End edge including decoration and margin: right 300, right decor inset 4 and right margin 8
     * give 312.
     */
    override fun getViewEnd(view: View): Int {
        val view2 = view.layoutParams as RecyclerLayoutParams
        return view.right + (view.layoutParams as RecyclerLayoutParams).decorInsets.right + view2.rightMargin
    }

    /**
     * Corrects received in place. It computes syndromes and stops when all are zero, finds the
     * error locator and evaluator with the extended Euclidean algorithm, locates errors by root
     * search and XORs in magnitudes from Forney's formula. twoS is the number of error-correction
     * codewords, and at most twoS/2 errors are correctable. Failures before the final loop leave
     * received untouched.
     */
    @Throws(ReedSolomonException::class)
    fun correctErrors(received: IntArray, twoS: Int) {
        var received2 = received
        val field = target as GaloisField
        if (received.isEmpty()) {
            throw IllegalArgumentException()
        }
        // This is the length of the whole received word; coefficients are ordered highest degree
        // first.
        val numECCodewords = received.size
        // Strips leading zero coefficients
        if (numECCodewords > 1 && received[0] == 0) {
            var firstNonZero = 1
            while (firstNonZero < numECCodewords && received[firstNonZero] == 0) {
                firstNonZero++
            }
            if (firstNonZero == numECCodewords) {
                received2 = intArrayOf(0)
            } else {
                received2 = IntArray(numECCodewords - firstNonZero)
                System.arraycopy(received, firstNonZero, received2, 0, received2.size)
            }
        }
        // Syndromes
        val syndromeCoefficients = IntArray(twoS)
        var noError = true
        var i = 0
        // Each syndrome is received2 evaluated by Horner's rule at the expTable entry
        // generatorBase+i; point 1 reduces to the XOR of all coefficients and point 0 to the
        // constant term. Results are stored reversed, so with twoS 4 the value for i 0 lands at
        // index 3.
        while (i < twoS) {
            val point = field.expTable[field.generatorBase + i]
            var eval = 0
            if (point != 0) {
                if (point != 1) {
                    eval = received2[0]
                    for (j in 1 until received2.size) {
                        eval = field.multiply(point, eval) xor received2[j]
                    }
                } else {
                    for (coefficient in received2) {
                        eval = eval xor coefficient
                    }
                }
            } else {
                eval = received2[received2.size - 1]
            }
            syndromeCoefficients[twoS - 1 - i] = eval
            if (eval != 0) {
                noError = false
            }
            i += 1
        }
        // All-zero syndromes mean no detectable error, so the word is left as is.
        if (!noError) {
            var dividend = GenericPoly(field, syndromeCoefficients)
            val zero = field.zero
            if (twoS < 0) {
                throw IllegalArgumentException()
            }
            // Builds x^twoS: twoS+1 coefficients with only the leading one set.
            val monomialCoefficients = IntArray(twoS + 1)
            monomialCoefficients[0] = 1
            var divisor = GenericPoly(field, monomialCoefficients)
            // The syndrome polynomial has at most twoS coefficients, so x^twoS always has the
            // higher degree, and after this swap the dividend is x^twoS and the divisor is the
            // syndrome polynomial.
            if (divisor.degree() >= dividend.degree()) {
                val swap = divisor
                divisor = dividend
                dividend = swap
            }
            // t and tLast carry the Bézout coefficient of the syndrome polynomial across remainder
            // steps, starting at 1 and 0.
            var t = field.one
            var tLast = zero
            // Extended Euclidean algorithm
            while (divisor.degree() >= twoS / 2) {
                if (divisor.isZero()) {
                    throw ReedSolomonException("r_{i-1} was zero")
                }
                val denominatorLeadingTerm = field.inverse(divisor.coefficientAt(divisor.degree()))
                var quotient = zero
                // Each pass cancels the dividend's leading term by adding scale times x^degreeDiff
                // times the divisor; in characteristic 2, adding and subtracting are the same XOR.
                while (dividend.degree() >= divisor.degree() && !dividend.isZero()) {
                    val degreeDiff = dividend.degree() - divisor.degree()
                    val scale = field.multiply(dividend.coefficientAt(dividend.degree()), denominatorLeadingTerm)
                    if (degreeDiff < 0) {
                        throw IllegalArgumentException()
                    }
                    val monomial = if (scale == 0) {
                        zero
                    } else {
                        val coefficients = IntArray(degreeDiff + 1)
                        coefficients[0] = scale
                        GenericPoly(field, coefficients)
                    }
                    quotient = quotient.add(monomial)
                    val divisorCoefficients = divisor.secondary as IntArray
                    val divisorField = divisor.primary as GaloisField
                    if (degreeDiff < 0) {
                        throw IllegalArgumentException()
                    }
                    // Right-padding the divisor's coefficients with degreeDiff zeros multiplies it
                    // by x^degreeDiff, because coefficients run highest degree first.
                    val shifted = if (scale == 0) {
                        divisorField.zero
                    } else {
                        val size = divisorCoefficients.size
                        val product = IntArray(degreeDiff + size)
                        for (k in 0 until size) {
                            product[k] = divisorField.multiply(divisorCoefficients[k], scale)
                        }
                        GenericPoly(divisorField, product)
                    }
                    dividend = dividend.add(shifted)
                }
                val quotientField = quotient.primary as GaloisField
                if (quotientField != (t.primary as GaloisField)) {
                    throw IllegalArgumentException("GenericGFPolys do not have same GenericGF field")
                }
                // Schoolbook product of quotient and t, accumulated with XOR; nextT is that
                // product plus tLast.
                val product = if (!quotient.isZero() && !t.isZero()) {
                    val left = quotient.secondary as IntArray
                    val leftLength = left.size
                    val right = t.secondary as IntArray
                    val rightLength = right.size
                    val coefficients = IntArray(leftLength + rightLength - 1)
                    for (k in 0 until leftLength) {
                        val leftCoefficient = left[k]
                        for (m in 0 until rightLength) {
                            coefficients[k + m] = coefficients[k + m] xor quotientField.multiply(leftCoefficient, right[m])
                        }
                    }
                    GenericPoly(quotientField, coefficients)
                } else {
                    quotientField.zero
                }
                val nextT = product.add(tLast)
                // Each step must leave a remainder of lower degree than the divisor; otherwise the
                // loop could repeat without progress.
                if (dividend.degree() >= divisor.degree()) {
                    throw IllegalStateException("Division algorithm failed to reduce polynomial?")
                }
                val swap = dividend
                dividend = divisor
                divisor = swap
                tLast = t
                t = nextT
            }
            // sigma is normalized so that its constant term is 1; a zero constant term cannot be
            // normalized and is reported as a decoding failure.
            val sigmaTildeAtZero = t.coefficientAt(0)
            if (sigmaTildeAtZero == 0) {
                throw ReedSolomonException("sigmaTilde(0) was zero")
            }
            val inverse = field.inverse(sigmaTildeAtZero)
            val sigma = t.scale(inverse)
            val omega = divisor.scale(inverse)
            // Error locations are the inverses of the roots of sigma
            val numErrors = sigma.degree()
            val errorLocations: IntArray
            // A degree-1 locator 1 + a·x has its root at the inverse of a, so its error location
            // is a itself and no search is needed.
            if (numErrors == 1) {
                errorLocations = intArrayOf(sigma.coefficientAt(1))
            } else {
                // Every nonzero field element is tried as a root; if fewer than numErrors distinct
                // roots are found, decoding fails.
                errorLocations = IntArray(numErrors)
                var e = 0
                var candidate = 1
                while (candidate < field.size && e < numErrors) {
                    if (sigma.evaluateAt(candidate) == 0) {
                        errorLocations[e] = field.inverse(candidate)
                        e++
                    }
                    candidate++
                }
                if (e != numErrors) {
                    throw ReedSolomonException("Error locator degree does not match number of roots")
                }
            }
            // Forney's formula
            val errorCount = errorLocations.size
            val errorMagnitudes = IntArray(errorCount)
            // Each magnitude is omega at the inverse of Xk, divided by the product over j≠k of (1
            // + Xj times the inverse of Xk); with a nonzero generatorBase it is also multiplied by
            // the inverse of Xk.
            for (k in 0 until errorCount) {
                val xiInverse = field.inverse(errorLocations[k])
                var denominator = 1
                for (j in 0 until errorCount) {
                    if (k != j) {
                        val term = field.multiply(errorLocations[j], xiInverse)
                        // Adds 1 in a characteristic-2 field by flipping the low bit: 6 becomes 7
                        // and 7 becomes 6.
                        val termPlusOne = if ((term and 1) == 0) term or 1 else term and 1.inv()
                        denominator = field.multiply(denominator, termPlusOne)
                    }
                }
                val magnitude = field.multiply(omega.evaluateAt(xiInverse), field.inverse(denominator))
                errorMagnitudes[k] = magnitude
                if (field.generatorBase != 0) {
                    errorMagnitudes[k] = field.multiply(magnitude, xiInverse)
                }
            }
            // Positions count back from the last index by the location's logarithm: with
            // received.size 10 and a location whose log is 3, index 6 is corrected; a negative
            // position means the location lies outside the word.
            for (k in errorLocations.indices) {
                val lastPosition = received.size - 1
                val location = errorLocations[k]
                if (location == 0) {
                    throw IllegalArgumentException()
                }
                val position = lastPosition - field.logTable[location]
                if (position < 0) {
                    throw ReedSolomonException("Bad error location")
                }
                received[position] = received[position] xor errorMagnitudes[k]
            }
        }
    }

    /**
     * Forwards to the image plane held in target.
     */
    fun getBuffer2(): ByteBuffer {
        return (target as Image.Plane).buffer
    }

    fun getPixelStride2(): Int {
        return (target as Image.Plane).pixelStride
    }

    fun getRowStride2(): Int {
        return (target as Image.Plane).rowStride
    }

    /**
     * Width 200 and height 100 give (200 shl 32) or 100; masking the height keeps a negative value
     * from filling the high half with sign bits.
     */
    fun getSize(): Long {
        val magnifier = target as Magnifier
        // Width in the high 32 bits, height in the low 32 bits
        return (magnifier.width.toLong() shl 32) or (magnifier.height.toLong() and 0xffffffffL)
    }

    fun hasNoTarget(): Boolean {
        return target == null
    }

    /**
     * A failed future closes the target; success needs no action.
     */
    override fun onFailure(throwable: Throwable) {
        (target as n0_2).close()
    }

    override fun onSuccess(result: Void?) {}

    fun onStopFragment() {
        val handler = target as f0_2
        handler.k.S()
    }

    /**
     * Queues a crash report task and blocks the calling thread until it finishes; holding the
     * reporter's monitor makes concurrent uncaught exceptions go through one at a time.
     */
    fun handleUncaughtException(actionHolder: ActionHolder, thread: Thread, e: Throwable) {
        val crashReporter = target as CrashReporter
        synchronized(crashReporter) {
            val str = "Handling uncaught exception \"$e\" from thread ${thread.name}"
            // Logged only when the tag is enabled at debug level.
            if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                Log.d("FirebaseCrashlytics", str, null)
            }
            val currentTimeMillis = System.currentTimeMillis()
            val taskQueue = crashReporter.workers.commonWorker
            val reportTask = ReportTask(crashReporter, currentTimeMillis, e, thread, actionHolder)
            // Chaining onto the tail under the queue lock makes tasks run in submission order and
            // gives the next submitter the new tail.
            val task = synchronized(taskQueue.lock) {
                val next = taskQueue.tail.chain(taskQueue.executor, b0_2(reportTask, 19))
                taskQueue.tail = next
                next
            }
            // Waiting failures are only logged and never rethrown, so nothing propagates out of
            // crash handling.
            try {
                ReportWaiter.awaitResult(task)
            } catch (timeout: TimeoutException) {
                Log.e("FirebaseCrashlytics", "Cannot send reports. Timed out while fetching settings.", null)
            } catch (failure: Exception) {
                Log.e("FirebaseCrashlytics", "Error handling uncaught exception", failure)
            }
        }
    }

    /**
     * Animates a move when pre- and post-layout positions differ. Otherwise, including when
     * aHolder is null, it sets the view's alpha to 0 and queues the holder as a pending addition.
     * aView2 is read only when aHolder is non-null.
     */
    fun animateChange(aView: ItemViewHolder, aHolder: ItemInfo?, aView2: ItemInfo?) {
        val recyclerView = target as RecyclerView
        aView.setIsRecyclable(false)
        val itemAnimator = recyclerView.K0 as PendingItemAnimator
        val animator: Boolean = if (aHolder != null && (aHolder.left != aView2!!.left || aHolder.top != aView2.top)) {
            itemAnimator.animateMove(aView, aHolder.left, aHolder.top, aView2.left, aView2.top)
        } else {
            itemAnimator.resetAnimation(aView)
            aView.itemView.setAlpha(0.0f)
            itemAnimator.pendingAdditions.add(aView)
            true
        }
        if (animator) {
            recyclerView.T()
        }
    }

    /**
     * The destination comes from aView2 or, when that is null, from the view's current bounds. A
     * holder that is not removed and whose position changed is laid out at the destination with
     * its size kept, then animated from the old position; otherwise it is queued as a pending
     * removal. Example: pre (0, 100) and post (0, 40) move the view up by 60.
     */
    fun animateMove(aView: ItemViewHolder, aHolder: ItemInfo, aView2: ItemInfo?) {
        val recyclerView = target as RecyclerView
        recyclerView.e.j(aView)
        recyclerView.f(aView)
        aView.setIsRecyclable(false)
        val itemAnimator = recyclerView.K0 as PendingItemAnimator
        val i = aHolder.left
        val j = aHolder.top
        val currentView = aView.itemView
        val k = aView2?.left ?: currentView.left
        val k2 = aView2?.top ?: currentView.top
        val animator2 = if (!aView.isRemoved() && (i != k || j != k2)) {
            currentView.layout(k, k2, currentView.width + k, currentView.height + k2)
            itemAnimator.animateMove(aView, i, j, k, k2)
        } else {
            itemAnimator.resetAnimation(aView)
            itemAnimator.pendingRemovals.add(aView)
            true
        }
        if (animator2) {
            recyclerView.T()
        }
    }

    /**
     * Copies scalars, strings and object arrays as they are, and boxes primitive arrays, so
     * intArrayOf(1, 2) becomes arrayOf(1, 2); nulls are stored as null. Types are matched by exact
     * class, so any other type throws, and entries copied before it stay written.
     */
    fun boxPrimitiveArrays(map: HashMap<String, Any?>) {
        for ((key, value) in map) {
            @Suppress("UNCHECKED_CAST")
            val targetMap = target as HashMap<String, Any?>
            if (value == null) {
                targetMap[key] = null
                continue
            }
            when (value.javaClass) {
                Boolean::class.javaObjectType, Byte::class.javaObjectType, Int::class.javaObjectType,
                Long::class.javaObjectType, Float::class.javaObjectType, Double::class.javaObjectType,
                String::class.java, Array<Boolean>::class.java, Array<Byte>::class.java,
                Array<Int>::class.java, Array<Long>::class.java, Array<Float>::class.java,
                Array<Double>::class.java, Array<String>::class.java -> targetMap[key] = value
                BooleanArray::class.java -> {
                    val array = value as BooleanArray
                    val boxed = Array<Boolean>(array.size) { array[it] }
                    targetMap[key] = boxed
                }
                ByteArray::class.java -> {
                    val array = value as ByteArray
                    val boxed = Array<Byte>(array.size) { array[it] }
                    targetMap[key] = boxed
                }
                IntArray::class.java -> {
                    val array = value as IntArray
                    val boxed = Array<Int>(array.size) { array[it] }
                    targetMap[key] = boxed
                }
                LongArray::class.java -> {
                    val array = value as LongArray
                    val boxed = Array<Long>(array.size) { array[it] }
                    targetMap[key] = boxed
                }
                FloatArray::class.java -> {
                    val array = value as FloatArray
                    val boxed = Array<Float>(array.size) { array[it] }
                    targetMap[key] = boxed
                }
                DoubleArray::class.java -> {
                    val array = value as DoubleArray
                    val boxed = Array<Double>(array.size) { array[it] }
                    targetMap[key] = boxed
                }
                else -> throw IllegalArgumentException("Key $key has invalid type ${value.javaClass}")
            }
        }
    }

    /**
     * kind 5 leaves target null, 14 creates an empty HashMap, 15 a Handler on the main looper
     * whose messages are asynchronous, and any other value an ItemQueue backed by 16 null slots.
     */
    constructor(kind: Int) : this(null) {
        target = when (kind) {
            5 -> null
            14 -> HashMap<Any?, Any?>()
            15 -> Handler.createAsync(Looper.getMainLooper())
            else -> ItemQueue(arrayOfNulls<androidx.compose.foundation.lazy.layout.k>(16))
        }
    }

    constructor() : this(null)
}

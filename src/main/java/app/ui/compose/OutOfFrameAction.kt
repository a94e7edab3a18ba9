/*
 * Dispatches on an integer kind to run one of many small, unrelated actions against a single
 * untyped target. Each branch casts target to the type it expects. It then returns a looked-up
 * value (a system service, a ViewModelStore, a flag, a certificate list), or marks layout state
 * and returns Unit, or, for kind 28, runs a full bitmap decode. Nothing is kept between calls
 * beyond the two constructor fields, so each invoke works only on target. Kinds above 28 reach the
 * last branch, which returns target cast to PushConfirmationDialogFragment.
 */
package app.ui.compose

import app.ui.actions.StartFragmentProvider
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.view.inputmethod.BaseInputConnection
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.ViewModelStoreOwner
import breakpoints.FlowItem
import breakpoints.FlowItemSelector
import breakpoints.FlowStateSource
import breakpoints.FlowTransform
import bridge.BridgeHandler
import buffering.SourceFactory
import buffers.InputStreamSource
import buffers.PeekingSource
import app.colorpicker.TestMeOwnerLambda
import com.talsarex.push.ui.pushconfirm.PushConfirmationDialogFragment
import app.compat2.PlatformCompat
import density.ConfigSource
import drawing.DrawingSource
import exif.ExifReader
import flags.ComposeFlag
import flags.ComposeSource
import seldaro.FragmentProvider
import gestures.GestureState
import graph.GraphNode
import graph.GraphProcessor
import holders.ArrayHolder
import app.image.ImageUtils
import imagecache.DrawableResult
import imagecache.ImageDecodeTask
import imagecache.ImageMeta
import imagecache.LimitedInputStream
import imagecache.PaintHolder
import imagecache.SizedKey
import imagecache.SupportedMimeTypes
import imaging.ImageSettings
import app.inspector.ViewModelOwner
import app.inspector.ViewModelStoreSource
import keyboard.KeyboardRequest
import kotlinx.coroutines.cancel
import layout.SlotOwner
import layout.SlotState
import loader.ModelHolder
import modifiers.Semantics
import network.CertHolder
import nodes.NodeLayout
import nodes.NodeOwner
import nodes.RootNode
import popup.PopupState
import sheets.SheetController
import sizing.ScaleType
import state.StateSource
import states.CameraStates
import streams.ValueStream
import transport.CertCallback
import app.util.FieldKeys
import vectors.ActionBuffer
import vectors.NodeStore
import ui.throwable.OwnerHolder
import java.io.File
import java.security.cert.X509Certificate
import kotlin.jvm.internal.Ref
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * kind is fixed at construction, so one instance always runs the same branch. A target whose type
 * doesn't fit that branch's cast fails with ClassCastException on invoke.
 */
class OutOfFrameAction(
    val target: Any,
    val kind: Int,
) : () -> Any? {
    override fun invoke(): Any? {
        val instance = target
        when (kind) {
            0 -> return (instance as ConfigSource).resolve(125)
            1 -> return (instance as FragmentProvider)() as ViewModelStoreOwner
            2 -> {
                // The safe cast and safe calls make this return null when target is not a
                // FlowStateSource or has no sizeState.
                return ((instance as StateSource) as? FlowStateSource)?.sizeState?.value as Int?
            }
            3 -> {
                // "input_method" is the Context.INPUT_METHOD_SERVICE key, which is why the result
                // can be cast to InputMethodManager.
                return ((instance as FieldKeys).view as View).context.getSystemService("input_method") as InputMethodManager
            }
            4 -> {
                val view = (instance as KeyboardRequest).view
                // false is the fullEditor argument, so the connection is built in the
                // non-full-editor mode of BaseInputConnection.
                return BaseInputConnection(view, false)
            }
            5 -> return (instance as StartFragmentProvider)() as ViewModelStoreOwner
            6 -> {
                val file = (instance as DispatchingLambda)() as File
                val name = file.name
                // With the "" default, a name with no dot fails as well: "app.preferences_pb"
                // passes, while "app" and "app.pb" throw.
                if (name.substringAfterLast('.', "") != "preferences_pb") {
                    throw IllegalStateException("File extension for file: $file does not match required extension for Preferences file: preferences_pb".toString())
                }
                // The absolute form is passed on, so a relative path is first resolved against the
                // working directory.
                return PlatformCompat.sourceFromFile(file.absoluteFile)
            }
            7 -> return (instance as TestMeOwnerLambda)() as ViewModelStoreOwner
            8 -> {
                return (instance as OwnerHolder).owner.viewModelStore
            }
            9 -> return (instance as ComposeFlag).value
            10 -> return (instance as ComposeSource).current()
            11 -> {
                val store = (instance as ViewModelOwner).owner.viewModelStore
                return store
            }
            12 -> return (instance as ViewModelStoreSource).storeOwner().viewModelStore
            13 -> {
                val session = (instance as CertHolder).session!!
                val certificates = session.certificates()
                // session!! throws NullPointerException when there is no session. Each certificate
                // must be an X509Certificate, or the map throws ClassCastException.
                return certificates.map { it as X509Certificate }
            }
            // Only the size of the ValueStream array is used: three streams yield an array of
            // three nulls.
            14 -> return arrayOfNulls<ArrayHolder>((instance as Array<ValueStream>).size)
            15 -> {
                val selector = instance as FlowItemSelector
                val entries = (selector.source.options().entries as Iterable<*>).asSequence()
                val transform = FlowTransform.MAPPER
                var match: Any? = null
                // Every entry is checked and match is overwritten on each hit, so the last
                // qualifying entry in options order wins, not the first. Example: minSizes 0, 600
                // and 840 with measure returning 700 leave the 600 entry. If none qualify, the
                // result is null.
                for (entry in entries) {
                    val mapped = transform.invoke(entry)
                    val item = mapped as FlowItem
                    if (item.spec.minSize <= (selector.measure.invoke(selector, item) as Number).toInt()) {
                        match = mapped
                    }
                }
                return match as FlowItem?
            }
            16 -> {
                val slot = instance as SlotState
                // Only an inactive slot calls l on its composition, and a null composition skips
                // the call. An active slot returns Unit untouched.
                if (slot.active.value as Boolean == false) {
                    val composition = slot.composition
                    composition?.l()
                }
                return Unit
            }
            17 -> {
                val manager = (instance as SlotOwner).manager()
                val root = manager.root
                val childCount = ((root.children() as NodeStore).vector as ActionBuffer).size
                // Stale-marking and relayout run only when the manager's stored childCount differs
                // from the root's current child count. Equal counts return Unit with nothing
                // changed.
                if (manager.childCount != childCount) {
                    val slots = manager.slots
                    val values = slots.values
                    // Walks the metadata groups of the map and marks every occupied slot as stale.
                    val metadata = slots.metadata
                    // lastGroup is the index of the final group scanned. Metadata shorter than two
                    // words makes it negative and skips the scan.
                    val lastGroup = metadata.size - 2
                    if (lastGroup >= 0) {
                        var group = 0
                        while (true) {
                            var word = metadata[group]
                            // A group that fails this whole-word bit test is skipped without
                            // visiting any of its slots.
                            if (word.inv() shl 7 and word and -9187201950435737472L != -9187201950435737472L) {
                                // Worked: for a group before lastGroup the difference is negative,
                                // its inverse has bit 31 clear, and slotCount is 8. For group ==
                                // lastGroup the inverse of 0 is -1, ushr 31 gives 1, and slotCount
                                // is 7.
                                val slotCount = 8 - ((group - lastGroup).inv() ushr 31)
                                for (slotIndex in 0 until slotCount) {
                                    // Each slot reads the low byte of word, and only a byte below
                                    // 128 marks the value at index group*8+slotIndex. For example,
                                    // group 2 slot 3 is values[19].
                                    if ((0xffL and word).compareTo(128L) < 0) {
                                        (values[(group shl 3) + slotIndex] as SlotState).stale = true
                                    }
                                    // Shifting right by 8 moves the next slot's byte into the low
                                    // position.
                                    word = word shr 8
                                }
                                // slotCount is below 8 only on lastGroup, so this ends the scan
                                // there.
                                if (slotCount != 8) break
                            }
                            if (group == lastGroup) break
                            group++
                        }
                    }
                    // A root with a lookahead root gets a lookahead invalidation and any other
                    // root a normal one. Each is requested only when no layout is already pending
                    // on root.
                    if (root.lookaheadRoot != null) {
                        if (!root.layoutState.pending) {
                            NodeLayout.invalidateLookahead(root, false, 7)
                        }
                    } else if (!root.hasPendingLayout()) {
                        NodeLayout.invalidate(root, false, 7)
                    }
                }
                return Unit
            }
            18 -> {
                val processor = instance as GraphProcessor
                val ownerKeys = processor.ownerKeys
                val owners = processor.owners
                val nodeKeys = processor.nodeKeys
                // scheduled is cleared before any collecting. nodes and nodeKeys are read as
                // parallel lists sharing index i, and so are owners and ownerKeys.
                processor.scheduled = false
                // An owner collected several times lands once in this HashSet, so each distinct
                // owner gets refresh called once at the end.
                val set = HashSet<NodeOwner>()
                val nodes = processor.nodes
                val nodeContent = nodes.content
                val nodeCount = nodes.size
                for (i in 0 until nodeCount) {
                    val node = nodeContent[i] as NodeLayout
                    val key = nodeKeys.content[i] as GraphNode
                    val head = node.chain.head as Semantics
                    // Detached heads are skipped, but the clear calls below still drop their
                    // entries, so they are not visited on a later run.
                    if (head.isAttached) {
                        GraphProcessor.collect(head, key, set)
                    }
                }
                nodes.clear()
                nodeKeys.clear()
                val ownerContent = owners.content
                val ownerCount = owners.size
                for (i in 0 until ownerCount) {
                    val owner = ownerContent[i] as NodeOwner
                    val key = ownerKeys.content[i] as GraphNode
                    if (owner.isAttached) {
                        GraphProcessor.collect(owner, key, set)
                    }
                }
                owners.clear()
                ownerKeys.clear()
                for (owner in set) {
                    owner.refresh()
                }
                return Unit
            }
            19 -> {
                val layoutState = (instance as NodeLayout).layoutState
                // The measure pass is always flagged; the lookahead pass is flagged only when it
                // exists.
                layoutState.measurePass.invalidated = true
                val lookaheadPass = layoutState.lookaheadPass
                lookaheadPass?.invalidated = true
                return Unit
            }
            20 -> {
                val block = instance as (Any?) -> Any?
                val layer = RootNode.sharedLayer
                // block runs on the shared layer first, so the outline below is rebuilt from
                // whatever shape, size, layoutDirection and density it leaves.
                block.invoke(layer)
                layer.outline = layer.shape.createOutline(layer.size, layer.layoutDirection, layer.density)
                return Unit
            }
            21 -> {
                (instance as GestureState).scope.cancel(null)
                return Unit
            }
            22 -> return Unit
            // The lambda is read from the ObjectRef's element at call time, so whatever it holds
            // when invoke runs is what executes.
            23 -> {
                ((instance as Ref.ObjectRef<*>).element as () -> Any?)()
                return Unit
            }
            24 -> {
                val popup = instance as PopupState
                val coordinates = PopupState.parentCoordinates(popup)
                // True only when parent coordinates exist and are attached and the popup content
                // size is known; any missing piece gives false.
                return ((if (coordinates != null && coordinates.isAttached()) coordinates else null) != null && popup.getPopupContentSize_bOM6tXw() != null)
            }
            25 -> {
                return BridgeHandler(instance as DrawingSource)
            }
            26 -> return (instance as ModelHolder).settings.value as ImageSettings
            27 -> {
                (instance as SheetController).close()
                return Unit
            }
            28 -> {
                // Decodes in two passes. A bounds-only pass learns size, MIME type and config. A
                // full decode then uses the sample size, config and density chosen from those
                // results, applies any EXIF flip or rotation, and wraps the bitmap in a
                // BitmapDrawable.
                val task = instance as ImageDecodeTask
                val options = BitmapFactory.Options()
                val settings = task.decodeSettings
                val source = task.source
                val data = source.data()
                // safeSource.exception is checked after each read step and rethrown, so a failure
                // stored by the wrapper is thrown at those points.
                val safeSource = CertCallback(data)
                val buffered = SourceFactory.buffer(safeSource)
                // With inJustDecodeBounds set, BitmapFactory fills outWidth, outHeight,
                // outMimeType and outConfig without allocating pixels. This pass reads through a
                // PeekingSource over buffered, and buffered itself is decoded again later.
                options.inJustDecodeBounds = true
                val peeked = SourceFactory.buffer(PeekingSource(buffered))
                BitmapFactory.decodeStream(InputStreamSource(peeked, 1), null, options)
                safeSource.exception?.let { throw it }
                options.inJustDecodeBounds = false
                val paint = PaintHolder.paint
                val outMimeType = options.outMimeType
                val mimeTypes = SupportedMimeTypes.types
                // Policy 0 skips EXIF, 1 reads it only for a MIME type in
                // SupportedMimeTypes.types, 2 always reads it, and any other value throws.
                val policy = CameraStates.ordinal(2)
                val meta: ImageMeta = run {
                    if (policy == 0) return@run ImageMeta.NONE
                    if (policy == 1) {
                        if (outMimeType == null || outMimeType !in SupportedMimeTypes.types) {
                            return@run ImageMeta.NONE
                        }
                    } else if (policy != 2) {
                        throw NoWhenBranchMatchedException()
                    }
                    val exifEnabled = ExifReader.enabled
                    val exifSource = SourceFactory.buffer(PeekingSource(buffered))
                    val stream = InputStreamSource(exifSource, 1)
                    val limited = LimitedInputStream(stream)
                    val exif = ExifReader(limited)
                    val orientation = exif.intAttribute(1, "Orientation")
                    // EXIF orientations 2, 4, 5 and 7 are the mirrored ones. The when below maps 3
                    // and 4 to 180, 5 and 8 to 270, and 6 and 7 to 90, so orientation 7 gives a
                    // flip plus 90 degrees.
                    val isFlipped = orientation == 2 || orientation == 7 || orientation == 4 || orientation == 5
                    val degrees = when (exif.intAttribute(1, "Orientation")) {
                        3, 4 -> 180
                        5, 8 -> 270
                        6, 7 -> 90
                        else -> 0
                    }
                    ImageMeta(degrees, isFlipped)
                }
                val rotation = meta.sizeBytes
                val flipped = meta.compressed
                safeSource.exception?.let { throw it }
                options.inMutable = false
                val colorSpace = settings.colorSpace
                val context = settings.context
                val size = settings.size
                if (colorSpace != null) {
                    options.inPreferredColorSpace = colorSpace
                }
                options.inPremultiplied = settings.premultiplied
                var config = settings.config
                // Flipping or rotating draws the bitmap through a software Canvas, so a null or
                // HARDWARE config becomes ARGB_8888.
                if ((flipped || rotation > 0) && (config == null || config == Bitmap.Config.HARDWARE)) {
                    config = Bitmap.Config.ARGB_8888
                }
                // JPEG carries no alpha, so when allowed an ARGB_8888 JPEG is decoded as RGB_565.
                if (settings.allowRgb565 && config == Bitmap.Config.ARGB_8888 && options.outMimeType == "image/jpeg") {
                    config = Bitmap.Config.RGB_565
                }
                val outConfig = options.outConfig
                val wideConfig = Bitmap.Config.RGBA_F16
                // A source whose native config is RGBA_F16 keeps it, unless HARDWARE was asked
                // for.
                options.inPreferredConfig = if (outConfig == wideConfig && config != Bitmap.Config.HARDWARE) wideConfig else config
                val metadata = source.metadata()
                // Original size with a SizedKey skips sampling and lets BitmapFactory scale from
                // the key's density to the screen density.
                if (metadata is SizedKey && size == ScaleType.ORIGINAL) {
                    options.inSampleSize = 1
                    options.inScaled = true
                    options.inDensity = metadata.density
                    options.inTargetDensity = context.resources.displayMetrics.densityDpi
                } else {
                    val outWidth = options.outWidth
                    // A non-positive width or height from the bounds pass means a full-size decode
                    // with no scaling.
                    if (outWidth > 0) {
                        val outHeight = options.outHeight
                        if (outHeight > 0) {
                            // For 90 and 270 the sides swap because the bitmap is rotated after
                            // decoding: a 4000x3000 source at 90 is treated as 3000x4000.
                            val srcWidth = if (rotation == 90 || rotation == 270) outHeight else outWidth
                            val srcHeight = if (rotation == 90 || rotation == 270) outWidth else outHeight
                            val scale = settings.scale
                            val original = ScaleType.ORIGINAL
                            val dstWidth = if (size == original) srcWidth else ImageUtils.resolveSize(size.width, scale)
                            val dstHeight = if (size == original) srcHeight else ImageUtils.resolveSize(size.height, scale)
                            // highestOneBit of the integer ratio gives a power-of-two sample.
                            // Example: 4000x3000 to 1000x1000 gives ratios 4 and 3, hence factors
                            // 4 and 2; mode 0 takes 2, mode 1 takes 4. A target larger than the
                            // source gives 0, which is clamped to 1 below.
                            val widthFactor = Integer.highestOneBit(srcWidth / dstWidth)
                            val heightFactor = Integer.highestOneBit(srcHeight / dstHeight)
                            val sampleMode = CameraStates.ordinal(scale)
                            var sampleSize = if (sampleMode != 0) {
                                if (sampleMode != 1) throw NoWhenBranchMatchedException()
                                max(widthFactor, heightFactor)
                            } else {
                                min(widthFactor, heightFactor)
                            }
                            if (sampleSize < 1) {
                                sampleSize = 1
                            }
                            options.inSampleSize = sampleSize
                            val sample = sampleSize.toDouble()
                            // This is the scale left after sampling: 4000x3000 sampled by 2 is
                            // 2000x1500, so widthScale is 0.5 and heightScale about 0.667. Fit
                            // mode 0 takes 0.667 and mode 1 takes 0.5.
                            val widthScale = dstWidth / (srcWidth / sample)
                            val heightScale = dstHeight / (srcHeight / sample)
                            val fitMode = CameraStates.ordinal(scale)
                            var factor = if (fitMode != 0) {
                                if (fitMode != 1) throw NoWhenBranchMatchedException()
                                min(widthScale, heightScale)
                            } else {
                                max(widthScale, heightScale)
                            }
                            // allowInexactSize rules out upscaling by capping factor at 1.0.
                            if (settings.allowInexactSize && factor > 1.0) {
                                factor = 1.0
                            }
                            val unscaled = factor == 1.0
                            options.inScaled = !unscaled
                            if (!unscaled) {
                                if (factor > 1.0) {
                                    // inTargetDensity/inDensity equals factor, with Int.MAX_VALUE
                                    // as the fixed side. Factor 2.0 gives inDensity about MAX/2
                                    // against MAX, and factor 0.5 gives MAX against about MAX/2.
                                    options.inDensity = (Int.MAX_VALUE / factor).roundToInt()
                                    options.inTargetDensity = Int.MAX_VALUE
                                } else {
                                    options.inDensity = Int.MAX_VALUE
                                    options.inTargetDensity = (Int.MAX_VALUE * factor).roundToInt()
                                }
                            }
                        } else {
                            options.inSampleSize = 1
                            options.inScaled = false
                        }
                    } else {
                        options.inSampleSize = 1
                        options.inScaled = false
                    }
                }
                // use closes buffered once the full decode returns or throws.
                var bitmap: Bitmap? = buffered.use {
                    BitmapFactory.decodeStream(InputStreamSource(buffered, 1), null, options)
                }
                safeSource.exception?.let { throw it }
                if (bitmap == null) {
                    throw IllegalStateException("BitmapFactory returned a null bitmap. Often this means BitmapFactory could not decode the image data read from the input source (e.g. network, disk, or memory) as it's not encoded as a valid image format.")
                }
                // Matching the screen density keeps BitmapDrawable from rescaling the bitmap
                // again.
                bitmap.density = context.resources.displayMetrics.densityDpi
                if (flipped || rotation > 0) {
                    val matrix = Matrix()
                    val centerX = bitmap.width / 2.0f
                    val centerY = bitmap.height / 2.0f
                    // The bitmap is flipped, then rotated about its centre, then shifted so the
                    // mapped bounds start at the origin. Example: 200x100 rotated 90 about
                    // (100,50) maps to x 50..150, y -50..150, so it is translated by (-50, 50)
                    // into a 100x200 bitmap.
                    if (flipped) {
                        matrix.postScale(-1.0f, 1.0f, centerX, centerY)
                    }
                    if (rotation > 0) {
                        matrix.postRotate(rotation.toFloat(), centerX, centerY)
                    }
                    val bitmapWidth = bitmap.width
                    val bitmapHeight = bitmap.height
                    val bounds = RectF(0.0f, 0.0f, bitmapWidth.toFloat(), bitmapHeight.toFloat())
                    matrix.mapRect(bounds)
                    val left = bounds.left
                    if (left != 0.0f || bounds.top != 0.0f) {
                        matrix.postTranslate(-left, -bounds.top)
                    }
                    val rotated: Bitmap
                    // Only 90 and 270 swap the new bitmap's sides; a 180 turn or a flip alone
                    // keeps them.
                    if (rotation != 90 && rotation != 270) {
                        val width = bitmap.width
                        val height = bitmap.height
                        val bitmapConfig = bitmap.config
                        rotated = Bitmap.createBitmap(width, height, bitmapConfig ?: Bitmap.Config.ARGB_8888)
                    } else {
                        val height = bitmap.height
                        val width = bitmap.width
                        val bitmapConfig = bitmap.config
                        rotated = Bitmap.createBitmap(height, width, bitmapConfig ?: Bitmap.Config.ARGB_8888)
                    }
                    Canvas(rotated).drawBitmap(bitmap, matrix, PaintHolder.paint)
                    // The source bitmap is recycled once drawn, and bitmap now refers to the new
                    // one.
                    bitmap.recycle()
                    bitmap = rotated
                }
                val drawable = BitmapDrawable(context.resources, bitmap)
                // The flag is true when the image was downsampled or density-scaled.
                return DrawableResult(drawable, if (options.inSampleSize > 1) true else options.inScaled)
            }
            else -> return instance as PushConfirmationDialogFragment
        }
    }
}

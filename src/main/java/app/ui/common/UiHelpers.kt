/*
 * Gathers unrelated helpers behind one abstract class. The instance side lets a subclass build a
 * client connection and adjust a text field. The companion holds static helpers: animation
 * keyframe parsing, navigation controller setup, serializer lookup, input-method text export,
 * shadow and typeface adjustment, HTTP marker cancellation, a WorkManager trigger limit check, a
 * codec probe, hex output and a text layout cache. Its composables all follow one pattern: open a
 * restart group, merge the caller's change bits with the composer's own checks, then either emit
 * or skip. Each then registers a restart lambda that calls the function again with the original
 * bits. State lives outside the functions, in the composer's remembered slots,
 * HttpMarkerRegistry.markers and LayoutCacheEntry.last.
 */
package app.ui.common

import android.content.Context
import android.content.res.Configuration
import android.content.res.TypedArray
import android.database.Cursor
import android.graphics.Typeface
import android.media.MediaCodecInfo
import android.os.Build
import android.os.Bundle
import android.os.Looper
import android.text.InputFilter
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.method.TransformationMethod
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.ExtractedText
import androidx.compose.foundation.layout.c1_2
import androidx.compose.foundation.layout.f1_2
import androidx.compose.foundation.layout.g1_2
import androidx.compose.foundation.layout.h_2
import androidx.compose.foundation.layout.w_2
import androidx.compose.foundation.layout.x0_2
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.l_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.t2_2
import androidx.compose.ui.draw.ShadowGraphicsLayerElement
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import androidx.media3.exoplayer.mediacodec.MediaCodecUtil
import androidx.work.impl.WorkDatabase
import androidx.work.impl.WorkDatabase_Impl
import animatable.AnimatableFloatValue
import animatable.AnimatableKeyframeValue
import animation.Composition
import animparser.KeyframesParser
import animparser.ValueParsers
import animutil.DisplayScale
import app.ui.actions.SeldaRoStartUiState
import seldaro.FocusEffect
import seldaro.LookPreviewRecomposer
import buttons.AppButtons
import clicks.ClickLambda
import clientconfig.ClientSettings
import codec.CodecInfo
import codec.CodecSelectors
import codec.DecoderLookup
import com.talsarex.base.product.Variant
import com.talsarex.forced_update.domain.ForcedUpdateStatus
import com.pictime.nocibe.R
import composelambda.ComposableContent
import composelambda.ComposableLambdas
import composelambda.InboxRecomposer
import app.concurrent.ClientConnection
import app.concurrent.ConnectionFailedListener
import app.concurrent.StatusListener
import connectionimpl.ListenerAdapter
import contextlambdas.ContextCallback
import core.NavHosts
import app.util.WorkSpec
import core.WorkSpecKey
import coroutines.EmptyContext
import decoration.Decorations
import decorationstyle.TextDecorations
import density.DensityInfo
import density.DensityValue
import density.Direction
import editing.EditingValue
import editorcompat.EditorInfoApi30
import effects.InboxEffect
import effects.LifecycleCollector
import enums.EntryList
import factories.ContextFactory
import flow.ValueFlow
import focus.FocusTarget
import fonts.FontResolver
import fonts.FontSpec
import fonts.Weight
import forcedupdate.BadgeRecomposer
import forcedupdate.ForcedUpdateBody
import functions.Action
import functions.SuspendBlock
import functions.Transformer
import graphics.OutlineShape
import graphics.Palette
import graphics.ShadowColors
import graphics.Shapes
import headers.HeaderConverter
import httpcall.HttpCall
import httpcore.HeaderSet
import httpcore.HttpUrlValue
import image.Images
import inbox.InboxViewModel
import java.io.Serializable
import java.util.Arrays
import java.util.Locale
import keyhash.KeyHashes
import kotlinx.serialization.KSerializer
import lambdas.ListSupplier
import layoutcache.LayoutCacheEntry
import layoutnode.NodeSetters
import lifecyclelocals.LifecycleLocals
import listutil.Lists
import marker.HttpMarker
import marker.MarkerState
import markerfactory.MarkerFactory
import markers.HttpMarkerRegistry
import material.ContentRecomposer
import material.MaterialText
import material.Surfaces
import media.FormatBuilder
import media.FormatSpec
import media.MimeTypeNames
import navigation.NavigationController
import navigation.ScreenNavigator
import navigators.ComposableNavigator
import navigators.DialogScreenNavigator
import navigators.GraphNavigator
import navigators.NavSavers
import recompose.LinkRecomposer
import recompose.ModifierRecomposer
import reflectimpl.TypeImpl
import reflectimpl.TypeReflection
import reflection.TypeRef
import remoteimage.RemoteImages
import resources.ComposeResources
import resources.StringResources
import results.FailureResult
import results.NoValue
import room.RoomDb
import room.RoomQuery
import saveable.SaveableStates
import saver.MappedSaver
import scale.ContentScales
import semantics.SemanticsModifiers
import semanticslambdas.SemanticsLambda
import serialcache.InterfaceSerializer
import serialcache.SerializerCaches
import serializerlookup.SerializerLookup
import serializerwrap.NullableSerializers
import serialmodule.SerialModule
import shared.ArrayLookup
import shared.CollectionSizes
import shared.InternalLog
import shared.MutableLists
import text.HexDigits
import text.TextSearch
import textrecompose.TextRecomposer
import textstyle.StyleResolver
import textstyle.TextRanges
import textstyle.TextStyleSpec
import theme.AppColors
import app.theme.TextStyles
import app.scanner3.Alignments
import app.scanner3.ElementModifier
import app.scanner3.EmptyModifier
import app.scanner3.ModifierMaterializer
import urlutil.UrlSanitizer
import workconfig.WorkConfiguration
import workconfig.WorkRequest
import workcontinuation.WorkContinuation

@Suppress("UNCHECKED_CAST", "RemoveRedundantQualifierName")
abstract class UiHelpers {

    /**
     * Casts both listeners to ListenerAdapter and forwards everything to buildClient. A listener
     * of any other type fails with ClassCastException before buildClient is reached.
     */
    open fun buildClientFromListeners(
        context: Context,
        looper: Looper,
        settings: ClientSettings,
        options: Any?,
        statusListener: StatusListener,
        failedListener: ConnectionFailedListener
    ): ClientConnection {
        return buildClient(
            context, looper, settings, options,
            statusListener as ListenerAdapter, failedListener as ListenerAdapter
        )
    }

    /**
     * The default throws UnsupportedOperationException, so a subclass must override this method
     * (or the one above) before either entry point can return a connection.
     */
    open fun buildClient(
        context: Context,
        looper: Looper,
        settings: ClientSettings,
        options: Any?,
        statusListener: ListenerAdapter,
        failedListener: ListenerAdapter
    ): ClientConnection {
        throw UnsupportedOperationException("buildClient must be implemented")
    }

    abstract fun filterInputs(filters: Array<InputFilter>): Array<InputFilter>

    abstract fun isActive(): Boolean

    abstract fun setSingleLine(singleLine: Boolean)

    abstract fun setHorizontalScroll(horizontalScroll: Boolean)

    abstract fun setTransformationMethod(method: TransformationMethod?): TransformationMethod?

    companion object {
        // @JvmField exposes this nullable thread as a plain static field, with no getter or
        // setter, for Java callers.
        @JvmField
        var uiThread: Thread? = null

        // NO_FLAGS and DEFAULT_FLAGS both equal 0, so a flags value cannot tell which of the two
        // was meant.
        const val NO_FLAGS = 0
        const val DEFAULT_FLAGS = 0

        @JvmStatic
        fun toWorkSpecKey(spec: WorkSpec): WorkSpecKey {
            return WorkSpecKey(spec.id, spec.generation)
        }

        @JvmStatic
        fun currentMethodName(): String {
            // Reads a fixed depth of the current thread's stack. The index counts frames from the
            // stack-trace call itself, so the name returned depends on how many frames lie between
            // the caller and this method. Wrapping this call in another helper shifts the result
            // by one frame.
            return Thread.currentThread().stackTrace[3].methodName
        }

        @JvmStatic
        fun isPriceRangeInvalid(variant: Variant): Boolean {
            // Reports invalid only when both prices are present and the maximum is strictly below
            // the minimum. A missing price on either side gives false, and equal prices (e.g. 10
            // and 10) count as a valid range.
            val minPrice = variant.minPrice
            val maxPrice = variant.maxPrice
            return maxPrice != null && minPrice != null && maxPrice < minPrice
        }

        @JvmStatic
        fun parseIntegerValue(
            reader: com.airbnb.lottie.parser.moshi.b_2,
            composition: Composition
        ): AnimatableKeyframeValue {
            // Parses integer keyframes with a scale of 1.0, so values are kept as read. The
            // trailing flag is false and the value is tagged 0; the sibling parsers below use the
            // tags 1, 2 and 3.
            return AnimatableKeyframeValue(
                KeyframesParser.parse(reader, composition, 1.0f, ValueParsers.integer, false), 0
            )
        }

        @JvmStatic
        fun parseFloatValue(
            reader: com.airbnb.lottie.parser.moshi.a_2,
            composition: Composition,
            scaleToDp: Boolean
        ): AnimatableFloatValue {
            // Float keyframes are multiplied by DisplayScale.dpScale() only when scaleToDp is
            // true. With false the scale is 1.0 and values stay in the units of the source.
            return AnimatableFloatValue(
                KeyframesParser.parse(
                    reader, composition, if (scaleToDp) DisplayScale.dpScale() else 1.0f,
                    ValueParsers.floating, false
                ), 1
            )
        }

        @JvmStatic
        fun parseColorValue(
            reader: com.airbnb.lottie.parser.moshi.b_2,
            composition: Composition
        ): AnimatableKeyframeValue {
            // Color keyframes are never scaled, since the factor is fixed at 1.0.
            return AnimatableKeyframeValue(
                KeyframesParser.parse(reader, composition, 1.0f, ValueParsers.color, false), 2
            )
        }

        @JvmStatic
        fun parsePointValue(
            reader: com.airbnb.lottie.parser.moshi.b_2,
            composition: Composition
        ): AnimatableKeyframeValue {
            // Point keyframes are always scaled by DisplayScale.dpScale(). This is the only parser
            // here that passes true as the last argument to KeyframesParser.parse.
            return AnimatableKeyframeValue(
                KeyframesParser.parse(reader, composition, DisplayScale.dpScale(), ValueParsers.point, true), 3
            )
        }

        @JvmStatic
        fun rememberNavigationController(
            navigators: Array<ScreenNavigator>,
            composer: Composer
        ): NavigationController {
            // Reads the Context from the composition locals, then builds a MappedSaver whose
            // restore callback is bound to that context. The controller comes from
            // SaveableStates.rememberSaved, keyed on a copy of the navigators array.
            val context = composer.consume(AndroidCompositionLocals_androidKt.b) as Context
            val keys = Arrays.copyOf(navigators, navigators.size)
            val restoreCallback = ContextCallback(context, 2)
            val saver = MappedSaver(NavSavers.controllerSaver, 11, restoreCallback)
            val contextChanged = composer.changedInstance(context)
            // The ContextFactory is kept in a remembered slot and rebuilt when the Context
            // instance changes, or on first composition when the slot holds the empty marker
            // l_2.a.
            var factory = composer.rememberedValue()
            if (contextChanged || factory === l_2.a) {
                factory = ContextFactory(context, 11)
                composer.updateRememberedValue(factory)
            }
            val controller = SaveableStates.rememberSaved(
                keys, saver, factory as Action, composer, 0, 4
            ) as NavigationController
            // Runs on every call that reaches this point, including recompositions, so each passed
            // navigator is offered to the registry again each time.
            for (navigator in navigators) {
                controller.navigatorRegistry.add(navigator)
            }
            return controller
        }

        @JvmStatic
        fun serializerForType(module: SerialModule, type: TypeRef, failOnMissing: Boolean): KSerializer<*>? {
            // Resolves a serializer for a reflected type in two stages. First it checks the
            // caches: plain or nullable when there are no type arguments, parametrized or
            // nullable-parametrized when there are. On a miss it builds one from builtins, from
            // the argument serializers or, for interfaces, as InterfaceSerializer. Example: a
            // non-null List<String> gives one argument and goes through
            // SerializerCaches.parametrized.
            val kClass = TypeReflection.classOf(type)
            val typeImpl = type as TypeImpl
            val nullable = typeImpl.isNullable()
            val arguments: Iterable<*> = typeImpl.arguments()
            // Presizes the list from the argument count, with 10 as the default size handed to
            // CollectionSizes.sizeOrDefault.
            val serializers = ArrayList<Any?>(CollectionSizes.sizeOrDefault(arguments, 10))
            val iterator = arguments.iterator()
            while (iterator.hasNext()) {
                // Each argument is a type projection; the lookups below take its type.
                serializers.add((iterator.next() as kotlin.reflect.KTypeProjection).type ?: throw NullPointerException())
            }
            if (!iterator.hasNext()) {
                val serializer: KSerializer<*>?
                if (serializers.isEmpty()) {
                    // The cache is chosen by nullability alone, so a nullable and a non-null use
                    // of the same class never share an entry.
                    serializer = if (!nullable) {
                        SerializerCaches.plain.get(kClass)
                    } else {
                        SerializerCaches.nullable.get(kClass)
                    }
                } else {
                    val result = if (!nullable) {
                        SerializerCaches.parametrized.getParametrized(kClass, serializers)
                    } else {
                        SerializerCaches.nullableParametrized.getParametrized(kClass, serializers)
                    }
                    // A FailureResult from the parametrized cache is treated as a cache miss,
                    // which sends control on to the fallback construction below.
                    serializer = (if (result is FailureResult) null else result) as KSerializer<*>?
                }
                if (serializer != null) {
                    return serializer
                }
                var fallback: KSerializer<*>?
                if (serializers.isEmpty()) {
                    // With no type arguments, a builtin serializer for the class is tried first.
                    // An interface with no builtin gets an InterfaceSerializer; any other class
                    // ends with null.
                    fallback = SerializerLookup.builtinSerializer(kClass)
                    if (fallback == null) {
                        fallback = if (TypeReflection.isInterface(kClass)) {
                            InterfaceSerializer(kClass)
                        } else {
                            null
                        }
                    }
                } else {
                    // If any argument serializer cannot be found, the whole lookup returns null at
                    // once. Whether that case is reported instead of returned is left to
                    // SerializerLookup, which receives failOnMissing.
                    val argumentSerializers = SerializerLookup.argumentSerializers(module, serializers, failOnMissing)
                        ?: return null
                    fallback = SerializerLookup.parametrizedSerializer(
                        kClass, argumentSerializers, ListSupplier(serializers, 20)
                    )
                    if (fallback == null) {
                        fallback = if (TypeReflection.isInterface(kClass)) {
                            InterfaceSerializer(kClass)
                        } else {
                            null
                        }
                    }
                }
                if (fallback != null) {
                    // A serializer built on the fallback path is wrapped for nullability here,
                    // because the fallback builders are given only the class and its arguments.
                    // Cache hits return as they are, since they came from the nullable caches
                    // already.
                    if (nullable) {
                        return NullableSerializers.nullable(fallback)
                    }
                    return fallback
                }
                return null
            }
            if (iterator.next() == null) {
                throw NullPointerException()
            }
            throw ClassCastException()
        }

        // Publishes the text around the cursor to the input method. On API 30 and up it uses the
        // platform call. Below that it writes the compat extras, capped at 2048 chars. Selections
        // that are invalid or sit in password fields publish null with offsets 0 and 0.
        @JvmStatic
        fun setSurroundingText(info: EditorInfo, sequence: CharSequence) {
            val sdkInt = Build.VERSION.SDK_INT
            if (sdkInt >= 30) {
                EditorInfoApi30.setSurroundingText(info, sequence)
                return
            }
            if (sdkInt >= 30) {
                EditorInfoApi30.setSurroundingText(info, sequence)
                return
            }
            // Normalizes the initial selection so that selectionStart ≤ selectionEnd. Example:
            // initialSelStart 9 and initialSelEnd 4 become start 4 and end 9.
            var selectionEnd = info.initialSelStart
            val initialSelEnd = info.initialSelEnd
            val selectionStart = if (selectionEnd > initialSelEnd) initialSelEnd else selectionEnd
            if (selectionEnd <= initialSelEnd) {
                selectionEnd = initialSelEnd
            }
            val length = sequence.length
            // A negative start (such as an unset selection) or an end beyond the text makes the
            // text unusable, so the final branch clears the extras.
            if (selectionStart >= 0 && selectionEnd <= length) {
                // The mask keeps the input class and variation bits, so the comparison sees the
                // variation together with its class.
                val variation = info.inputType and 0xfff
                // Password variations never expose their text
                if (variation != 129 && variation != 225 && variation != 18) {
                    // Text of up to 2048 chars is sent whole, with the selection offsets
                    // unchanged.
                    if (length <= 2048) {
                        putSurroundingTextExtras(info, sequence, selectionStart, selectionEnd)
                        return
                    }
                    // A selection longer than 1024 chars is dropped from the window (keptSelection
                    // 0), which leaves the whole 2048 budget for the text before and after it.
                    val selectionLength = selectionEnd - selectionStart
                    val keptSelection = if (selectionLength > 1024) 0 else selectionLength
                    val textAfter = sequence.length - selectionEnd
                    val budget = 2048 - keptSelection
                    // The text before the selection may take at most 80% of the budget, and what
                    // is left goes to the text after it. Example: length 5000, empty selection at
                    // 3000. The budget is 2048, the before side is capped at 1638, and after =
                    // min(2000, 410) = 410. The window then runs from 1362 to 3410, with head and
                    // end both at 1638.
                    var afterLength = Math.min(textAfter, budget - Math.min(selectionStart, (budget * 0.8).toInt()))
                    var beforeLength = Math.min(selectionStart, budget - afterLength)
                    var beforeStart = selectionStart - beforeLength
                    // Shifts the window start forward when it falls between the two halves of a
                    // surrogate pair, so the first kept char is never a stray low surrogate.
                    if (Character.isLowSurrogate(sequence[beforeStart])) {
                        beforeStart++
                        beforeLength--
                    }
                    // Drops the final char when it is a high surrogate whose partner would fall
                    // outside the window.
                    if (Character.isHighSurrogate(sequence[selectionEnd + afterLength - 1])) {
                        afterLength--
                    }
                    // Offsets are rebased to the window. The selection now starts at beforeLength
                    // and ends keptSelection chars later.
                    val newSelectionEnd = beforeLength + keptSelection
                    val totalLength = newSelectionEnd + afterLength
                    putSurroundingTextExtras(
                        info,
                        if (keptSelection != selectionLength) {
                            TextUtils.concat(
                                sequence.subSequence(beforeStart, beforeStart + beforeLength),
                                sequence.subSequence(selectionEnd, afterLength + selectionEnd)
                            )
                        } else {
                            sequence.subSequence(beforeStart, totalLength + beforeStart)
                        },
                        beforeLength,
                        newSelectionEnd
                    )
                    return
                }
                // Password variations take this branch: the extras are cleared, not left with
                // stale text from an earlier call.
                putSurroundingTextExtras(info, null, 0, 0)
                return
            }
            putSurroundingTextExtras(info, null, 0, 0)
        }

        @JvmStatic
        fun putSurroundingTextExtras(info: EditorInfo, sequence: CharSequence?, selectionHead: Int, selectionEnd: Int) {
            // Creates the extras Bundle on demand, because the three puts below need a non-null
            // bundle.
            if (info.extras == null) {
                info.extras = Bundle()
            }
            // The text is copied into a SpannableStringBuilder, so the extras hold a snapshot. A
            // null sequence stores null under the text key while the offsets are still written.
            val builder = if (sequence != null) SpannableStringBuilder(sequence) else null
            info.extras.putCharSequence(
                "androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SURROUNDING_TEXT", builder
            )
            info.extras.putInt(
                "androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SELECTION_HEAD", selectionHead
            )
            info.extras.putInt(
                "androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SELECTION_END", selectionEnd
            )
        }

        @JvmStatic
        fun withShadow(modifier: ElementModifier, elevation: Float, shape: OutlineShape, mask: Int): ElementModifier {
            // Mask bit 2 ignores the passed shape and uses Shapes.rectangle. Mask bit 4 sets clip
            // to elevation > 0. Without bit 4, clip is false.
            val resolvedShape = if ((mask and 2) != 0) Shapes.rectangle else shape
            val clip = if ((mask and 4) != 0) {
                elevation.compareTo(0f) > 0
            } else {
                false
            }
            val color = ShadowColors.ambient
            // clip can only be true for a positive elevation, so any elevation ≤ 0 returns the
            // modifier untouched and no shadow layer is added.
            if (elevation.compareTo(0f) <= 0 && !clip) {
                return modifier
            }
            // The same ambient color is passed for both shadow color arguments.
            return modifier.then(ShadowGraphicsLayerElement(elevation, resolvedShape, clip, color, color))
        }

        @JvmStatic
        fun synthesizeTypeface(
            flags: Int,
            typeface: Any?,
            font: FontSpec,
            requestedWeight: Weight,
            requestedStyle: Int
        ): Any? {
            // Values that are not a Typeface are returned as they are, so a caller's other font
            // representations pass through unchanged.
            if (typeface !is Typeface) {
                return typeface
            }
            var italic = false
            // Flag bit 1 enables weight synthesis. It applies only when the requested weight is at
            // or above Weight.threshold and the font's own weight is below it. A request below the
            // threshold, or a font already heavy enough, gets no synthetic weight.
            val synthesizeWeight = if ((flags and 1) != 0 && font.weight != requestedWeight) {
                val threshold = Weight.threshold
                requestedWeight.compareTo(threshold) >= 0 && font.weight.value < threshold.value
            } else {
                false
            }
            // Flag bit 2 enables style synthesis for any nonzero requestedStyle. Only the value 1
            // turns italic on, so other nonzero styles still rebuild the typeface, but upright.
            val synthesizeStyle = if ((flags and 2) != 0) {
                requestedStyle != 0
            } else {
                false
            }
            if (!synthesizeStyle && !synthesizeWeight) {
                return typeface
            }
            // When only style is synthesized, the font's own weight is kept, so the new Typeface
            // does not change weight.
            val weight = if (synthesizeWeight) requestedWeight.value else font.weight.value
            if (synthesizeStyle) {
                if (requestedStyle == 1) {
                    italic = true
                }
            }
            return Typeface.create(typeface, weight, italic)
        }

        @JvmStatic
        fun resolveAnimationResource(context: Context, attribute: Int): Int {
            // Looks up one attribute in the platform Animation_Activity style and returns its
            // resource id, or -1 when the style does not define it. The TypedArray is recycled
            // before returning, which releases it back to the framework.
            val array: TypedArray = context.obtainStyledAttributes(
                android.R.style.Animation_Activity, intArrayOf(attribute)
            )
            val resourceId = array.getResourceId(0, -1)
            array.recycle()
            return resourceId
        }

        @JvmStatic
        fun SeldaRoStartScreen(
            modifier: ElementModifier,
            seldaRoStartUiState: SeldaRoStartUiState,
            onTryLooksClick: Action,
            onTryProductsClick: Action,
            composer: Composer,
            changed: Int
        ) {
            // Emits the start screen: a full-width column with surface background and padding,
            // holding the look-of-the-month preview and two buttons. Landscape puts them in an
            // extra inner node; portrait stacks them. Both buttons share one remembered
            // FocusTarget, and a remembered FocusEffect depends on the accessibility flag.
            composer.startRestartGroup(1565580920)
            // Each parameter owns a group of bits. A value the composer reports as changed
            // contributes the higher bit (32, 256, 2048), otherwise the lower one (16, 128, 1024).
            // The constant 6 always fills the modifier's bits.
            val dirty = changed or 6 or (if (composer.changed(seldaRoStartUiState)) 32 else 16) or
                (if (composer.changedInstance(onTryLooksClick)) 256 else 128) or
                (if (composer.changedInstance(onTryProductsClick)) 2048 else 1024)
            val recomposeModifier: ElementModifier
            // The body is skipped only when bit 0 is clear, bit 1 is set and every "same" bit is
            // present. Example: changed 0 with nothing changed gives dirty 1174, and 1174 & 0x493
            // = 1170, which allows a skip. If the state changed, dirty is 1190 and the masked
            // value 1154 forces the body to run.
            if (((dirty and 0x493) != 1170 || !composer.skipping)) {
                val empty = l_2.a
                // Remembered values are handed out by position. The order of these rememberedValue
                // and updateRememberedValue pairs must stay the same on every pass, or one slot's
                // value would be read as another's.
                var focusTarget = composer.rememberedValue()
                if (focusTarget === empty) {
                    focusTarget = FocusTarget()
                    composer.updateRememberedValue(focusTarget)
                }
                val focusRequester = focusTarget as FocusTarget
                // Configuration is read here and used only for the orientation test that picks the
                // layout branch below.
                val configuration = composer.consume(AndroidCompositionLocals_androidKt.a) as Configuration
                val accessibilityEnabled = ComposeResources.isAccessibilityEnabled(composer)
                val accessibilityChanged = composer.changed(accessibilityEnabled)
                // The FocusEffect is rebuilt whenever the accessibility flag changes, so its
                // captured flag and focus requester match the current setting.
                var focusEffect = composer.rememberedValue()
                if (accessibilityChanged || focusEffect === empty) {
                    focusEffect = FocusEffect(accessibilityEnabled, focusRequester, null, 0)
                    composer.updateRememberedValue(focusEffect)
                }
                androidx.compose.runtime.b_2.f(composer, accessibilityEnabled, focusEffect as SuspendBlock)
                val base = EmptyModifier.instance
                val filled = g1_2.p(g1_2.c(base, 1.0f), 3)
                val surface = Palette.surface
                val padded = androidx.compose.foundation.layout.b_2.t(
                    androidx.compose.foundation.a_2.a(filled, surface, Shapes.rectangle), 0.0f, 16f, 1
                )
                var semanticsLambda = composer.rememberedValue()
                if (semanticsLambda === empty) {
                    semanticsLambda = SemanticsLambda(13)
                    composer.updateRememberedValue(semanticsLambda)
                }
                val columnModifier = SemanticsModifiers.semantics(padded, false, semanticsLambda as Transformer)
                val columnPolicy = w_2.a(h_2.c, Alignments.columnStart, composer, 0)
                // Node emission follows a fixed order: start a reusable node, then create one when
                // inserting or reuse the existing one. Next come the measure policy, locals, key
                // hash and modifier. Each startReusableNode must be closed by exactly one endNode.
                val keyHash = androidx.compose.runtime.b_2.s(composer).hashCode()
                val locals = composer.currentCompositionLocalMap
                val materialized = ModifierMaterializer.materialize(composer, columnModifier)
                val factory = NodeSetters.factory
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                val setMeasurePolicy = NodeSetters.setMeasurePolicy
                androidx.compose.runtime.b_2.z(composer, columnPolicy, setMeasurePolicy)
                val setLocals = NodeSetters.setLocals
                androidx.compose.runtime.b_2.z(composer, locals, setLocals)
                val setKeyHash = NodeSetters.setKeyHash
                // The key hash is written only on insertion or when the remembered hash differs,
                // which avoids rewriting an unchanged node.
                if (composer.inserting || composer.rememberedValue() != keyHash) {
                    KeyHashes.update(keyHash, composer, keyHash, setKeyHash)
                }
                val setModifier = NodeSetters.setModifier
                androidx.compose.runtime.b_2.z(composer, materialized, setModifier)
                // Orientation value 2 is landscape. Each branch opens its own replace group with a
                // distinct key, so switching orientation replaces the subtree instead of reusing
                // the other branch's slots.
                val landscape = configuration.orientation == 2
                val buttonHeight = 48f
                if (landscape) {
                    composer.startReplaceGroup(116090718)
                    val rowModifier = g1_2.c(base, 1.0f)
                    val rowPolicy = c1_2.a(h_2.a, Alignments.rowTop, composer, 0)
                    val rowKeyHash = androidx.compose.runtime.b_2.s(composer).hashCode()
                    val rowLocals = composer.currentCompositionLocalMap
                    val rowMaterialized = ModifierMaterializer.materialize(composer, rowModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    androidx.compose.runtime.b_2.z(composer, rowPolicy, setMeasurePolicy)
                    androidx.compose.runtime.b_2.z(composer, rowLocals, setLocals)
                    if (composer.inserting || composer.rememberedValue() != rowKeyHash) {
                        KeyHashes.update(rowKeyHash, composer, rowKeyHash, setKeyHash)
                    }
                    androidx.compose.runtime.b_2.z(composer, rowMaterialized, setModifier)
                    // Shifting by 3 moves this function's state bits into the first parameter
                    // slot, which is where LookOfTheMonthPreview expects the state.
                    val stateFlags = dirty shr 3
                    LookOfTheMonthPreview(seldaRoStartUiState, composer, stateFlags and 0xe)
                    val gap = 12f
                    androidx.compose.foundation.layout.b_2.e(composer, g1_2.n(base, gap))
                    // In landscape both buttons get the same weight factor of 1.0 and the same
                    // focus requester. The focus effect therefore works on one FocusTarget shared
                    // by both.
                    val productsBase = androidx.compose.ui.focus.a_2.b(f1_2.a(base, 1.0f), focusRequester)
                    val elevation = 2f
                    val spacing = 4f
                    val productsModifier = androidx.compose.ui.platform.a_2.a(
                        Decorations.elevated(productsBase, 0L, elevation, spacing, null, composer, 3456, 9),
                        "beauty_mirror_discover_products_button"
                    )
                    val accent = AppColors.accent
                    // (dirty shr 6) and 0x70 moves the products-click bits into the slot the
                    // button expects for its click handler. The constants before and after it are
                    // the button's own fixed argument flags.
                    AppButtons.button(
                        productsModifier, buttonHeight,
                        StringResources.stringOf(R.string.beauty_mirror_test_products, composer), null, accent, 0L,
                        surface, false, true, 0L, null, onTryProductsClick, 0L, false, null, composer, 102236208,
                        (dirty shr 6) and 0x70, 30376
                    )
                    androidx.compose.foundation.layout.b_2.e(composer, g1_2.n(base, spacing))
                    AppButtons.button(
                        androidx.compose.ui.platform.a_2.a(
                            Decorations.elevated(
                                androidx.compose.ui.focus.a_2.b(f1_2.a(base, 1.0f), focusRequester),
                                0L, elevation, spacing, null, composer, 3456, 9
                            ),
                            "beauty_mirror_experience_looks_button"
                        ),
                        buttonHeight, StringResources.stringOf(R.string.beauty_mirror_test_looks, composer), null,
                        0L, 0L, 0L, false, false, 0L, null, onTryLooksClick, 0L, false, null, composer, 100663344,
                        stateFlags and 0x70, 30456
                    )
                    androidx.compose.foundation.layout.b_2.e(composer, g1_2.n(base, gap))
                    // Closes the inner landscape node. The outer column node is closed after the
                    // branch, so both branches leave the node stack balanced.
                    composer.endNode()
                    composer.endReplaceGroup()
                } else {
                    // In portrait the preview and buttons go straight into the column node,
                    // separated by 12 and 4 spacers. The looks button here also shares the focus
                    // requester.
                    composer.startReplaceGroup(117667161)
                    val stateFlags = dirty shr 3
                    LookOfTheMonthPreview(seldaRoStartUiState, composer, stateFlags and 0xe)
                    val gap = 12f
                    androidx.compose.foundation.layout.b_2.e(composer, g1_2.d(base, gap))
                    val productsBase = androidx.compose.foundation.layout.b_2.t(g1_2.c(base, 1.0f), gap, 0.0f, 2)
                    val elevation = 2f
                    val spacing = 4f
                    val productsModifier = androidx.compose.ui.platform.a_2.a(
                        Decorations.elevated(productsBase, 0L, elevation, spacing, null, composer, 3462, 9),
                        "beauty_mirror_discover_products_button"
                    )
                    val accent = AppColors.accent
                    AppButtons.button(
                        productsModifier, buttonHeight,
                        StringResources.stringOf(R.string.beauty_mirror_test_products, composer), null, accent, 0L,
                        surface, false, true, 0L, null, onTryProductsClick, 0L, false, null, composer, 102236208,
                        (dirty shr 6) and 0x70, 30376
                    )
                    androidx.compose.foundation.layout.b_2.e(composer, g1_2.d(base, spacing))
                    AppButtons.button(
                        androidx.compose.ui.platform.a_2.a(
                            Decorations.elevated(
                                androidx.compose.ui.focus.a_2.b(
                                    androidx.compose.foundation.layout.b_2.t(g1_2.c(base, 1.0f), gap, 0.0f, 2),
                                    focusRequester
                                ),
                                0L, elevation, spacing, null, composer, 3456, 9
                            ),
                            "beauty_mirror_experience_looks_button"
                        ),
                        buttonHeight, StringResources.stringOf(R.string.beauty_mirror_test_looks, composer), null,
                        0L, 0L, 0L, false, false, 0L, null, onTryLooksClick, 0L, false, null, composer, 100663344,
                        stateFlags and 0x70, 30456
                    )
                    composer.endReplaceGroup()
                }
                composer.endNode()
                // The restart lambda receives the empty modifier when the body ran and the
                // caller's modifier when it was skipped.
                recomposeModifier = base
            } else {
                composer.skipToGroupEnd()
                recomposeModifier = modifier
            }
            // endRestartGroup returns null when nothing in the group can trigger a recomposition,
            // so the restart lambda is attached only when a scope exists. The lambda replays the
            // caller's original changed bits.
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.updateScope(androidx.compose.foundation.lazy.layout.w_2(
                    recomposeModifier, seldaRoStartUiState as Any, onTryLooksClick,
                    onTryProductsClick as Any, changed, 1
                ))
            }
        }

        @JvmStatic
        fun ForcedUpdateRecommended(
            recommended: ForcedUpdateStatus.UpdateRecommended?,
            imageResId: Int,
            onUpdateClickHandler: Action,
            onSkipClickHandler: Action,
            composer: Composer,
            changed: Int
        ) {
            // Wraps ForcedUpdateBody in a keyed composable lambda and hands it to Surfaces.surface
            // as the content, leaving the first three surface arguments null.
            composer.startRestartGroup(-575544692)
            // Here the first parameter uses 4/2, the image id 32/16 and the two handlers 256/128
            // and 2048/1024. The skip test below needs all four to read as unchanged.
            val dirty = (if (composer.changed(recommended)) 4 else 2) or changed or
                (if (composer.changed(imageResId)) 32 else 16) or
                (if (composer.changedInstance(onUpdateClickHandler)) 256 else 128) or
                (if (composer.changedInstance(onSkipClickHandler)) 2048 else 1024)
            if (((dirty and 0x493) != 1170 || !composer.skipping)) {
                Surfaces.surface(
                    null, null, null,
                    ComposableLambdas.create(
                        -797270216,
                        ForcedUpdateBody(recommended, imageResId, onUpdateClickHandler, onSkipClickHandler),
                        composer
                    ),
                    composer, 3072, 7
                )
            } else {
                composer.skipToGroupEnd()
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                // The restart lambda is the same ForcedUpdateBody class, built with the extra
                // changed argument, so a recomposition re-enters this function with the original
                // bits.
                scope.updateScope(ForcedUpdateBody(recommended, imageResId, onUpdateClickHandler, onSkipClickHandler, changed))
            }
        }

        @JvmStatic
        fun CaptionText(changed: Int, composer: Composer, text: String, modifier: ElementModifier) {
            // Draws text in the caption style. The text owns the 32/16 bits. Bit 1 can only come
            // from the caller, so unless the caller sets it the skip test fails and the text is
            // always re-emitted. Example: changed 2 and an unchanged text give dirty 18, which can
            // skip.
            composer.startRestartGroup(301066052)
            val dirty = (if (composer.changed(text)) 32 else 16) or changed
            if (((dirty and 0x13) != 18 || !composer.skipping)) {
                // (dirty shr 3) and 0xe moves the text's bits to the first slot, where
                // MaterialText takes its text. The 0x30 adds fixed bits for the modifier slot.
                MaterialText.text(
                    text, modifier, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, TextStyles.caption, composer,
                    ((dirty shr 3) and 0xe) or 0x30, 0, 65532
                )
            } else {
                composer.skipToGroupEnd()
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.updateScope(TextRecomposer(changed, 4, text, modifier))
            }
        }

        @JvmStatic
        fun ForcedUpdateImage(modifier: ElementModifier, composer: Composer, changed: Int) {
            // Only the caller's bits are tested. Without bit 1 set by the caller, the image is
            // re-emitted on every pass.
            composer.startRestartGroup(144814668)
            // Shows the forced-update drawable scaled to fill the width, with a fixed content
            // description.
            if (((changed and 3) != 2 || !composer.skipping)) {
                Images.image(
                    ComposeResources.rememberPainter(R.drawable.forced_update_image, 0, composer),
                    "two smiling women", modifier, null, ContentScales.fillWidth, 0.0f, null, composer, 25008, 104
                )
            } else {
                composer.skipToGroupEnd()
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.updateScope(ModifierRecomposer(modifier, changed, 14))
            }
        }

        @JvmStatic
        fun BodyText(changed: Int, composer: Composer, text: String, modifier: ElementModifier) {
            // Same flow as CaptionText, but with the bodyMedium style and a different selector
            // value given to TextRecomposer.
            composer.startRestartGroup(-250163912)
            val dirty = (if (composer.changed(text)) 32 else 16) or changed
            if (((dirty and 0x13) != 18 || !composer.skipping)) {
                MaterialText.text(
                    text, modifier, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, TextStyles.bodyMedium, composer,
                    ((dirty shr 3) and 0xe) or 0x30, 0, 65532
                )
            } else {
                composer.skipToGroupEnd()
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.updateScope(TextRecomposer(changed, 3, text, modifier))
            }
        }

        @JvmStatic
        fun InboxNavigation(
            viewModel: InboxViewModel,
            innerPadding: x0_2,
            navController: NavigationController,
            handleInboxExit: Action,
            composer: Composer,
            changed: Int
        ) {
            // Hosts the inbox navigation graph starting at "overview_screen". It collects the
            // inbox and detail flows with lifecycle awareness, rebuilds the graph builder when its
            // inputs change, and attaches an InboxEffect tied to the view model and controller.
            composer.startRestartGroup(-1067251456)
            // The composer is asked about a parameter only when the caller left that slot's bits
            // at zero. If the caller already encoded a value, it is taken as given. Example:
            // changed 0x6 skips the view-model check and keeps those bits.
            var dirty = if ((changed and 6) == 0) {
                (if (composer.changedInstance(viewModel)) 4 else 2) or changed
            } else {
                changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.changed(innerPadding)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composer.changedInstance(navController)) 256 else 128)
            }
            val flags = if ((changed and 0xc00) == 0) dirty or (if (composer.changedInstance(handleInboxExit)) 2048 else 1024) else dirty
            if (((flags and 0x493) != 1170 || !composer.skipping)) {
                // Both collections run before the graph builder is remembered, because the builder
                // captures their current states.
                val inboxState = collectWithLifecycle(viewModel.inboxState, composer)
                val detailState = collectWithLifecycle(viewModel.detailState, composer)
                // The builder is rebuilt if the padding or exit handler reads as different (32 and
                // 2048 in their slots), if either collected state changed, or if the view model or
                // controller instance changed.
                val invalid = ((flags and 0x70) == 32) or
                    (composer.changed(inboxState) or composer.changedInstance(viewModel) or composer.changedInstance(navController)) or
                    composer.changed(detailState) or
                    ((flags and 0x1c00) == 2048)
                var graphBuilder = composer.rememberedValue()
                val empty = l_2.a
                if (invalid || graphBuilder === empty) {
                    val builder = androidx.compose.foundation.layout.p_2(
                        inboxState, viewModel, navController, innerPadding, detailState, handleInboxExit, 1
                    )
                    composer.updateRememberedValue(builder)
                    graphBuilder = builder
                }
                // (flags shr 6) and 0xe moves the controller's bits to the first slot, where
                // navHost takes the controller.
                NavHosts.navHost(
                    navController, "overview_screen", null, null, null, null, null, null,
                    graphBuilder as Transformer, composer, (flags shr 6) and 0xe
                )
                // The effect object is recreated only when the view model or controller instance
                // changes. It is registered with NoValue.instance as its argument.
                val effectKeysChanged = composer.changedInstance(viewModel) or composer.changedInstance(navController)
                var effect = composer.rememberedValue()
                if (effectKeysChanged || effect === empty) {
                    effect = InboxEffect(viewModel, navController, null, 17)
                    composer.updateRememberedValue(effect)
                }
                val block = effect as SuspendBlock
                androidx.compose.runtime.b_2.f(composer, NoValue.instance, block)
            } else {
                composer.skipToGroupEnd()
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.updateScope(InboxRecomposer(viewModel, innerPadding, navController, handleInboxExit, changed, 1))
            }
        }

        @JvmStatic
        fun LookOfTheMonthPreview(state: SeldaRoStartUiState, composer: Composer, changed: Int) {
            // Draws a row with a 48-size remote thumbnail, a 16 spacer, and a column holding the
            // uppercase title and the look name. There are two nested nodes, so two endNode calls
            // close them, inner column first.
            composer.startRestartGroup(1112749205)
            // The state is checked only when the caller left its bits unset. Skipping then needs
            // bit 1 set and bit 0 clear.
            val dirty = if ((changed and 6) == 0) {
                changed or (if (composer.changed(state)) 4 else 2)
            } else {
                changed
            }
            if (((dirty and 3) != 2 || !composer.skipping)) {
                val padding = 16f
                val base = EmptyModifier.instance
                val rowModifier = androidx.compose.foundation.layout.b_2.t(base, padding, 0.0f, 2)
                val centerVertically = Alignments.rowCenter
                // The row uses vertical centering, and 48 is the fixed flag passed for that
                // argument.
                val rowPolicy = c1_2.a(h_2.a, centerVertically, composer, 48)
                val rowKeyHash = androidx.compose.runtime.b_2.s(composer).hashCode()
                val rowLocals = composer.currentCompositionLocalMap
                val rowMaterialized = ModifierMaterializer.materialize(composer, rowModifier)
                val factory = NodeSetters.factory
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                val setMeasurePolicy = NodeSetters.setMeasurePolicy
                androidx.compose.runtime.b_2.z(composer, rowPolicy, setMeasurePolicy)
                val setLocals = NodeSetters.setLocals
                androidx.compose.runtime.b_2.z(composer, rowLocals, setLocals)
                val setKeyHash = NodeSetters.setKeyHash
                if (composer.inserting || composer.rememberedValue() != rowKeyHash) {
                    KeyHashes.update(rowKeyHash, composer, rowKeyHash, setKeyHash)
                }
                val setModifier = NodeSetters.setModifier
                androidx.compose.runtime.b_2.z(composer, rowMaterialized, setModifier)
                RemoteImages.image(
                    state.previewImage,
                    androidx.compose.ui.platform.a_2.a(
                        g1_2.j(base, 48f), "beauty_mirror_look_of_the_month_preview_thumb"
                    ),
                    ContentScales.crop, composer, 1573296
                )
                androidx.compose.foundation.layout.b_2.e(composer, g1_2.n(base, padding))
                val columnPolicy = w_2.a(h_2.c, Alignments.columnStart, composer, 0)
                val columnKeyHash = androidx.compose.runtime.b_2.s(composer).hashCode()
                val columnLocals = composer.currentCompositionLocalMap
                val columnMaterialized = ModifierMaterializer.materialize(composer, base)
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                androidx.compose.runtime.b_2.z(composer, columnPolicy, setMeasurePolicy)
                androidx.compose.runtime.b_2.z(composer, columnLocals, setLocals)
                if (composer.inserting || composer.rememberedValue() != columnKeyHash) {
                    KeyHashes.update(columnKeyHash, composer, columnKeyHash, setKeyHash)
                }
                androidx.compose.runtime.b_2.z(composer, columnMaterialized, setModifier)
                val titleModifier = androidx.compose.ui.platform.a_2.a(
                    base, "beauty_mirror_look_of_the_month_preview_title"
                )
                // Uppercasing with Locale.ROOT keeps the title independent of the device locale;
                // under some locales a default uppercase would map letters differently.
                val title = StringResources.stringOf(R.string.beauty_mirror_look_month, composer).uppercase(Locale.ROOT)
                MaterialText.text(
                    title, titleModifier, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, TextStyles.overline, composer,
                    48, 0, 65532
                )
                androidx.compose.foundation.layout.b_2.e(composer, g1_2.d(base, 4f))
                val nameModifier = androidx.compose.ui.platform.a_2.a(
                    base, "beauty_mirror_look_of_the_month_preview_name"
                )
                MaterialText.text(
                    state.lookName, nameModifier, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, TextStyles.headlineSmall,
                    composer, 48, 0, 65532
                )
                // The first endNode closes the inner column, the second the outer row, matching
                // the two startReusableNode calls above.
                composer.endNode()
                composer.endNode()
            } else {
                composer.skipToGroupEnd()
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.updateScope(LookPreviewRecomposer(state, changed, 0))
            }
        }

        @JvmStatic
        fun AppStoreBadge(modifier: ElementModifier, badgeResId: Int, onClick: Action, composer: Composer, changed: Int) {
            // Shows a clickable badge image. The badge id owns bits 32/16 and onClick 256/128.
            // Skipping needs both unchanged plus bit 1 from the caller.
            composer.startRestartGroup(-1342487748)
            val dirty = changed or (if (composer.changed(badgeResId)) 32 else 16) or (if (composer.changedInstance(onClick)) 256 else 128)
            if (((dirty and 0x93) != 146 || !composer.skipping)) {
                // The click wrapper is rebuilt only when onClick's bits read exactly "different"
                // (256 within mask 0x380). Otherwise the remembered ClickLambda keeps the handler
                // it captured earlier.
                val clickChanged = (dirty and 0x380) == 256
                var clickLambda = composer.rememberedValue()
                if (clickChanged || clickLambda === l_2.a) {
                    clickLambda = ClickLambda(23, onClick)
                    composer.updateRememberedValue(clickLambda)
                }
                // Makes the caller's modifier clickable with the remembered wrapper, then passes
                // the result to the image as its modifier.
                val clickable = androidx.compose.foundation.a_2.e(modifier, null, clickLambda as Action, 7)
                Images.image(
                    ComposeResources.rememberPainter(badgeResId, (dirty shr 3) and 0xe, composer),
                    "app store badge", clickable, null, null, 0.0f, null, composer, 48, 120
                )
            } else {
                composer.skipToGroupEnd()
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.updateScope(BadgeRecomposer(modifier, badgeResId, onClick, changed, 0))
            }
        }

        @JvmStatic
        fun ContentHost(content: ComposableContent, composer: Composer, changed: Int) {
            // Calls the given content directly inside its own restart group, so the content can
            // recompose on its own. Content reported as unchanged, with bit 0 clear, is skipped.
            composer.startRestartGroup(-1322912246)
            val dirty = (if (composer.changedInstance(content)) 4 else 2) or changed
            if (((dirty and 3) != 2 || !composer.skipping)) {
                // Passes only this function's content bits (dirty and 0xe) on as the content's own
                // changed value.
                content.invoke(composer, Integer.valueOf(dirty and 0xe))
            } else {
                composer.skipToGroupEnd()
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.updateScope(ContentRecomposer(content, changed, 4))
            }
        }

        @JvmStatic
        fun ContinueLink(changed: Int, composer: Composer, modifier: ElementModifier, onClick: Action, visible: Boolean) {
            // Shows an underlined, clickable fixed label only while visible is true. onClick owns
            // bits 32/16 and visible 256/128.
            composer.startRestartGroup(1908429002)
            val dirty = changed or (if (composer.changedInstance(onClick)) 32 else 16) or (if (composer.changed(visible)) 256 else 128)
            if (((dirty and 0x93) != 146 || !composer.skipping)) {
                // The visible and hidden branches open replace groups with different keys and
                // share one endReplaceGroup after the branch, so toggling visible swaps the group
                // instead of reusing its slots.
                if (visible) {
                    composer.startReplaceGroup(1526457021)
                    val clickChanged = (dirty and 0x70) == 32
                    var clickLambda = composer.rememberedValue()
                    // As in AppStoreBadge, the click wrapper is rebuilt only when onClick's slot
                    // reads "different" (32 within 0x70).
                    if (clickChanged || clickLambda === l_2.a) {
                        clickLambda = ClickLambda(22, onClick)
                        composer.updateRememberedValue(clickLambda)
                    }
                    MaterialText.text(
                        "J'ai compris et je souhaite continuer",
                        androidx.compose.foundation.a_2.e(modifier, null, clickLambda as Action, 7),
                        0L, 0L, 0L, null, 0L, 0, false, 0, 0,
                        TextStyleSpec.copy(
                            TextStyles.bodyMedium, 0L, 0L, null, null, 0L, TextDecorations.underline, null, 0, 0L,
                            null, null, 16773119
                        ),
                        composer, 6, 0, 65532
                    )
                } else {
                    composer.startReplaceGroup(1523075448)
                }
                composer.endReplaceGroup()
            } else {
                composer.skipToGroupEnd()
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.updateScope(LinkRecomposer(modifier, onClick, visible, changed, 1))
            }
        }

        @JvmStatic
        fun createNavigationController(context: Context): NavigationController {
            // Builds a plain controller and registers three navigators in a fixed order: a graph
            // navigator that holds the registry itself, then a composable navigator, then a dialog
            // navigator. Nothing is remembered here, so each call returns a fresh controller.
            val controller = NavigationController(context)
            val registry = controller.navigatorRegistry
            registry.add(GraphNavigator(registry))
            val composableNavigator = ComposableNavigator()
            controller.navigatorRegistry.add(composableNavigator)
            val dialogNavigator = DialogScreenNavigator()
            controller.navigatorRegistry.add(dialogNavigator)
            return controller
        }

        @JvmStatic
        fun toExtractedText(value: EditingValue): ExtractedText {
            // Exports the full editing text for the input method, with offsets measured from the
            // start of the text.
            val extracted = ExtractedText()
            val text = value.annotated.text
            extracted.text = text
            extracted.startOffset = 0
            extracted.partialEndOffset = text.length
            // A partial start of -1 means no partial range, so the input method reads the whole
            // text.
            extracted.partialStartOffset = -1
            val selection = value.selection
            extracted.selectionStart = TextRanges.start(selection)
            extracted.selectionEnd = TextRanges.end(selection)
            // Single-line flag when the text has no line break
            extracted.flags = if (!TextSearch.contains(value.annotated.text, '\n')) 1 else 0
            return extracted
        }

        /**
         * Converts a byte array to a hex-encoded string.
         */
        @JvmStatic
        fun toHexString(bytes: ByteArray): String {
            val sb = StringBuilder(bytes.size * 2)
            for (i in bytes.indices) {
                // Each byte is formatted as two lowercase hex digits. Negative bytes come out as
                // their unsigned value, so byte -1 becomes "ff" and the output is always twice the
                // input length.
                sb.append(String.format("%02x", bytes[i]))
            }
            return sb.toString()
        }

        @JvmStatic
        fun cancelCall(call: HttpCall) {
            InternalLog.debug("OkHttp3: intercepted single-call cancel")
            val request = call.request
            val headers = request.headers as HeaderSet
            // Only the redacted URL appears in log messages; the raw URL text is used for the
            // marker lookup and creation.
            val url = request.url as HttpUrlValue?
            val urlText = url?.text
            if (urlText != null) {
                val redactedUrl = UrlSanitizer.redactUrl(urlText)
                val markerId = headers.get("X-EVTETRA-ANDROID")
                if (markerId == null) {
                    InternalLog.warn("No marker found for cancelled OkHttp3 request with: 'url' $redactedUrl")
                    return
                }
                val markers = HttpMarkerRegistry.markers
                // If no marker is registered under the header value, a new one is built from the
                // URL and the redacted headers. A null from the factory makes the method do
                // nothing further.
                val existing = markers.get(markerId) as HttpMarker?
                val marker = existing
                    ?: MarkerFactory.create(urlText, UrlSanitizer.redactHeaders(HeaderConverter.toMap(headers)), 2)
                if (marker != null) {
                    // Markers in mode 3 skip the ending step but are still removed from the
                    // registry below.
                    if (marker.config.mode != 3) {
                        val finishedStates = arrayOfNulls<MarkerState>(2)
                        val ending = MarkerState.ENDING
                        finishedStates[0] = ending
                        finishedStates[1] = MarkerState.ENDED
                        // Ending a marker twice is prevented by checking its state against ENDING
                        // and ENDED first.
                        if (ArrayLookup.contains(finishedStates, marker.state)) {
                            InternalLog.info("Can't cancel HTTPMarker. HTTPMarker was already cancelled")
                        } else {
                            // The state is set to ENDING before the timer stops and end is called,
                            // so a second cancel arriving meanwhile sees it and only logs.
                            marker.state = ending
                            marker.timer.stop()
                            marker.end(null, null, null, null, null, "Cancelled request", marker.attributes)
                        }
                    }
                    // Removes by the marker's own id, which for a freshly built marker is its new
                    // id, not the header value used for the lookup.
                    markers.remove(marker.id)
                    return
                }
            }
        }

        @JvmStatic
        fun checkContentUriTriggerLimit(
            workDatabase: WorkDatabase,
            configuration: WorkConfiguration,
            continuation: WorkContinuation
        ) {
            // Counts the work requests that carry content-URI triggers. Only if there are any does
            // it query the database for already enqueued ones. The sum is compared with the
            // configured limit, and exceeding it throws IllegalArgumentException.
            val pending = Lists.mutableListOfAll(arrayOf(continuation))
            var enqueuedCount = 0
            var operationCount = 0
            while (!pending.isEmpty()) {
                val work: List<*> = (MutableLists.removeLast(pending) as WorkContinuation).work
                var triggerCount: Int
                if (work.isEmpty()) {
                    triggerCount = 0
                } else {
                    val iterator = work.iterator()
                    triggerCount = 0
                    while (iterator.hasNext()) {
                        // Increments only for requests with content-URI triggers. If the Int count
                        // wraps below zero, Lists.throwCountOverflow is called.
                        if ((iterator.next() as WorkRequest).workSpec.constraints.hasContentUriTriggers() &&
                            ++triggerCount < 0
                        ) {
                            Lists.throwCountOverflow()
                            throw NullPointerException()
                        }
                    }
                }
                operationCount += triggerCount
            }
            // With no trigger-bearing requests the database is not queried, so enqueuing ordinary
            // work never touches it.
            if (operationCount != 0) {
                val dao = workDatabase.z()
                val query = RoomQuery.acquire(
                    0,
                    "Select COUNT(*) FROM workspec WHERE LENGTH(content_uri_triggers)<>0 AND state NOT IN (2, 3, 5)"
                )
                val database: RoomDb = dao.database as WorkDatabase_Impl
                // The count query must not run on the main thread. assertNotMainThread enforces
                // this before the query executes.
                database.assertNotMainThread()
                val cursor: Cursor = com.google.common.util.concurrent.b_2.I(database, query)
                // The cursor is closed and the query released in finally, so both are freed even
                // if reading the count throws. An empty cursor leaves the count at 0.
                try {
                    if (cursor.moveToFirst()) {
                        enqueuedCount = cursor.getInt(0)
                    }
                } finally {
                    cursor.close()
                    query.release()
                }
                val limit = configuration.contentUriTriggerWorkersLimit
                // Equal to the limit is allowed. Example: limit 8 with 6 enqueued passes for 2 new
                // trigger workers (total 8) and throws for 3 (total 9).
                if (enqueuedCount + operationCount > limit) {
                    throw IllegalArgumentException(
                        "Too many workers with contentUriTriggers are enqueued:\ncontentUriTrigger workers limit: " +
                            limit + ";\nalready enqueued count: " + enqueuedCount +
                            ";\ncurrent enqueue operation count: " + operationCount +
                            ".\nTo address this issue you can: \n1. enqueue less workers or batch some of workers with content uri triggers together;\n2. increase limit via Configuration.Builder.setContentUriTriggerWorkersLimit;\nPlease beware that workers with content uri triggers immediately occupy slots in JobScheduler so no updates to content uris are missed."
                    )
                }
            }
        }

        @JvmStatic
        fun requireHyphenAt(startIndex: Int, chars: String) {
            // The index is read before the check, so an index outside the string throws an index
            // exception, not the hyphen message.
            require(chars[startIndex] == '-') {
                "Expected '-' (hyphen) at index $startIndex, but was '${chars[startIndex]}'"
            }
        }

        @JvmStatic
        fun requireNonNull(obj: Any?, message: String?) {
            if (obj == null) throw NullPointerException(message)
        }

        @JvmStatic
        fun collectWithLifecycle(flow: ValueFlow, composer: Composer): MutableState {
            // Builds a lifecycle-aware state for a flow. The state starts at the flow's current
            // value, and a remembered producer (t2_2) combines the collector with the state. The
            // four values flow, lifecycle, STARTED and the empty context go to
            // androidx.compose.runtime.b_2.i as keys.
            val keys = arrayOfNulls<Any>(4)
            keys[0] = flow
            val owner = composer.consume(LifecycleLocals.owner) as androidx.lifecycle.LifecycleOwner
            val minActiveState = androidx.lifecycle.Lifecycle.State.STARTED
            val initialValue = flow.value
            val lifecycle = owner.l()
            keys[1] = lifecycle
            keys[2] = minActiveState
            val context = EmptyContext.instance
            keys[3] = context
            // The collector is rebuilt when the lifecycle, minimum state, context or flow changes,
            // so it always matches the current owner and flow.
            val invalid = composer.changedInstance(lifecycle) or composer.changed(minActiveState.ordinal) or
                composer.changedInstance(context) or composer.changedInstance(flow)
            var collector = composer.rememberedValue()
            val empty = l_2.a
            if (invalid || collector === empty) {
                val created = LifecycleCollector(lifecycle, minActiveState, context, flow, null, 6)
                composer.updateRememberedValue(created)
                collector = created
            }
            val block = collector as SuspendBlock
            var stateHolder = composer.rememberedValue()
            // The state holder is created once, from the flow's value at first composition. Later
            // passes reuse it and ignore any newer initialValue.
            if (stateHolder === empty) {
                stateHolder = androidx.compose.runtime.b_2.v(initialValue)
                composer.updateRememberedValue(stateHolder)
            }
            val state = stateHolder as MutableState
            val copiedKeys = Arrays.copyOf(keys, 4)
            val blockChanged = composer.changedInstance(block)
            var producer = composer.rememberedValue()
            // The producer is rebuilt only when the collector block changes; the state holder it
            // writes to stays the same instance.
            if (blockChanged || producer === empty) {
                producer = t2_2(block, state, null, 2)
                composer.updateRememberedValue(producer)
            }
            androidx.compose.runtime.b_2.i(copiedKeys, producer as SuspendBlock, composer)
            return state
        }

        @JvmStatic
        fun Serializable?.toLongArray(): LongArray? {
            // Widens each Int to Long, e.g. [1, -2] becomes [1L, -2L]. A LongArray is returned as
            // the same instance, not copied. A null receiver or any other type yields null.
            return when (this) {
                is IntArray -> LongArray(size) { this[it].toLong() }
                is LongArray -> this
                else -> null
            }
        }

        @JvmStatic
        fun currentEntryState(controller: NavigationController, composer: Composer): MutableState {
            // Passes the controller's current-entry flow to androidx.compose.runtime.b_2.m with
            // null as its first extra argument and fixed flags 48 and 2.
            return androidx.compose.runtime.b_2.m(controller.currentEntryFlow, null, null, composer, 48, 2)
        }

        @JvmStatic
        fun enumEntries(entries: Array<Enum<*>>): EntryList {
            return EntryList(entries)
        }

        /**
         * Returns 2 when an AVC decoder covers 1280x720 at 60 fps, 1 when performance points are
         * reported but none covers it, and 0 otherwise.
         */
        @JvmStatic
        fun getAvcPerformanceLevel(isDecoder: Boolean): Int {
            // Probes AVC decoders, or encoders when isDecoder is false. Only capability records
            // with video capabilities are considered. The first one that reports a non-empty
            // performance-point list decides the result, so later entries are never examined.
            try {
                val builder = FormatBuilder()
                builder.sampleMimeType = MimeTypeNames.normalize("video/avc")
                val format = FormatSpec(builder)
                // If the MIME type normalizes to null, no lookup happens and the method returns 0.
                if (format.sampleMimeType != null) {
                    val decoders = DecoderLookup.decoderInfos(CodecSelectors.defaultSelector, format, isDecoder, false)
                    // Entries whose capabilities or video capabilities are null are skipped, and
                    // the loop moves on to the next entry.
                    for (index in 0 until decoders.g) {
                        if ((decoders.get(index) as CodecInfo).capabilities != null &&
                            (decoders.get(index) as CodecInfo).capabilities.videoCapabilities != null
                        ) {
                            val supportedPerformancePoints = (decoders.get(index) as CodecInfo).capabilities
                                .videoCapabilities.supportedPerformancePoints
                            if (supportedPerformancePoints != null && !supportedPerformancePoints.isEmpty()) {
                                val point = MediaCodecInfo.VideoCapabilities.PerformancePoint(1280, 720, 60)
                                for (pointIndex in 0 until supportedPerformancePoints.size) {
                                    if (supportedPerformancePoints[pointIndex].covers(point)) {
                                        return 2
                                    }
                                }
                                // One reporting entry without a covering point ends the search
                                // with 1, even if a later entry could cover 1280x720 at 60.
                                return 1
                            }
                        }
                    }
                }
            } catch (e: MediaCodecUtil.DecoderQueryException) {
            }
            return 0
        }

        // Writes the selected bytes of [value], most significant first, as two-byte table entries.
        @JvmStatic
        fun writeBytesWithTable(value: Long, bytes: ByteArray, offset: Int, startIndex: Int, endIndex: Int) {
            // Byte indexes count from the most significant byte (0) to the least (7). Bytes
            // startIndex up to endIndex - 1 are written. Example: startIndex 6 and endIndex 8 give
            // byteIndex 1 and lastIndex 0, so the two low bytes fill four output bytes from
            // offset.
            var byteIndex = 7 - startIndex
            val lastIndex = 8 - endIndex
            var position = offset
            // When endIndex ≤ startIndex, lastIndex exceeds byteIndex and nothing is written.
            if (lastIndex <= byteIndex) {
                while (true) {
                    // Shifting by byteIndex × 8 brings the selected byte to the bottom. Masking
                    // with 0xff makes it 0 to 255, so it is a valid table index even for negative
                    // values.
                    val byteValue = (value shr (byteIndex shl 3) and 0xffL).toInt()
                    val pair = HexDigits.pairs[byteValue]
                    // Each table entry packs two output bytes: the high 8 bits are written first
                    // and the low 8 bits second.
                    bytes[position] = (pair shr 8).toByte()
                    bytes[position + 1] = pair.toByte()
                    position += 2
                    if (byteIndex == lastIndex) {
                        return
                    }
                    byteIndex--
                }
            }
        }

        @JvmStatic
        fun resolveLayoutCache(
            cached: LayoutCacheEntry?,
            direction: Direction,
            style: TextStyleSpec,
            densityInfo: DensityInfo,
            fontResolver: FontResolver
        ): LayoutCacheEntry {
            // Reuses the caller's entry when direction and font resolver are the same instances,
            // the style resolved for this direction equals the stored one and the density matches.
            // Font scale is stored in new entries but not compared in these tests.
            if (cached != null && direction === cached.direction &&
                StyleResolver.resolve(style, direction) == cached.style &&
                densityInfo.density() == cached.density.density && fontResolver === cached.fontResolver
            ) {
                return cached
            }
            // Then tries the single shared LayoutCacheEntry.last under the same four tests, so
            // consecutive callers with matching inputs get one shared entry.
            val last = LayoutCacheEntry.last
            if (last != null && direction === last.direction &&
                StyleResolver.resolve(style, direction) == last.style &&
                densityInfo.density() == last.density.density && fontResolver === last.fontResolver
            ) {
                return last
            }
            // On a miss, builds an entry from the resolved style, density and font scale.
            val resolvedStyle = StyleResolver.resolve(style, direction)
            val densityScale = densityInfo.density()
            val fontScale = densityInfo.fontScale()
            val densityValue = DensityValue(densityScale, fontScale)
            val entry = LayoutCacheEntry(direction, resolvedStyle, densityValue, fontResolver)
            // Each miss overwrites the shared last entry, so it only ever remembers the most
            // recently built combination.
            LayoutCacheEntry.last = entry
            return entry
        }
    }
}

/*
 * Holds the arguments of one of two composable calls and replays them when invoked with a Composer
 * and changed flags. The constructor that was used fixes kind, and kind decides both the branch
 * and how the shared, loosely typed fields are cast back. Kind 0 derives an error-aware,
 * minimum-sized modifier and a cursor brush, wraps a DecorationBoxLambda through j2.h_2.e, and
 * passes everything to k1.m_2.a. Kind 1 forwards its stored values to p0_2.a, with two flag words
 * derived from its last two ints.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "OPT_IN_USAGE_ERROR")

package app.ui.compose

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.semantics.semantics
import androidx.compose.material3.TextFieldColors as BigPictureIconResolver
import kotlin.jvm.internal.Lambda
import com.pictime.nocibe.R

// One class serves two lambdas: kind 0 lays out the text field, kind 1 recomposes the decoration box.
internal class TextFieldLambda : Lambda<Any?>, Function2<Any?, Any?, Any?> {
    /**
     * Either 0 or 1 and set only by the constructors; every cast in invoke relies on it matching
     * the constructor that filled the fields, and a mismatch fails with ClassCastException.
     */
    private val kind: Int
    /**
     * Holds a Modifier in kind 0 and a TextFieldType in kind 1; each field named with Or likewise
     * holds the first named type in kind 0 and the second in kind 1.
     */
    private val modifierOrType: Any?
    private val value: String
    /**
     * primarySlot and secondarySlot take the same argument positions in both kinds, and either may
     * be null; kind 0 hands them to DecorationBoxLambda and kind 1 to p0_2.a.
     */
    private val primarySlot: Function2<Any?, Any?, Any?>?
    private val visualTransformation: androidx.compose.ui.text.input.VisualTransformation
    private val secondarySlot: Function2<Any?, Any?, Any?>?
    private val callback: Function<*>?
    private val textStyleOrLeading: Any?
    private val optionsOrTrailing: Any?
    private val actionsOrPadding: Any?
    private val isError: Boolean
    private val enabled: Boolean
    private val singleLine: Boolean
    private val interactionSource: androidx.compose.foundation.interaction.MutableInteractionSource
    /**
     * Read directly in kind 0 for the cursor color, and forwarded to the callee in both kinds.
     */
    private val colors: BigPictureIconResolver
    private val shapeOrBorder: Any?
    private val maxLines: Int
    /**
     * In kind 0 maxLines and minLines go to k1.m_2.a as given; in kind 1 they are only fed to
     * updateChangedFlags.
     */
    private val minLines: Int

    /**
     * Builds a kind-1 instance: the three Function2 arguments after callback land in the Or
     * fields, and actionsOrPadding keeps the PaddingValues.
     */
    constructor(
        type: androidx.compose.material3.internal.TextFieldType,
        value: String,
        primarySlot: Function2<Any?, Any?, Any?>?,
        visualTransformation: androidx.compose.ui.text.input.VisualTransformation,
        secondarySlot: Function2<Any?, Any?, Any?>?,
        callback: Function2<Any?, Any?, Any?>?,
        textStyleOrLeading: Function2<Any?, Any?, Any?>?,
        optionsOrTrailing: Function2<Any?, Any?, Any?>?,
        isError: Boolean,
        enabled: Boolean,
        singleLine: Boolean,
        interactionSource: androidx.compose.foundation.interaction.MutableInteractionSource,
        actionsOrPadding: androidx.compose.foundation.layout.PaddingValues,
        colors: BigPictureIconResolver,
        shapeOrBorder: Function2<Any?, Any?, Any?>?,
        maxLines: Int,
        minLines: Int
    ) : super(2) {
        this.kind = 1
        this.modifierOrType = type
        this.value = value
        this.primarySlot = primarySlot
        this.visualTransformation = visualTransformation
        this.secondarySlot = secondarySlot
        this.callback = callback
        this.textStyleOrLeading = textStyleOrLeading
        this.optionsOrTrailing = optionsOrTrailing
        this.isError = isError
        this.enabled = enabled
        this.singleLine = singleLine
        this.interactionSource = interactionSource
        this.actionsOrPadding = actionsOrPadding
        this.colors = colors
        this.shapeOrBorder = shapeOrBorder
        this.maxLines = maxLines
        this.minLines = minLines
    }

    /**
     * Builds a kind-0 instance, where callback holds the one-argument onValueChange instead of the
     * two-argument callback of kind 1.
     */
    constructor(
        modifier: Modifier,
        isError: Boolean,
        colors: BigPictureIconResolver,
        value: String,
        onValueChange: Function1<Any?, Any?>,
        enabled: Boolean,
        textStyle: androidx.compose.ui.text.TextStyle,
        keyboardOptions: androidx.compose.foundation.text.KeyboardOptions,
        keyboardActions: androidx.compose.foundation.text.KeyboardActions,
        singleLine: Boolean,
        maxLines: Int,
        minLines: Int,
        visualTransformation: androidx.compose.ui.text.input.VisualTransformation,
        interactionSource: androidx.compose.foundation.interaction.MutableInteractionSource,
        primarySlot: Function2<Any?, Any?, Any?>?,
        secondarySlot: Function2<Any?, Any?, Any?>?,
        shape: androidx.compose.ui.graphics.Shape
    ) : super(2) {
        this.kind = 0
        this.modifierOrType = modifier
        this.isError = isError
        this.colors = colors
        this.value = value
        this.callback = onValueChange
        this.enabled = enabled
        this.textStyleOrLeading = textStyle
        this.optionsOrTrailing = keyboardOptions
        this.actionsOrPadding = keyboardActions
        this.singleLine = singleLine
        this.maxLines = maxLines
        this.minLines = minLines
        this.visualTransformation = visualTransformation
        this.interactionSource = interactionSource
        this.primarySlot = primarySlot
        this.secondarySlot = secondarySlot
        this.shapeOrBorder = shape
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as Composer
        val changed = (p2 as Number).toInt()
        when (kind) {
            0 -> {
                // This is the same low-two-bits skip test as the other composable bodies here:
                // changed 2 with skipping set skips the whole field.
                if ((changed and 3) != 2 || !composer.skipping) {
                    val modifier = modifierOrType as Modifier
                    // The message is looked up through mz.l_2.T before isError is checked, so the
                    // lookup happens whether or not the field is in error.
                    val errorMessage = mz.l_2.T(R.string.default_error_message, composer)
                    val isError = this.isError
                    // an error state adds a semantics node carrying the default error message
                    val sizedModifier = androidx.compose.foundation.layout.g1_2.a(
                            if (isError) modifier.semantics(false, SemanticsBlock(errorMessage, 4)) else modifier,
                            TextFieldSizes.minWidth, TextFieldSizes.minHeight)
                    // errorCursorColor is used when isError is set and cursorColor otherwise; the
                    // same isError also controls the semantics above and goes into the decoration
                    // box.
                    val cursorBrush = SolidColor(if (isError) colors.errorCursorColor else colors.cursorColor)
                    val onValueChange = callback as Function1<Any?, Any?>
                    val textStyle = textStyleOrLeading as androidx.compose.ui.text.TextStyle
                    val keyboardOptions = optionsOrTrailing as androidx.compose.foundation.text.KeyboardOptions
                    val keyboardActions = actionsOrPadding as androidx.compose.foundation.text.KeyboardActions
                    val shape = shapeOrBorder as androidx.compose.ui.graphics.Shape
                    // A new kind-0 DecorationBoxLambda holding the same value, flags, slots, shape
                    // and colors is passed through j2.h_2.e under key -288211827, and the result
                    // goes to k1.m_2.a.
                    val decorationBox = j2.h_2.e(-288211827,
                            DecorationBoxLambda(value, enabled, singleLine, visualTransformation, interactionSource, isError,
                                    primarySlot, secondarySlot, shape, colors, 0), composer)
                    k1.m_2.a(value, onValueChange, sizedModifier, enabled, textStyle, keyboardOptions, keyboardActions,
                            singleLine, maxLines, minLines, visualTransformation, null, interactionSource, cursorBrush,
                            decorationBox, composer, 0, 196608)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            else -> {
                // Both flag words come from updateChangedFlags, and maxLines gets bit 0 set first,
                // so 4 becomes 5 while an odd value is unchanged.
                val flags = updateChangedFlags(maxLines or 1)
                val flags1 = updateChangedFlags(minLines)
                androidx.compose.material3.internal.p0_2.a(
                        modifierOrType as androidx.compose.material3.internal.TextFieldType, value, primarySlot,
                        visualTransformation, secondarySlot, callback as Function2<Any?, Any?, Any?>?,
                        textStyleOrLeading as Function2<Any?, Any?, Any?>?, optionsOrTrailing as Function2<Any?, Any?, Any?>?,
                        isError, enabled, singleLine, interactionSource,
                        actionsOrPadding as androidx.compose.foundation.layout.PaddingValues, colors,
                        shapeOrBorder as Function2<Any?, Any?, Any?>?, composer, flags, flags1)
            }
        }
        return Unit
    }
}

/*
 * Wraps material3's filled text field decoration in a three-argument lambda object, so it can be
 * passed where a decoration box is expected. invoke takes the inner field, the composer and the
 * changed flags. It hands these, with the captured field settings, to a composable lambda stored
 * at file level, which calls TextFieldDefaults.DecorationBox. The captured values are fixed when
 * the object is built, so a changed value or state needs a new instance.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package app.ui.compose

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material3.TextFieldColors
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.input.VisualTransformation
import kotlin.jvm.internal.Lambda

/**
 * The decoration box that [TextFieldLambda] kind 0 hands the basic text field: material3's filled
 * text field decoration (label, placeholder, colours, shape) around the inner field, over the same
 * value, transformation, interaction source and error flag as the field. Kind 0 is the only kind
 * named.
 */
internal class DecorationBoxLambda(
    private val value: String,
    private val enabled: Boolean,
    private val singleLine: Boolean,
    private val visualTransformation: VisualTransformation,
    private val interactionSource: MutableInteractionSource,
    private val isError: Boolean,
    private val label: Function2<Any?, Any?, Any?>?,
    private val placeholder: Function2<Any?, Any?, Any?>?,
    private val shape: Shape,
    private val colors: TextFieldColors,
    private val kind: Int,
) : Lambda<Any?>(3), Function3<Any?, Any?, Any?, Any?> {
    /**
     * p1 is the inner text field, p2 the composer and p3 the changed flags; any other types fail
     * at the casts with a ClassCastException.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        // The changed flags below keep only bits 1 to 3 (p3 and 0xE: 0x13 gives 0x2) and go on
        // with a default mask of 0.
        val composer = p2 as Composer
        (decorationBox as ComposableLambda).invoke(
            p1, value, enabled, singleLine, visualTransformation, interactionSource, isError, label, placeholder,
            shape, colors, composer, (p3 as Number).toInt() and 0xE, 0
        )
        return Unit
    }
}

/**
 * The unchecked casts treat innerTextField, label and placeholder as composables, so callers must
 * pass composable lambdas; a null label or placeholder leaves that slot empty.
 */
@Suppress("UNCHECKED_CAST")
private val decorationBox: @Composable (
    Any?, String, Boolean, Boolean, VisualTransformation, MutableInteractionSource, Boolean,
    Function2<Any?, Any?, Any?>?, Function2<Any?, Any?, Any?>?, Shape, TextFieldColors
) -> Unit = { innerTextField, value, enabled, singleLine, visualTransformation, interactionSource, isError, label,
              placeholder, shape, colors ->
    TextFieldDefaults.DecorationBox(
        value = value,
        innerTextField = innerTextField as @Composable () -> Unit,
        enabled = enabled,
        singleLine = singleLine,
        visualTransformation = visualTransformation,
        interactionSource = interactionSource,
        isError = isError,
        label = label as (@Composable () -> Unit)?,
        placeholder = placeholder as (@Composable () -> Unit)?,
        shape = shape,
        colors = colors,
    )
}

/*
 * Lets callers that hold an explicit composer and untyped two-argument lambdas reach material3's
 * internal CommonDecorationBox. A stored composable lambda casts the Function2 slots to composable
 * types and draws the decoration. a() invokes that lambda through ComposableLambda, appending the
 * composer and two changed words after the fifteen values. The file-level suppressions allow use
 * of the library's internal declarations.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package androidx.compose.material3.internal

import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.TextFieldColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.text.input.VisualTransformation

/**
 * The short name the code uses for material3's text-field decoration (label, placeholder, icons,
 * container around the inner field), called with an explicit composer. The decompiled call has no
 * prefix, suffix or supporting text (none is drawn). The changed words the caller computed are for
 * its own argument layout, so only the forced-recomposition bit is handed on.
 */
object p0_2 {
    /**
     * changed and 1 keeps only bit 0 of the first word: changed 0b1011 passes 1, 0b1010 passes 0,
     * and the second changed word is always 0 whatever changed1 holds.
     */
    @Suppress("UNUSED_PARAMETER")
    fun a(
        type: TextFieldType,
        value: String,
        innerTextField: Function2<Any?, Any?, Any?>?,
        visualTransformation: VisualTransformation,
        label: Function2<Any?, Any?, Any?>?,
        placeholder: Function2<Any?, Any?, Any?>?,
        leadingIcon: Function2<Any?, Any?, Any?>?,
        trailingIcon: Function2<Any?, Any?, Any?>?,
        singleLine: Boolean,
        enabled: Boolean,
        isError: Boolean,
        interactionSource: InteractionSource,
        contentPadding: PaddingValues,
        colors: TextFieldColors,
        container: Function2<Any?, Any?, Any?>?,
        composer: Composer,
        changed: Int,
        changed1: Int,
    ) {
        (decorationBox as ComposableLambda).invoke(
            type, value, innerTextField, visualTransformation, label, placeholder, leadingIcon, trailingIcon,
            singleLine, enabled, isError, interactionSource, contentPadding, colors, container, composer, changed and 1, 0
        )
    }

    /**
     * label, placeholder and the icons may be null and pass on as null; innerTextField and
     * container are cast to non-null types, so a null in either throws before anything is drawn.
     */
    @Suppress("UNCHECKED_CAST")
    private val decorationBox: @Composable (
        TextFieldType, String, Function2<Any?, Any?, Any?>?, VisualTransformation, Function2<Any?, Any?, Any?>?,
        Function2<Any?, Any?, Any?>?, Function2<Any?, Any?, Any?>?, Function2<Any?, Any?, Any?>?, Boolean, Boolean,
        Boolean, InteractionSource, PaddingValues, TextFieldColors, Function2<Any?, Any?, Any?>?
    ) -> Unit = { type, value, innerTextField, visualTransformation, label, placeholder, leadingIcon, trailingIcon,
                  singleLine, enabled, isError, interactionSource, contentPadding, colors, container ->
        CommonDecorationBox(
            type = type,
            value = value,
            innerTextField = innerTextField as @Composable () -> Unit,
            visualTransformation = visualTransformation,
            label = label as (@Composable () -> Unit)?,
            placeholder = placeholder as (@Composable () -> Unit)?,
            leadingIcon = leadingIcon as (@Composable () -> Unit)?,
            trailingIcon = trailingIcon as (@Composable () -> Unit)?,
            prefix = null,
            suffix = null,
            supportingText = null,
            singleLine = singleLine,
            enabled = enabled,
            isError = isError,
            interactionSource = interactionSource,
            contentPadding = contentPadding,
            colors = colors,
            container = container as @Composable () -> Unit,
        )
    }
}

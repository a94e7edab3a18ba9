package k1

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.VisualTransformation

/**
 * The short name the code uses for foundation's text fields, called with an explicit composer.
 */
object m_2 {
    /**
     * BasicTextField over a String (editable: the decompiled call has no read-only argument). The
     * changed words the caller computed are for its own argument layout, so they are not handed
     * on; the field compares its arguments itself.
     */
    @Suppress("UNUSED_PARAMETER")
    fun a(
        value: String,
        onValueChange: Function1<Any?, Any?>,
        modifier: Modifier,
        enabled: Boolean,
        textStyle: TextStyle,
        keyboardOptions: KeyboardOptions,
        keyboardActions: KeyboardActions,
        singleLine: Boolean,
        maxLines: Int,
        minLines: Int,
        visualTransformation: VisualTransformation,
        onTextLayout: Function1<Any?, Any?>?,
        interactionSource: MutableInteractionSource?,
        cursorBrush: Brush,
        decorationBox: ComposableLambda,
        composer: Composer,
        changed: Int,
        changed1: Int,
    ) {
        (basicTextField as ComposableLambda).invoke(
            value, onValueChange, modifier, enabled, textStyle, keyboardOptions, keyboardActions, singleLine, maxLines,
            minLines, visualTransformation, onTextLayout, interactionSource, cursorBrush, decorationBox, composer, 0, 0
        )
    }

    @Suppress("UNCHECKED_CAST")
    private val basicTextField: @Composable (
        String, Function1<Any?, Any?>, Modifier, Boolean, TextStyle, KeyboardOptions, KeyboardActions, Boolean, Int, Int,
        VisualTransformation, Function1<Any?, Any?>?, MutableInteractionSource?, Brush, ComposableLambda
    ) -> Unit = { value, onValueChange, modifier, enabled, textStyle, keyboardOptions, keyboardActions, singleLine,
                  maxLines, minLines, visualTransformation, onTextLayout, interactionSource, cursorBrush, decorationBox ->
        BasicTextField(
            value = value,
            onValueChange = onValueChange as (String) -> Unit,
            modifier = modifier,
            enabled = enabled,
            textStyle = textStyle,
            keyboardOptions = keyboardOptions,
            keyboardActions = keyboardActions,
            singleLine = singleLine,
            maxLines = maxLines,
            minLines = minLines,
            visualTransformation = visualTransformation,
            onTextLayout = (onTextLayout ?: {}) as (TextLayoutResult) -> Unit,
            interactionSource = interactionSource,
            cursorBrush = cursorBrush,
            decorationBox = { innerTextField -> (decorationBox as ComposableLambda).invoke(innerTextField, currentComposer, 0) },
        )
    }
}

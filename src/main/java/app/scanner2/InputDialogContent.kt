/*
 * Lays out an input dialog's title and its art-number field, either side by side in a row or
 * stacked in a column. The choice depends on inlineState.value. Both branches run the same
 * sequence of composer calls. They differ only in the key given to composer.X, the measure policy,
 * the title's modifier and flags, and the field's modifier and flags. Most constructor fields are
 * handed on unchanged to ArtNumberCalls.artNumberField. inlineState, title and color are used here
 * alone.
 */
package app.scanner2

import androidx.compose.foundation.layout.c1_2
import androidx.compose.foundation.layout.f1_2
import androidx.compose.foundation.layout.g1_2
import androidx.compose.foundation.layout.h_2
import androidx.compose.foundation.layout.w_2
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Composer
import androidx.compose.foundation.text.KeyboardOptions
import app.ui.compose.L
import app.ui.compose.O
import app.ui.compose.R
import app.ui.compose.S
import app.ui.compose.T
import app.ui.compose.X
import app.ui.compose.b0
import app.ui.compose.k
import app.ui.compose.l
import app.ui.compose.l0
import app.ui.compose.q
import n2.p_2
import androidx.compose.ui.focus.FocusRequester
import w1.i4_2
import androidx.compose.ui.text.TextStyle

/**
 * Go by the field types. description is a TextStyle that serves as the title's style and as
 * artNumberField's second argument. style is a StringResData, overlay a FocusRequester, and
 * onCancel an Int.
 */
class InputDialogContent(
    val inlineState: MutableState<Boolean>,
    val title: String,
    val color: Long,
    val description: TextStyle,
    val style: StringResData,
    val overlay: FocusRequester,
    val onInputChange: MutableState<String>,
    val hasError: MutableState<Boolean>,
    val isInputEnabled: MutableState<Boolean>,
    val onConfirm: InputValidationSpec,
    val onCancel: Int,
    val actionButton: Function1<*, *>,
    val positive: InputDialogConfirmSpec,
    val negative: KeyboardOptions,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // Unlike the RowScope lambdas, this one masks changed with 3. The composable body is
        // skipped only when those bits equal 2: changed = 2 gives false, and changed = 3 gives
        // true.
        if (composer.O(changed and 1, (changed and 3) != 2)) {
            val modifier = p_2.a
            // Each value selects one of two call sequences under different composer.X keys, so the
            // sequences are never mixed within one branch.
            if (inlineState.value) {
                // Title and field side by side in a row
                composer.X(938410464)
                // Both branches build the container modifier the same way, from p_2.a through
                // g1_2.c with 1.0f. Only the measure policy below differs: c1_2.a for the row,
                // w_2.a for the column.
                val rowModifier = g1_2.c(modifier, 1.0f)
                val measurePolicy = c1_2.a(h_2.a, n2.c_2.n, composer, 48)
                val keyHash = composer.T.hashCode()
                val localMap = composer.l()
                val materialized = n2.a_2.c(composer, rowModifier)
                val factory = l3.i_2.b
                composer.b0()
                // composer.S chooses between passing factory to composer.k and calling
                // composer.l0(). The measure policy, local map, key hash and modifier writes after
                // it run in both cases.
                if (composer.S) {
                    composer.k(factory)
                } else {
                    composer.l0()
                }
                androidx.compose.runtime.b_2.z(composer, measurePolicy, l3.i_2.f)
                androidx.compose.runtime.b_2.z(composer, localMap, l3.i_2.e)
                val setKeyHash = l3.i_2.i
                // The key hash is applied when composer.S is set or composer.L() differs from the
                // current key hash. An unchanged hash skips the call.
                if (composer.S || composer.L() != keyHash) {
                    q9.a_2.s(keyHash, composer, keyHash, setKeyHash)
                }
                androidx.compose.runtime.b_2.z(composer, materialized, l3.i_2.c)
                // In the row, the title's padded modifier goes through f1_2.a with 1.0f, and the
                // title takes flag 0.
                i4_2.b(
                    title, f1_2.a(
                        androidx.compose.foundation.layout.b_2.v(
                            modifier, 0.0f, 0.0f, 0.0f, 16.0f, 7
                        ),
                        1.0f
                    ), color, 0L, null, 0L, null, h4.k(5), 0L, 0, false, 0, 0, null, description, composer, 0, 0,
                    65016
                )
                // Every field but inlineState, title and color is passed in declaration order. In
                // the row, the field's modifier is also wrapped with f1_2.a and 1.0f.
                ArtNumberCalls.artNumberField(
                    f1_2.a(modifier, 1.0f),
                    description,
                    style,
                    overlay,
                    onInputChange,
                    hasError,
                    isInputEnabled,
                    onConfirm,
                    onCancel,
                    actionButton,
                    positive,
                    negative,
                    composer,
                    1772544
                )
                // Each branch ends with q(true) and then q(false), after both children have been
                // emitted.
                composer.q(true)
                composer.q(false)
            } else {
                // Title above the field in a column
                composer.X(939621076)
                val columnModifier = g1_2.c(modifier, 1.0f)
                val measurePolicy = w_2.a(h_2.c, n2.c_2.q, composer, 48)
                val keyHash = composer.T.hashCode()
                val localMap = composer.l()
                val materialized = n2.a_2.c(composer, columnModifier)
                val factory = l3.i_2.b
                composer.b0()
                if (composer.S) {
                    composer.k(factory)
                } else {
                    composer.l0()
                }
                androidx.compose.runtime.b_2.z(composer, measurePolicy, l3.i_2.f)
                androidx.compose.runtime.b_2.z(composer, localMap, l3.i_2.e)
                val setKeyHash = l3.i_2.i
                if (composer.S || composer.L() != keyHash) {
                    q9.a_2.s(keyHash, composer, keyHash, setKeyHash)
                }
                androidx.compose.runtime.b_2.z(composer, materialized, l3.i_2.c)
                // Only the column branch attaches the string "input_description" to the title's
                // modifier through a_2.a. The title's flag changes from 0 to 48 here.
                i4_2.b(
                    title,
                    androidx.compose.ui.platform.a_2.a(
                        androidx.compose.foundation.layout.b_2.v(modifier, 0.0f, 0.0f, 0.0f, 16.0f, 7),
                        "input_description"
                    ),
                    color, 0L, null, 0L, null, h4.k(5), 0L, 0, false, 0, 0, null, description, composer, 48, 0,
                    65016
                )
                // The column passes the bare modifier. Its flag 1772550 exceeds the row's 1772544
                // by 6, so the bits for 2 and 4 are also set.
                ArtNumberCalls.artNumberField(
                    modifier,
                    description,
                    style,
                    overlay,
                    onInputChange,
                    hasError,
                    isInputEnabled,
                    onConfirm,
                    onCancel,
                    actionButton,
                    positive,
                    negative,
                    composer,
                    1772550
                )
                composer.q(true)
                composer.q(false)
            }
        } else {
            // Reached when composer.O returns false. No layout, title or field calls run.
            composer.R()
        }
    }
}

@file:JvmName("ComposerCalls")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.inbox.ui2

import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalMap

// The composer's members under the short names this package's decompiled lambdas (and
// app.scanner2's InputDialogContent) call them by (`androidx.compose.runtime.s_2` is the Composer).
// Each hands on to the real Composer member.

/** The body runs: parameters changed, or the composer is not skipping (bit 0 of [flags] unused). */
internal fun Composer.O(flags: Int, parametersChanged: Boolean): Boolean = parametersChanged || !skipping

/** skipToGroupEnd() */
internal fun Composer.R() = skipToGroupEnd()

/** startReplaceGroup(key) */
internal fun Composer.X(key: Int) = startReplaceGroup(key)

/** Ends the current node ([isNode]) or replace group. */
internal fun Composer.q(isNode: Boolean) = if (isNode) endNode() else endReplaceGroup()

/** rememberedValue() */
internal fun Composer.L(): Any? = rememberedValue()

/** startReusableNode() */
internal fun Composer.b0() = startReusableNode()

/** createNode(factory) */
internal fun <T> Composer.k(factory: () -> T) = createNode(factory)

/** useNode() */
internal fun Composer.l0() = useNode()

/** currentCompositionLocalMap */
internal fun Composer.l(): CompositionLocalMap = currentCompositionLocalMap

/** inserting */
internal val Composer.S: Boolean get() = inserting

/** compoundKeyHash */
internal val Composer.T: Int get() = compoundKeyHash

/*
 * The JvmName annotation gives these top-level functions the Java class name DpCalls; each takes
 * plain Float dp amounts or a Long colour, wraps them into Dp or Color, and applies the matching
 * Compose modifier or builds PaddingValues.
 */
@file:JvmName("DpCalls")

package androidx.compose.foundation.layout

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

// The Compose functions that take Dp or Color (value classes) have names Java cannot call; the
// short-name classes of this package and androidx.compose.foundation hand on to them through these.

fun heightDp(modifier: Modifier, height: Float) = modifier.height(height.dp)

fun widthDp(modifier: Modifier, width: Float) = modifier.width(width.dp)

fun sizeDp(modifier: Modifier, size: Float) = modifier.size(size.dp)

fun sizeDp(modifier: Modifier, width: Float, height: Float) = modifier.size(width.dp, height.dp)

/**
 * The overloads differ by argument count, so Java picks four sides, horizontal and vertical, or
 * one value for all sides.
 */
fun paddingDp(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float) =
    modifier.padding(start.dp, top.dp, end.dp, bottom.dp)

fun paddingDp(modifier: Modifier, horizontal: Float, vertical: Float) =
    modifier.padding(horizontal.dp, vertical.dp)

fun paddingDp(modifier: Modifier, all: Float) = modifier.padding(all.dp)

fun defaultMinSizeDp(modifier: Modifier, minWidth: Float, minHeight: Float) =
    modifier.defaultMinSize(minWidth.dp, minHeight.dp)

fun paddingValuesDp(start: Float, top: Float, end: Float, bottom: Float) =
    PaddingValues(start.dp, top.dp, end.dp, bottom.dp)

/**
 * toULong keeps the Long's 64 bits unchanged, so Color wraps the same packed value that the Java
 * caller holds.
 */
fun backgroundColor(modifier: Modifier, color: Long, shape: Shape) =
    modifier.background(Color(color.toULong()), shape)

fun clickableAction(modifier: Modifier, onClick: () -> Unit) = modifier.clickable(onClick = onClick)

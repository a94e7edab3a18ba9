/*
 * Holds four nullable, mutable drawing objects for a border and gives them value semantics. equals
 * compares the four fields in turn, hashCode combines their hashes and toString prints them.
 */
package app.dispatch

import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.CanvasDrawScope

class BorderCache {
    var imageBitmap: ImageBitmap? = null
    var canvas: Canvas? = null
    var canvasDrawScope: CanvasDrawScope? = null
    var borderPath: Path? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BorderCache) return false
        if (this.imageBitmap != other.imageBitmap) return false
        if (this.canvas != other.canvas) return false
        if (this.canvasDrawScope != other.canvasDrawScope) return false
        if (this.borderPath != other.borderPath) return false
        return true
    }

    /**
     * Each step multiplies by 31 and adds the next field's hash, with null counted as 0. Every
     * field is a var, so the hash changes when a field is reassigned, and an instance used as a
     * hash key must not be mutated.
     */
    override fun hashCode(): Int {
        var result = imageBitmap?.hashCode() ?: 0
        result = result * 31 + (canvas?.hashCode() ?: 0)
        result = result * 31 + (canvasDrawScope?.hashCode() ?: 0)
        result = result * 31 + (borderPath?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "BorderCache(imageBitmap=" + imageBitmap + ", canvas=" + canvas + ", canvasDrawScope=" + canvasDrawScope + ", borderPath=" + borderPath + ')'
    }
}

package layout

import modifier.ModifierNode
import vectors.MutableVector

/** A node of the layout tree: its state, its modifier nodes and its children. */
class LayoutNode {
    class Delegate { @JvmField var layoutState = LayoutState.Idle }
    class Nodes { @JvmField var head: ModifierNode? = null }

    @JvmField val layoutDelegate = Delegate()
    @JvmField val nodes = Nodes()
    @JvmField var pendingInvalidations = 0
    @JvmField var invalidationPending = false
    @JvmField var isDeactivated = false
    @JvmField var measurePending = false
    @JvmField var layoutPending = false
    @JvmField var owner: Any? = null
    private val children = MutableVector(arrayOfNulls<LayoutNode>(16))

    fun hasPendingMeasure(): Boolean = measurePending
    fun hasPendingLayout(): Boolean = layoutPending
    fun isAttached(): Boolean = owner != null
    fun children(): MutableVector = children
}

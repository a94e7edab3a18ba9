package layout

import modifier.ModifierNode
import vectors.MutableVector

/** Helpers of the modifier-node walk. */
object NodeKinds {
    /** The coordinator of [node] for the given kind; here the node places itself. */
    @JvmStatic
    fun requireCoordinator(node: ModifierNode, kind: Int): Any = node

    /** Takes the last node off [stack], or null when it is empty or missing. */
    @JvmStatic
    fun popOrNull(stack: MutableVector?): ModifierNode? {
        if (stack == null || stack.size == 0) return null
        val node = stack.content[--stack.size] as ModifierNode?
        stack.content[stack.size] = null
        return node
    }
}

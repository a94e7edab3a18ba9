package modifier

/**
 * A node of a layout's modifier chain: [kindSet] says what it does (bit 0x100: it wants to know
 * where it was placed), [aggregateChildKindSet] what it and the nodes after it do; [child] is the next.
 */
open class ModifierNode {
    @JvmField var kindSet = 0
    @JvmField var aggregateChildKindSet = 0
    @JvmField var child: ModifierNode? = null
}

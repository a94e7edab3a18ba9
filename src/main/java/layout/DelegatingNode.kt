package layout

import modifier.ModifierNode

/** A modifier node that hands its work to a chain of delegates. */
open class DelegatingNode : ModifierNode() {
    @JvmField var delegate: ModifierNode? = null
}

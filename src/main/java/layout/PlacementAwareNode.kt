package layout

/** A modifier node told where its layout was placed. */
interface PlacementAwareNode {
    fun onPlaced(coordinates: Any?)
}

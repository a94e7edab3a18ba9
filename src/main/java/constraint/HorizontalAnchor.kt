package constraint

/** A horizontal edge of a laid-out element: the element's [id] and the edge, 0 top or 1 bottom. */
class HorizontalAnchor(val id: Any, val index: Int)

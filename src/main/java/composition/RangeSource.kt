package composition

/** Gives the items of a range of groups, from the innermost one outwards. */
interface RangeSource {
    /** The items; [integer], when given, is the slot offset in the innermost group to start at. */
    fun collectRange(integer: Int?): List<Any?>
}

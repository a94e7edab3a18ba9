package layout

/** Where a layout node is in its measure and layout pass. */
enum class LayoutState { Measuring, LookaheadMeasuring, LayingOut, LookaheadLayingOut, Idle }

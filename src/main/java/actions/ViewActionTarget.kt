package actions

/** Receives a view's action by its code (`ActionClickListener` hands on its clicks). */
interface ViewActionTarget {
    fun handleAction(action: Int)
}

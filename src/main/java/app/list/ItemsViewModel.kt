package app.list

import kotlinx.coroutines.flow.MutableStateFlow

/** Holds a list that a flow keeps current (the wish list's state holder is one). */
interface ItemsViewModel {
    val items: MutableStateFlow<Any?>
}

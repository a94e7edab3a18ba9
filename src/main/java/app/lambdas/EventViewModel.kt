/*
 * A ViewModel that holds an optional TaggedAdapter store and an EventDispatcher.
 */
package app.lambdas

import androidx.lifecycle.ViewModel
import app.events2.EventDispatcher
import sqlite.TaggedAdapter

class EventViewModel(
    @JvmField val store: TaggedAdapter?,
    @JvmField val eventDispatcher: EventDispatcher,
) : ViewModel()

/*
 * Event carrying the answer the user picked; onEvent copies it into the UI state.
 */
package app.instore.question

import app.store.state.InStoreAnswer

data class OnInStoreAnswerSelected(val inStoreAnswer: InStoreAnswer) : InStoreEvent

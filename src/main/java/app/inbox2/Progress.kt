/*
 * Passes a possibly null list of inbox messages as a LoaderCallback.
 */
package app.inbox2

import loader.LoaderCallback

data class Progress(val messages: List<ZenvotoInboxMessage>?) : LoaderCallback()

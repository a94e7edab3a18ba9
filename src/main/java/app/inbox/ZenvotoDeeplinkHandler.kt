/*
 * Keeps the ActionDispatcher given at construction; its companion object declares no members.
 */
package app.inbox

import deeplink.ActionDispatcher

class ZenvotoDeeplinkHandler(val zenvotoDeeplinkListener: ActionDispatcher) {
    companion object
}

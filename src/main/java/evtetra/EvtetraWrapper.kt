package evtetra

import agent.Agent

/**
 * Wraps the Evtetra monitoring agent for the app. [isDebug] picks the agent's log level at start;
 * [isEnabled] switches the agent's data collection and follows the user's consent.
 */
class EvtetraWrapper(val isDebug: Boolean) {

    var isEnabled: Boolean
        get() = Agent.collectionEnabled
        set(value) {
            Agent.collectionEnabled = value
        }
}

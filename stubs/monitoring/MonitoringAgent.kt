// Stand-in for the monitoring agent's session holder (the real agent is not served): the session of
// the running app, when the agent has started one; its state follows the user's consent.
package monitoring

object MonitoringAgent {
    @Volatile
    var session: Session? = null

    class Session {
        /** 1: recording, 3: stopped. */
        @Volatile
        var state: Int = 0
    }
}

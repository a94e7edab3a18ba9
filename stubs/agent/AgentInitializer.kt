// Stand-in for the monitoring agent's (Evtetra) start-up task (the real agent is not served): once built it is
// the agent's initializer; run on the main thread, it hands the configuration and application to the agent,
// marks it started and wakes any thread waiting on this object.
package agent

import agentconfig.AgentConfig
import android.app.Application

class AgentInitializer(
    private val agent: Agent,
    private val config: AgentConfig,
    private val application: Application,
) : Runnable {

    @Volatile
    var isFinished = false
        private set

    init {
        agent.initializer = this
    }

    override fun run() {
        agent.config = config
        agent.application = application
        agent.isStarted = true
        synchronized(this) {
            isFinished = true
            (this as Object).notifyAll()
        }
    }
}

// Stand-in for the monitoring agent's (Evtetra) configuration (the real agent is not served): keeps the log
// level, the app key and the reporting URL it is built with.
package agentconfig

class AgentConfig(
    val logLevel: Int,
    val key: String,
    val reportingUrl: String,
)

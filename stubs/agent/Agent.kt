// Stand-in for the monitoring agent's (Evtetra) entry object (the real agent is not served): keeps the
// configuration, the device and app profiles, the registered callbacks and the initializer it is given.
package agent

import android.app.Application
import agentconfig.AgentConfig
import agentlifecycle.AgentLifecycleCallbacks
import java.util.Locale

object Agent {
    @Volatile
    var config: AgentConfig? = null

    val deviceProfile = DeviceProfile()

    val appProfile = AppProfile()

    @Volatile
    var lifecycleCallbacks: AgentLifecycleCallbacks? = null

    @Volatile
    var initializer: AgentInitializer? = null

    /** The application the initializer started the agent for; null until it has run. */
    @Volatile
    var application: Application? = null

    /** Set by [AgentInitializer.run]. */
    @Volatile
    var isStarted = false

    /** Set once [prepare] has run. */
    @Volatile
    var isPrepared = false

    /** Whether the agent collects and sends data; switched by the app's consent. */
    @Volatile
    var collectionEnabled = true

    suspend fun prepare() {
        isPrepared = true
    }
}

/** What the agent reports about the device; every field stays null until set. */
class DeviceProfile {
    var platform: Int? = null
    var osName: String? = null
    var osVersion: String? = null
    var manufacturer: String? = null
    var model: String? = null
    var hardware: String? = null
    var locale: Locale? = null
    var viewportWidth: Int? = null
    var viewportHeight: Int? = null
}

/** What the agent reports about the app; every field stays null until set. */
class AppProfile {
    var appVersion: String? = null
    var appBuild: String? = null
    var appId: String? = null
}

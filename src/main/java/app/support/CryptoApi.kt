package app.support

import org.json.JSONException
import org.json.JSONObject

/**
 * Turns the agent's settings JSON into [AgentSettings]. The parser reads only [previousValue];
 * [snapshot] is passed along unread.
 */
interface CryptoApi {
    @Throws(JSONException::class)
    fun parse(snapshot: Any, previousValue: JSONObject): AgentSettings
}

// Stand-in for the push SDK's message inbox (the real SDK is not served). The messages are kept in the
// SDK's preferences as the JSON array its server would send (key "inbox_messages"); fetching reads them
// into the SDK's message model, leaving out entries it can't read, and tags set on a message are
// written back to its entry.
package pushcore

import android.content.SharedPreferences
import app.inbox2.ZenvotoAction
import app.inbox2.ZenvotoAppEventAction
import app.inbox2.ZenvotoCustomEventAction
import app.inbox2.ZenvotoDismissAction
import app.inbox2.ZenvotoInboxMessage
import app.inbox2.ZenvotoOpenExternalUrlAction
import com.zenvoto.core.api.result.CompletionListener
import com.zenvoto.core.api.result.ResultListener
import java.net.URL
import org.json.JSONArray
import org.json.JSONObject

class MessageInbox(private val storage: SharedPreferences) {

    fun fetchMessages(resultListener: ResultListener<List<ZenvotoInboxMessage>>) {
        val messages = try {
            val entries = stored()
            (0 until entries.length()).mapNotNull { index -> runCatching { parse(entries.getJSONObject(index)) }.getOrNull() }
        } catch (e: Exception) {
            resultListener.onResult(null, e)
            return
        }
        resultListener.onResult(messages, null)
    }

    fun addTag(tag: String, messageId: String, completionListener: CompletionListener?) =
        editTags(messageId, completionListener) { tags -> if (tag !in tags) tags.add(tag) }

    fun removeTag(tag: String, messageId: String, completionListener: CompletionListener?) =
        editTags(messageId, completionListener) { tags -> tags.remove(tag) }

    private fun editTags(messageId: String, completionListener: CompletionListener?, edit: (MutableList<String>) -> Unit) {
        val entries = stored()
        val entry = (0 until entries.length()).map { entries.optJSONObject(it) }
            .firstOrNull { it?.optString("id") == messageId }
        if (entry == null) {
            completionListener?.onCompleted(IllegalArgumentException("No inbox message with id $messageId"))
            return
        }
        val tags = entry.optJSONArray("tags")?.let { array -> MutableList(array.length()) { array.getString(it) } }
            ?: mutableListOf()
        edit(tags)
        entry.put("tags", JSONArray(tags))
        storage.edit().putString(KEY_MESSAGES, entries.toString()).commit()
        completionListener?.onCompleted(null)
    }

    private fun stored() = JSONArray(storage.getString(KEY_MESSAGES, null) ?: "[]")

    private fun parse(json: JSONObject) = ZenvotoInboxMessage(
        id = json.getString("id"),
        campaignId = json.getString("campaignId"),
        collapseId = json.optString("collapseId").ifEmpty { null },
        title = json.getString("title"),
        body = json.getString("body"),
        imageUrl = json.optString("imageUrl").ifEmpty { null },
        receivedAt = json.getLong("receivedAt"),
        updatedAt = if (json.has("updatedAt")) json.getLong("updatedAt") else null,
        expiresAt = if (json.has("expiresAt")) json.getLong("expiresAt") else null,
        tags = json.optJSONArray("tags")?.let { array -> List(array.length()) { array.getString(it) } },
        properties = json.optJSONObject("properties")?.let { map(it) },
        actions = json.optJSONArray("actions")?.let { array -> List(array.length()) { action(array.getJSONObject(it)) } },
    )

    private fun action(json: JSONObject): ZenvotoAction {
        val id = json.getString("id")
        val title = json.getString("title")
        return when (val type = json.getString("type")) {
            "MEAppEvent" -> ZenvotoAppEventAction(id, title, type, json.getString("name"), payload(json))
            "MECustomEvent" -> ZenvotoCustomEventAction(id, title, type, json.getString("name"), payload(json))
            "OpenExternalUrl" -> ZenvotoOpenExternalUrlAction(id, title, type, URL(json.getString("url")))
            "Dismiss" -> ZenvotoDismissAction(id, title, type)
            else -> throw IllegalArgumentException("Unknown inbox action type $type")
        }
    }

    private fun payload(json: JSONObject) = LinkedHashMap<String, Any>(json.optJSONObject("payload")?.let { map(it) } ?: emptyMap())

    private fun map(json: JSONObject): Map<String, Any> = json.keys().asSequence().associateWith { json.get(it) }

    private companion object {
        const val KEY_MESSAGES = "inbox_messages"
    }
}

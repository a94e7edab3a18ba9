/*
 * Holds one inbox message by value; nullable fields may be absent, and actions carries its
 * ZenvotoAction entries.
 */
package app.inbox2

data class ZenvotoInboxMessage(
    val id: String,
    val campaignId: String,
    val collapseId: String?,
    val title: String,
    val body: String,
    val imageUrl: String?,
    val receivedAt: Long,
    val updatedAt: Long?,
    val expiresAt: Long?,
    val tags: List<String>?,
    val properties: Map<String, Any>?,
    val actions: List<ZenvotoAction>?,
)

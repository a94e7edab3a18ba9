package adjustkeys

/** The attribution SDK's key of one build-variant group. */
class AdjustAppKeys(val key: String)

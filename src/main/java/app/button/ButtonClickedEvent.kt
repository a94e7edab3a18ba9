/*
 * Holds one button click, keyed by campaign and button with its timestamp.
 */
package app.button

data class ButtonClickedEvent internal constructor(
    val timestamp: Long,
    val campaignId: String,
    val buttonId: String,
) {
    /**
     * Mixes all three fields with multiplier 31, matching the data-class equality.
     */
    override fun hashCode(): Int {
        var result = campaignId.hashCode()
        result = 31 * result + buttonId.hashCode()
        return 31 * result + timestamp.hashCode()
    }

    override fun toString(): String =
        "ButtonClicked(campaignId=$campaignId, buttonId=$buttonId, timestamp=$timestamp)"
}

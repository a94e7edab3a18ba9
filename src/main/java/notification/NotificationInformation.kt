/*
 * Carries a notification's campaign identifier, and as a data class it compares by value.
 */
package notification

data class NotificationInformation(val campaignId: String)

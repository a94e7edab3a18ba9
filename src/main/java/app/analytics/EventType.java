/*
 * Names the kinds of analytics event, from taps and typing through cart, account and app-lifecycle
 * events, with OTHER as a catch-all.
 */
package app.analytics;

public enum EventType {
   TAP,
   CLIPBOARD,
   TYPING,
   ADD_TO_CART,
   REMOVE_FROM_CART,
   ACCEPTED_PROMOTION,
   ACCEPTED_TOS,
   ACCOUNT_LOGIN,
   ACCOUNT_LOGOUT,
   ACCOUNT_ID_ADDED,
   PAYMENT_INFO,
   SHARE,
   CONFIGURATION_UPDATE,
   APP_ACTIVE,
   APP_PAUSE,
   RATE,
   IS_JAILBROKEN,
   SEARCH_QUERY,
   REFERRER,
   WEBVIEW_TOKEN,
   OTHER
}

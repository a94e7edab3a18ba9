package app.analytics;

/**
 * Names five kinds of user identifier: a merchant account ID, Facebook, Google or Twitter IDs, or
 * OTHER.
 */
public enum UserIdType {
   MERCHANT_ACCOUNT_ID,
   FACEBOOK_ID,
   GOOGLE_ID,
   TWITTER_ID,
   OTHER
}

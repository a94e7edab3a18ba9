package app.analytics;

/**
 * Names seven page categories, from product and search pages through checkout, cart and help.
 */
public enum PageType {
   PRODUCT,
   ACCOUNT,
   SEARCH,
   CHECKOUT,
   CART,
   APP,
   HELP
}

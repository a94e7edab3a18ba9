package mirror

/** The try-on's sections and actions that its view model posts to the activity. */
enum class ClickEvent { SHOW_START, SHOW_LOOKS, SHOW_PRODUCTS, SHOW_TESTME, TAKE_PICTURE }

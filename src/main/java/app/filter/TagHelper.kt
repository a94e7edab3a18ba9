package app.filter

/** Helper handed to the event tag filters ([TagMatchPredicate]). */
class TagHelper

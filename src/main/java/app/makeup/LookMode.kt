package app.makeup

/** State of the rendered look: reset, cancelled (engine output is ignored) or shown before/after. */
enum class LookMode { RESET, CANCELLED, BEFORE_AFTER }

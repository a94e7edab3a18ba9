package app.validation

/** EmailPatterns' companion; it declares no members. */
class PatternsCompanion

package app.context;

/** Companion of ContextHolder; it has no members. */
public final class ContextHolderCompanion {
}

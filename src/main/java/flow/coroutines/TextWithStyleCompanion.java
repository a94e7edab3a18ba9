package flow.coroutines;

/**
 * TextWithStyle's companion; it has no members.
 */
public final class TextWithStyleCompanion {
}

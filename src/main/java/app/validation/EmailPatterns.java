package app.validation;

import kotlin.text.Regex;

public final class EmailPatterns {
    public static final PatternsCompanion Companion = new PatternsCompanion();
    public static final Regex emailPattern = new Regex("^[^\\s@]+@[^@\\s]+\\.[^@\\s]+$");
}

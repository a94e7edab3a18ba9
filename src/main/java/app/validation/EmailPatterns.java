package app.validation;

import text.Regex;

public final class EmailPatterns {
    public static final PatternsCompanion Companion = new PatternsCompanion();
    public static final Regex emailPattern = new Regex("^[^\\s@]+@[^@\\s]+\\.[^@\\s]+$");
}

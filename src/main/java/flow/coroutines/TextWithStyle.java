/*
 * Pairs a string with an AppContext, both fixed at construction, and also keeps a private static
 * companion instance.
 */
package flow.coroutines;

import context.AppContext;

public final class TextWithStyle {
    private static final TextWithStyleCompanion Companion = new TextWithStyleCompanion();

    public final String text;
    public final AppContext style;

    public TextWithStyle(String text, AppContext appContext) {
        this.text = text;
        this.style = appContext;
    }
}

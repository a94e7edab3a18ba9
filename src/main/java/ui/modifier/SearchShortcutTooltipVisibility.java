/*
 * Value object wrapping a single show flag; equals, hashCode and toString depend only on that
 * flag, so two instances with the same flag compare equal.
 */
package ui.modifier;

public final class SearchShortcutTooltipVisibility {
    public final boolean show;

    public SearchShortcutTooltipVisibility(boolean z) {
        this.show = z;
    }

    public final boolean equals(Object obj) {
        return (obj instanceof SearchShortcutTooltipVisibility) && this.show == ((SearchShortcutTooltipVisibility) obj).show;
    }

    public final int hashCode() {
        return Boolean.hashCode(this.show);
    }

    public final String toString() {
        return "SearchShortcutTooltipVisibility(show=" + this.show + ")";
    }
}

package w1;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;

/**
 * The short name under which the code calls material3's Text with an explicit composer, in its
 * shortened parameter list (fontWeight and fontFamily gone): text, modifier, color, fontSize,
 * fontStyle, letterSpacing, textDecoration, textAlign, lineHeight, overflow, softWrap, maxLines,
 * minLines, onTextLayout, style, then the composer, two changed words and the defaults mask
 * (bit i = the i-th parameter of the full list takes its default).
 */
public final class i4_2 {
    private i4_2() {}

    /**
     * Text. The callers give the text, the colour and the style, some also the modifier (mask 65528)
     * and the text alignment (mask 65016), and leave every other parameter to its default (mask
     * 65530); those are passed on as defaults, the colour always as given.
     */
    public static void b(String text, Modifier modifier, long color, long fontSize, Object fontStyle,
                         long letterSpacing, Object textDecoration, Object textAlign, long lineHeight,
                         int overflow, boolean softWrap, int maxLines, int minLines, Object onTextLayout,
                         TextStyle style, Composer composer, int changed, int changed1, int defaults) {
        Modifier shown = ((defaults & 2) != 0 || modifier == null) ? Modifier.Companion : modifier;
        Object align = (defaults & 512) != 0 ? null : textAlign;
        TextCalls.text(text, shown, color, align, style, composer, 0);
    }
}

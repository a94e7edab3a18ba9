package q9;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.res.StringResources_androidKt;

import kotlin.jvm.functions.Function2;

/**
 * Code the release build's shrinker drew out of several methods into shared helpers, under its
 * short name; each member does what its callers had inline.
 */
public final class a_2 {
    private a_2() {
    }

    /** The compound key hash of a new node: remembered, then applied to the node. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void s(int remembered, Composer composer, int applied, Function2 setter) {
        composer.updateRememberedValue(remembered);
        composer.apply(applied, setter);
    }

    /** A string resource read inside its own replace group. */
    public static String n(Composer composer, int key, int id, Composer current, boolean isNode) {
        composer.startReplaceGroup(key);
        String text = StringResources_androidKt.stringResource(id, current, 0);
        if (isNode) {
            current.endNode();
        } else {
            current.endReplaceGroup();
        }
        return text;
    }

    /** One step of a data class hash: add the flag's hash, then multiply. */
    public static int g(int hash, int multiplier, boolean flag) {
        return (hash + Boolean.hashCode(flag)) * multiplier;
    }

    /** Appends the value and the closing character and gives the text. */
    public static String q(StringBuilder sb, float value, char end) {
        sb.append(value);
        sb.append(end);
        return sb.toString();
    }
}

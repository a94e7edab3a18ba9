/*
 * One static forwarder that lets Java code add a test tag to a modifier chain.
 */
package androidx.compose.ui.platform;

import androidx.compose.ui.Modifier;

/** The short name of testTag. */
public final class a_2 {
    private a_2() {
    }

    public static Modifier a(Modifier modifier, String tag) {
        return TestTagKt.testTag(modifier, tag);
    }
}

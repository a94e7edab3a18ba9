package n2;

import androidx.compose.ui.Modifier;

/** The short name of the Modifier companion, the start of a modifier chain. */
public final class p_2 {
    public static final Modifier.Companion a = Modifier.Companion;

    private p_2() {
    }
}

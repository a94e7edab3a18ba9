package ma;

import androidx.compose.runtime.Composer;

/**
 * The screen-level composable the code calls first in its screens' content (short name, explicit
 * composer). Its body is not in the tree and nothing its callers read depends on it, so it emits
 * nothing.
 */
public final class e_2 {
    private e_2() {
    }

    public static void r(int changed, Composer composer) {
    }
}

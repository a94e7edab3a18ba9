package mz;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.res.StringResources_androidKt;

/**
 * The short name under which the code calls Compose UI's resource lookups with an explicit
 * composer. Each member hands on to the real library.
 */
public final class l_2 {
    private l_2() {}

    /** stringResource(id) */
    public static String T(int id, Composer composer) {
        return StringResources_androidKt.stringResource(id, composer, 0);
    }
}
